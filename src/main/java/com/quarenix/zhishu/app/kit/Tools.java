/*
 * Holds stateless static helpers for input validation, formatting, files and system services; the
 * only shared state is the last tap time kept by isFastClick. The three patterns are compiled once
 * when the class loads, so every check reuses them. Cache sizing and clearing share recursive
 * walks over the internal and external cache folders, the external one only while storage is
 * mounted.
 */
package com.quarenix.zhishu.app.kit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quarenix.zhishu.app.constant.MyConstant;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 工具类: input checks, click guard, dates, cache and files.
 */
public class Tools {
    private static final Pattern MOBILE = Pattern.compile(MyConstant.REGEX_MOBILE_EXACT);
    private static final Pattern CARD_ID = Pattern.compile(MyConstant.REGEX_CARDID_EXACT);
    /**
     * 密码规则: 6-16 位, 只含字母和数字, 且两者都有
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at Long.MAX_VALUE so the first tap fails the now >= lastClickTime test and is never
     * judged fast.
     */
    private static long lastClickTime = Long.MAX_VALUE;

    public static boolean isEmpty(String s) {
        // trim makes a string of only spaces count as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean checkMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkCardId(String cardId) {
        return cardId != null && CARD_ID.matcher(cardId).matches();
    }

    public static boolean checkPwd(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /**
     * @return true when this tap comes within MIN_CLICK_DELAY_TIME of the last one and must be
     * refused. The first tap, or a clock that went back, never counts as fast.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: taps at 10000 and 10500 ms differ by 500, under 1000, so the second is fast.
        // The time is stored even for a refused tap, so taps 600 ms apart keep being refused.
        boolean fast = now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }

    public static String md5Password(String password) {
        try {
            // A null password throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the digest as positive, and %032x pads leading zeros,
            // so the result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 身份证脱敏: keeps the first and the last 4 characters.
     */
    public static String getDesensitization(String idCard) {
        // Eight characters or fewer leave nothing to mask, so the input comes back as is, null
        // included.
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 4));
        // Example: a 12-character value ABCDEFGHIJKL becomes ABCD****IJKL, one star per hidden
        // character.
        for (int i = 4; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * @return the decoded image, or null when the text is not a Base64 image
     */
    public static Bitmap stringToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on bad padding, while decodeByteArray
            // returns null for bytes that are not an image, so both cases end in null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String date2Str(Date date) {
        // A new formatter per call, since SimpleDateFormat is not safe to share between threads;
        // the output uses the device's default time zone.
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * @param time   epoch milliseconds as text
     * @param format date pattern; null or empty means yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(String time, String format) {
        if (isEmpty(time)) {
            return "";
        }
        if (isEmpty(format)) {
            format = DATE_FORMAT;
        }
        // Text that is not a whole number, such as 12a, throws NumberFormatException, which is not
        // caught here.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
    }

    /**
     * 渠道等 manifest meta-data; null when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also returns null when the value is stored as a number or boolean,
            // not only when the key is missing.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token, so the keyboard
            // can be closed anyway.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 缓存大小: the internal and external cache folders, "0K" below one kilobyte.
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Creates the folder when it is missing.
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * @return the file path behind a file:// or content:// uri, or null when it has none
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is treated as a bare file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is requested; other schemes such as http skip this branch and
            // return null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder that cannot be read, which then adds 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before being deleted, because File.delete fails on a
                // non-empty folder; the cache folders themselves are kept.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // Example: 1023 bytes give 0.999 KB and show 0K; 1536 bytes give 1.50KB; 5242880 bytes
        // give 5.00MB.
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return String.format(Locale.CHINA, "%.2fKB", kiloByte);
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return String.format(Locale.CHINA, "%.2fMB", megaByte);
        }
        return String.format(Locale.CHINA, "%.2fGB", gigaByte);
    }
}
