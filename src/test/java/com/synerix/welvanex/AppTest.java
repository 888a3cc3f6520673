package com.synerix.welvanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.synerix.welvanex.folder.ConvertActivity;
import com.synerix.welvanex.folder.Local_Files;
import com.welvanex.main.AudioConvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Reads a TextView's text from a row or tab indicator by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsVideoTabFirstThenAudioTab() throws Exception {
        // Each tab lists only its own kind, so each list should hold exactly one of these two
        // files.
        Host.media("clip.mp4", "testsrc=duration=2:size=64x64:rate=5");
        Host.media("song.wav", "sine=duration=12");
        TabHost tabs = Host.start().getTabHost();
        assertEquals(2, tabs.getTabWidget().getTabCount());
        assertEquals("SELECT VIDEO", text(tabs.getTabWidget().getChildTabViewAt(0), android.R.id.title));
        assertEquals("SELECT AUDIO", text(tabs.getTabWidget().getChildTabViewAt(1), android.R.id.title));
        // The current tab right after start is the video tab.
        ListView videos = (ListView) tabs.getCurrentView().findViewById(R.id.listview);
        assertEquals(1, videos.getCount());
        assertEquals("clip.mp4", text(videos.getChildAt(0), R.id.tv_videoName));
        tabs.setCurrentTab(1);
        // Idling runs the pending work that fills the audio tab's list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView audio = (ListView) tabs.getCurrentView().findViewById(R.id.listview);
        assertEquals(1, audio.getCount());
        assertEquals("song.wav", text(audio.getChildAt(0), R.id.tv_videoName));
    }

    private static Intent tapFirstRow(ListView list) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity returns the most recent started intent and removes it, or gives
        // null when none is left.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void videoTapOpensConverterWithPath() throws Exception {
        String clip = Host.media("clip.mp4", "testsrc=duration=2:size=64x64:rate=5").getPath();
        TabHost tabs = Host.start().getTabHost();
        Intent open = tapFirstRow((ListView) tabs.getCurrentView().findViewById(R.id.listview));
        assertEquals(AudioConvertActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(clip, open.getStringExtra("videofilepath"));
    }

    @Test
    public void audioRowShowsNameTimeSizeAndTapOpensConverter() throws Exception {
        String song = Host.media("song.wav", "sine=duration=12").getPath();
        TabHost tabs = Host.start().getTabHost();
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) tabs.getCurrentView().findViewById(R.id.listview);
        View row = list.getChildAt(0);
        assertEquals("song.wav", text(row, R.id.tv_videoName));
        // 12 s is 12000 ms. TimeUtils gives 12 s with no hours, so the row shows "0:12".
        assertEquals("Time: 0:12", text(row, R.id.fileduration));
        assertEquals("Size: 1MB", text(row, R.id.filesize));
        Intent open = tapFirstRow(list);
        // Tapping an audio row shows a dialog as well as starting the converter.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(AudioConvertActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(song, open.getStringExtra("videofilepath"));
    }

    @Test
    public void formattedTimeShowsHoursOnlyWhenThereAreAny() {
        // Integer division drops the remainder, so 999 ms is 0 s. 3599000 ms is 3599 s, still
        // under an hour. 3723000 ms is 3723 s: 1 hour, 62 % 60 = 2 minutes, 3 seconds.
        assertEquals("0:00", TimeUtils.toFormattedTime(999));
        assertEquals("59:59", TimeUtils.toFormattedTime(3599000));
        assertEquals("1:02:03", TimeUtils.toFormattedTime(3723000));
    }

    @Test
    public void convertedFilesShowNoFilesTextOnEmptyFolder() {
        Activity screen = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        // With no converted files, the empty-folder text shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.TextID).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.listvideos).getVisibility());
    }

    private static void choose(ListView list, int option) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Taps row 0 and picks a dialog item. The test uses 0 to play, 1 to share and 2 to delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    @Test
    public void convertedFileIsPlayedSharedAndDeleted() throws Exception {
        // These are empty files, so the list depends only on their names and extensions.
        File folder = new File(Environment.getExternalStorageDirectory(), "AudioConverter");
        folder.mkdirs();
        new File(folder, "a.mp3").createNewFile();
        new File(folder, "b.wav").createNewFile();
        ListView list = Robolectric.buildActivity(ConvertActivity.class).setup().get().findViewById(R.id.listvideos);
        assertEquals(2, list.getCount());
        // The test works on whichever file the list puts first and does not assume an order.
        File file = new File(((Local_Files) list.getItemAtPosition(0)).getUrl());
        Uri uri = Uri.fromFile(file);
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

        choose(list, 0);
        Intent play = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(uri, play.getData());
        assertEquals("audio/*", play.getType());

        choose(list, 1);
        // Sharing starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        Intent share = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        choose(list, 2);
        assertFalse(file.exists());
        assertEquals(1, list.getCount());
        // The remaining row must be the other file.
        assertNotEquals(file.getName(), ((Local_Files) list.getItemAtPosition(0)).getVideoname());
        // Deleting broadcasts a media scan for the deleted file's URI.
        Intent scan = app.getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(uri, scan.getData());
        assertEquals("Sucessfully Deleted", ShadowToast.getTextOfLatestToast());
    }
}
