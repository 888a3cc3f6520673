/*
 * Lists every audio entry from the device's external media store and hands the chosen file's path
 * to AudioConvertActivity. onCreate queries the store, binds the cursor through AudioCursorAdapter
 * and wires the click listener. It also starts an interstitial ad and a banner ad from one shared
 * AdRequest. A dim-screen wake lock is held only between onResume and onPause, and the loading
 * dialog shown on a click stays up until this activity stops.
 */
package com.synerix.welvanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welvanex.main.AudioConvertActivity;

import java.io.File;

public class AudioListActivity extends AppCompatActivity {
    private InterstitialAd interstitial;
    ProgressDialog dilog ;
    private PowerManager pm;
    private PowerManager.WakeLock wl;
    Cursor audioCursor;
    Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    ListView videogrid;
    ListAdapter resourceCursorAdapter;
    File file;
    AdRequest adRequest;

    /**
     * Shows the loading dialog first, and onStop dismisses it once the started activity hides this
     * one.
     */
    private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dilog.show();

            // For a cursor-backed adapter, the item at a position is the shared cursor already
            // moved to that row, so the row must be read before anything else moves the cursor.
            Cursor selCursor = (Cursor) parent.getItemAtPosition(position);

            int dataCol = selCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            String filePath = selCursor.getString(dataCol);

            Intent i = new Intent(AudioListActivity.this, AudioConvertActivity.class);
            // The path from the DATA column is passed under the extra key videofilepath, even
            // though the rows are audio.
            i.putExtra("videofilepath", filePath);
            startActivity(i);


        }
    };
    private AdView mAdView;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.audiolist);

        interstitial = new InterstitialAd(this.getApplicationContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // When a load completes, the ad is shown and a new load is started with the same
        // AdRequest, which leads back here when that load completes.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.loadAd(adRequest);
                }
            }
        });

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);


        dilog = new ProgressDialog(this);
        dilog.setMessage("Loading...");


        // The wake lock is created once here but is taken and given back in onResume and onPause,
        // so each release matches an earlier acquire.
        pm = (PowerManager) getSystemService(this.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");


        final String[] projection = new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.DURATION,

        };

        // No selection or sort order: every external entry of mediaUri is listed in the provider's
        // default order.
        audioCursor = this.getContentResolver().query(mediaUri, projection, null, null, null);


        videogrid = findViewById(R.id.listview);
        resourceCursorAdapter = new AudioCursorAdapter(AudioListActivity.this, AudioListActivity.this, R.layout.custom_row_video, audioCursor);
        videogrid.setAdapter(resourceCursorAdapter);

        videogrid.setOnItemClickListener(videogridlistener);
    }


    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        wl.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        wl.acquire();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The dialog shown by a row click is closed here, so coming back from the started activity
        // shows the list without it.
        if (dilog.isShowing()) {
            dilog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
