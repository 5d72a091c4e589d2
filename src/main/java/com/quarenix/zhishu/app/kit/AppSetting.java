/*
 * Wraps one private preferences file for string and boolean reads, writes and removals. Every
 * write goes through apply, so the in-memory value changes at once and the disk write happens in
 * the background.
 */
package com.quarenix.zhishu.app.kit;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarenix.zhishu.app.constant.MyConstant;

/**
 * 应用配置: SharedPreferences named MyConstant.SETTING_NAME.
 */
public class AppSetting {
    private final SharedPreferences preferences;

    private AppSetting(Context context) {
        preferences = context.getSharedPreferences(MyConstant.SETTING_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call; all of them open the same file, so values written
     * through one are seen by the others.
     */
    public static AppSetting Initial(Context context) {
        return new AppSetting(context);
    }

    /**
     * @return the stored value, or null when the key was never written
     */
    public String getStringPreferences(String key) {
        return preferences.getString(key, null);
    }

    public void setStringPreferences(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanPreferences(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanPreferences(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void removePreferences(String key) {
        preferences.edit().remove(key).apply();
    }
}
