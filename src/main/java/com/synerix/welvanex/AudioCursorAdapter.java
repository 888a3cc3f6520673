/*
 * Fills each row of a media list from a cursor row: a fixed audio icon, the display name, a
 * formatted duration and the size in whole megabytes. bindView reads columns by name through small
 * helpers, so the cursor it gets must carry DISPLAY_NAME, SIZE and DURATION.
 */
package com.synerix.welvanex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

public class AudioCursorAdapter extends ResourceCursorAdapter {

    @SuppressWarnings("deprecation")
    AudioCursorAdapter(AudioListActivity videoListEntryActivity, Context context, int layout, Cursor c) {
        super(context, layout, c);
    }


    @SuppressLint("NewApi")
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView imageView = view.findViewById(R.id.img_thumbnail);

        imageView.setBackgroundResource(R.drawable.audio);

        String displayName = getString(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
        Log.i("AudioCursorAdapter", "Binding view for : " + displayName);

        TextView nameView = view.findViewById(R.id.tv_videoName);

        nameView.setText(displayName);


        long sizeInBytes = getInt(cursor, MediaStore.MediaColumns.SIZE);


        // Two integer divisions truncate, so 5,242,880 bytes gives 5 and 1,500,000 bytes gives 1,
        // and any file under 1,048,576 bytes shows 0MB.
        long sizeInMB = sizeInBytes / 1024 / 1024;


        TextView duration = view.findViewById(R.id.fileduration);
        duration.setText("Time: " + getTime(cursor, MediaStore.Audio.AudioColumns.DURATION));
        duration.bringToFront();


        TextView filesize = view.findViewById(R.id.filesize);
        filesize.setText("Size: " + sizeInMB + "MB");
        filesize.bringToFront();


    }

    private int getInt(Cursor cursor, String columnName) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
        // cursor's projection, rather than returning -1.
        int idx = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(idx);
    }

    private String getString(Cursor cursor, String columnName) {
        int idx = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getString(idx);
    }

    private String getTime(Cursor cursor, String columnName) {
        // DURATION holds milliseconds, and turning them into text is left to TimeUtils.
        int millis = getInt(cursor, columnName);
        return TimeUtils.toFormattedTime(millis);
    }
}
