package com.synerix.welvanex.folder;

import android.graphics.Bitmap;

/**
 * One converted file: its path, its thumbnail and its name.
 */
public class Local_Files {
    String url;
    Bitmap thumbnail;
    String videoname;

    /**
     * Keeps the values as given; none of them is checked for null.
     */
    public Local_Files(String url, Bitmap thumbnail, String videoname) {
        this.url = url;
        this.thumbnail = thumbnail;
        this.videoname = videoname;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoname() {
        return videoname;
    }
}
