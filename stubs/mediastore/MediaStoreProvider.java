// Stand-in for the device's media store (authority "media"): answers the audio and video queries
// from the files under external storage, audio or video by file extension, with durations read by
// ffprobe.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class MediaStoreProvider extends ContentProvider {
    private static final String AUDIO = "mp3|wav|flac|ogg|oga|opus|m4a|aac|wma|wv|amr";
    private static final String VIDEO = "mp4|m4v|mkv|webm|3gp|avi|mov|wmv|flv|mpg|ts";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Answers content://media/external/audio/media and content://media/external/video/media. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This stub ignores the selection, its arguments and the sort order and returns every file
        // that matches, in directory listing order, unlike the platform's media store, which
        // filters and sorts.
        MatrixCursor cursor = new MatrixCursor(projection);
        String kind = uri.getPathSegments().get(1).equals("video") ? VIDEO : AUDIO;
        add(cursor, Environment.getExternalStorageDirectory(), ".*\\.(" + kind + ")");
        return cursor;
    }

    private void add(MatrixCursor cursor, File dir, String pattern) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                add(cursor, file, pattern);
            } else if (name.toLowerCase().matches(pattern)) {
                // In this stub _id is just the row count so far, starting at 0, not a stored
                // database id as in the platform's media store.
                cursor.newRow()
                        .add("_id", cursor.getCount())
                        .add("_data", file.getPath())
                        .add("_size", file.length())
                        .add("_display_name", name)
                        .add("title", name.replaceFirst("\\.[^.]*$", ""))
                        .add("artist", "<unknown>")
                        .add("album", dir.getName())
                        .add("duration", duration(file));
            }
        }
    }

    /** The file's duration in milliseconds, or 0 when ffprobe can't read it. */
    private static long duration(File file) {
        try {
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).start();
            String seconds = new BufferedReader(new InputStreamReader(ffprobe.getInputStream())).readLine();
            ffprobe.waitFor();
            return Math.round(Double.parseDouble(seconds) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
