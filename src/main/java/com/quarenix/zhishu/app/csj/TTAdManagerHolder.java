/*
 * Configures the ad SDK with the app id and name from MyConstant, turns its debug mode on only in
 * debug builds, then starts it and logs either success or the failure code and message.
 */
package com.quarenix.zhishu.app.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.droidlover.xdroidmvp.log.XLog;
import com.quarenix.zhishu.BuildConfig;
import com.quarenix.zhishu.app.constant.MyConstant;

/**
 * 穿山甲 SDK 初始化; App and WelComeActivity both call init, and the SDK starts once.
 */
public class TTAdManagerHolder {
    /**
     * Set before TTAdSdk.init runs and never cleared, so every later call returns at the first
     * check, whatever the start reported.
     */
    private static boolean sInit;

    /**
     * @param activity the screen that asked for the start, or null from the Application
     */
    public static void init(Context context, Activity activity) {
        if (sInit) {
            return;
        }
        sInit = true;
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(MyConstant.CSJ_AD_APPID)
                .appName(MyConstant.CSJ_AD_APPNAME)
                .debug(BuildConfig.DEBUG)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                XLog.e("穿山甲 初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                XLog.e("穿山甲 初始化失败 code=" + code + ", msg=" + msg);
            }
        });
    }
}
