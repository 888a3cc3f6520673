/*
 * Lists the files in the AudioConverter folder of external storage and lets the user play, share
 * or delete a tapped entry, with a banner ad and an interstitial ad around it. onCreate reads the
 * folder's names into arrayList as Local_Files entries and binds them to a CustomListAdapter. If
 * nothing is found, it swaps the list for a placeholder text instead. It then calls ListListener
 * to attach the tap handler. The delete path edits the same arrayList that the adapter displays,
 * so removing an entry and calling notifyDataSetChanged keeps the rows matched to what is on disk.
 */
package com.synerix.welvanex.folder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.synerix.welvanex.R;

import java.io.File;
import java.util.ArrayList;

public class ConvertActivity  extends AppCompatActivity {
    ArrayList<Local_Files> arrayList;
    ListView lv;
    TextView txt_novideo;
    private InterstitialAd interstitial;
    AdRequest adRequest;
    private AdView mAdView;
    boolean deleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_converted_video);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);



        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // Each completed load shows the interstitial at once and then requests the next one with
        // the same shared AdRequest.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.loadAd(adRequest);
                }
            }
        });
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        // This is the list handed to the adapter; the delete handler later removes from it by the
        // tapped position.
        arrayList = new ArrayList<Local_Files>();
        lv = findViewById(R.id.listvideos);
        txt_novideo = findViewById(R.id.TextID);
        txt_novideo.setVisibility(View.GONE);
        // Starts as an empty array so that a missing path, or a path that is not a directory,
        // falls into the "no files" branch below.
        String[] filenames = new String[0] ;
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "AudioConverter" + File.separator);

        if (f.isDirectory()) {
            // File.list() returns null if the directory cannot be read, and that counts as no
            // files.
            filenames = f.list();

        }
        // Only one of the placeholder text and the list is left visible; the text was hidden
        // above, so only this branch shows it.
        if(filenames == null || filenames.length == 0) {
            txt_novideo.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        else {

            for (int i = 0; i < filenames.length; i++) {
                // The path ends with a separator, so path plus a name gives the full file path,
                // for example ".../AudioConverter/" plus "a.mp3".
                String path = Environment.getExternalStorageDirectory() + File.separator + "AudioConverter" + File.separator;

                // Each entry holds the full path, a MINI_KIND video thumbnail built from that path
                // and the bare file name; the thumbnail call returns null when no frame can be
                // read.
                Local_Files localvideo = new Local_Files(path + filenames[i], ThumbnailUtils.createVideoThumbnail(path + filenames[i], MediaStore.Images.Thumbnails.MINI_KIND), filenames[i]);
                Log.e("Video:" + i + " File name", filenames[i]);
                arrayList.add(localvideo);
                // A new adapter over the same arrayList is set on each pass, so after the last
                // pass it covers every entry.
                lv.setAdapter(new CustomListAdapter(this, R.layout.custom_list_layout, arrayList));
            }
        }
        // Runs in both branches; when the list is hidden or empty, no item can be tapped.
        ListListener();

    }

    public void ListListener() {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The tapped entry is read back through the adapter, and its stored path becomes
                // the File that all three options act on.
                final Local_Files item = (Local_Files) parent
                        .getItemAtPosition(position);
                final File file = new File(item.getUrl());

                // The order of these labels fixes the 'which' values handled below: 0 plays, 1
                // shares, 2 deletes.
                CharSequence[] items = {"Play Audio", "Share File", "Delete File"};

                AlertDialog.Builder builder = new AlertDialog.Builder(ConvertActivity.this);
                builder.setTitle("Choose Options")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                switch (which) {
                                    case 0:
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setDataAndType(Uri.fromFile(file), "audio/*");
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        // Sends the file as EXTRA_STREAM through a chooser titled
                                        // "Share ".
                                        Intent i = new Intent(Intent.ACTION_SEND);
                                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        i.setType("audio/*");
                                        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                        startActivity(Intent.createChooser(i, "Share "));
                                        break;
                                    case 2:
                                        // The list entry is removed only if the delete succeeded.
                                        deleted = file.delete();
                                        if (!deleted) {
                                            Toast.makeText(getApplicationContext(), "Delete failed", Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                        // The position captured at tap time matches an index in
                                        // arrayList because the adapter shows that same list in
                                        // the same order.
                                        arrayList.remove(position);
                                        // Asks the media scanner to rescan the path so that the
                                        // removed file drops out of the media store.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                        // The adapter wraps arrayList itself, so
                                        // notifyDataSetChanged alone is enough to redraw the list
                                        // without the removed row.
                                        CustomListAdapter myAdapter = (CustomListAdapter) lv.getAdapter();
                                        myAdapter.notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "Sucessfully Deleted", Toast.LENGTH_SHORT).show();
                                        // Shows the interstitial and starts loading the next one,
                                        // reusing the shared AdRequest.
                                        interstitial.show();
                                        interstitial.loadAd(adRequest);
                                        break;
                                }

                            }

                        });
                builder.show();
            }
        });
    }

}
