package com.synerix.welvanex;

public class TimeUtils {

    /**
     * Formats a duration in milliseconds as m:ss, or h:mm:ss when it reaches an hour.
     */
    public static String toFormattedTime(int millis) {
        // Integer division drops partial seconds: 999 gives 0, and 3723000 gives 1:02:03.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
