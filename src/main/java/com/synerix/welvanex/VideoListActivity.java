package com.synerix.welvanex;

import android.provider.MediaStore;

/**
 * The video tab: the audio list's screen over the device's videos.
 */
public class VideoListActivity extends AudioListActivity {

    {
        // An instance initializer runs at construction, before onCreate is called.
        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
}
