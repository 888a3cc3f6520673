/*
 * Builds a two-tab host in which each tab embeds a whole activity, with the video list first and
 * the audio list second.
 */
package com.synerix.welvanex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class TabbedActivity extends TabActivity {


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabactivity);



        TabHost tabs = getTabHost();
        // The first argument is only the tab's tag, and the text the user sees is the indicator
        // label set on the next line.
        TabHost.TabSpec listvideospec = tabs.newTabSpec("List Videos");
        listvideospec.setIndicator("SELECT VIDEO", getResources().getDrawable(R.color.colorAccent));
        Intent listvideoIntent = new Intent(this, VideoListActivity.class);
        listvideospec.setContent(listvideoIntent);

        TabHost.TabSpec browsefilespec = tabs.newTabSpec("SELECT Files");
        browsefilespec.setIndicator("SELECT AUDIO", getResources().getDrawable(R.color.colorAccent));
        Intent browsefileIntent = new Intent(this, AudioListActivity.class);
        browsefilespec.setContent(browsefileIntent);

        // Tabs appear in the order they are added, so the video tab comes first and is the one
        // shown when the host opens.
        tabs.addTab(listvideospec); // Adding video tab
        tabs.addTab(browsefilespec); // Adding audio tab

    }


}
