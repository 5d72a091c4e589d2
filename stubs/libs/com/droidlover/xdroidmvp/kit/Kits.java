// Replacement for the MVP kit's Kits, written from the app's calls.
package com.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Kits {

    public static class Empty {
        /**
         * True for null, "" and blank text.
         */
        public static boolean check(String str) {
            return str == null || str.trim().isEmpty();
        }
    }

    public static class Date {
        public static boolean isToday(long millis) {
            Calendar now = Calendar.getInstance();
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(millis);
            return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
        }

        /**
         * For example 0 in UTC gives "1970-01-01 00:00:00".
         */
        public static String getYmdhms(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new java.util.Date(millis));
        }
    }

    public static class Package {
        /**
         * The app's versionCode, or -1 when the package is not installed.
         */
        public static int getVersionCode(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }
}
