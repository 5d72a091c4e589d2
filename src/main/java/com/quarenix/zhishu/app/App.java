/*
 * Sets up process-wide state when the application starts. onCreate stores the application context
 * in a static field and copies the manifest's CHANNEL_NAME meta-data into preferences. It then
 * registers the network provider that XApi uses, and starts the third-party SDKs only when the
 * YINSI preference is true. The static helpers rely on that stored context: getUserInfo rebuilds
 * the signed-in user from preferences, and a shared list tracks activities so they can all be
 * finished at once. getContext returns null until onCreate has run.
 */
package com.quarenix.zhishu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.NetProvider;
import com.droidlover.xdroidmvp.net.RequestHandler;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.BuildConfig;
import com.quarenix.zhishu.app.csj.TTAdManagerHolder;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.kit.Utils;
import com.quarenix.zhishu.app.model.UserEntity;
import com.quarenix.zhishu.app.net.DataInterceptor;
import com.xinstall.XInstall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class App extends Application {
    /**
     * Set once in onCreate and never cleared; getContext, getUserInfo and getChannelName all read
     * it.
     */
    private static Context context;
    /**
     * Shared, unsynchronised list filled through addActivity; nothing prevents duplicates or null
     * entries.
     */
    private  static List<Activity> activityList = new ArrayList<>();
    private boolean isDPStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the AppSetting and Tools calls below, and every static helper,
        // read this field.
        context = this;
        // Runs on every start, so the stored CHANNEL_NAME always matches the meta-data of the
        // installed build; initLogs later reads it back from preferences.
        AppSetting.Initial(this).setStringPreferences("CHANNEL_NAME",Tools.getAppMetaData(context,"CHANNEL_NAME"));


        Utils.init(this);
        // Every XApi client gets DataInterceptor as its only interceptor, logging switched on, and
        // the zero timeouts and null cookie jar and handler returned below; XApi decides how those
        // values are used.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{
                        new DataInterceptor()
                };
            }
            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }
            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

        });

        // The SDKs start only after YINSI has been set to true; otherwise an error is logged and
        // initAll is not called here.
        if (!AppSetting.Initial(context).getBooleanPreferences("YINSI")) {
            XLog.e("未同意隐私政策");
        }else {
            initAll();
        }


    }
    /**
     * Called from onCreate only when YINSI is true, so neither SDK is initialised before that.
     */
    private void initAll(){
        // 穿山甲
        TTAdManagerHolder.init(this, null);

        // 邀请安装
        XInstall.init(context);
        // Follows the build flag, which is false in this release build.
        XInstall.setDebug(BuildConfig.DEBUG);
    }
    /**
     * Reads CHANNEL_NAME from preferences, so it depends on onCreate having stored it first.
     */
    private void initLogs(){
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID",AppSetting.Initial(this).getStringPreferences("CHANNEL_NAME"));
        config.setUriConfig(UriConfig.createUriConfig(0));
        config.setLogger(new ILogger() {
            @Override
            public void log(String s, Throwable throwable) {
            }
        });
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(this, config);
    }

    /**
     * 获取用户信息
     */
    public static UserEntity getUserInfo(){

        // A missing or empty TOKEN returns null even when USER_INFO is stored, so the user counts
        // as signed out without a token.
        String token= AppSetting.Initial(context).getStringPreferences("TOKEN");
        if (token==null || AppSetting.Initial(context).getStringPreferences("TOKEN").equals("")){
            return null;
        }
        String userInfo=AppSetting.Initial(context).getStringPreferences("USER_INFO");
        UserEntity userEntity = null;
        // With a token but an empty or missing USER_INFO, the method still returns null.
        if (userInfo!=null && !userInfo.equals("")){
            Gson gson=new Gson();
            // Nothing catches a Gson parse error here, so JSON that cannot be parsed throws out of
            // getUserInfo.
            userEntity=gson.fromJson(userInfo, UserEntity.class);
        }
        return userEntity;
    }
    /**
     * 获取全局的Context
     * @return 全局Context
     */
    public static Context getContext() {
        return context;
    }
    /**
     * 向栈中添加Activity
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }
    public static void removeActivity(Activity activity){
        // List.remove(Object) removes only the first matching entry, so a twice-added activity
        // stays once.
        activityList.remove(activity);
    }
    /**
     * 获取Activity的堆栈结构
     *
     * @return 与栈相关的list
     */
    public static List<Activity> getActivityList() {
        // Returns the live list, not a copy, so changes made by callers alter the shared stack.
        return activityList;
    }
    // 关闭List中所有的Activity，清空List
    public static void closeAllActivity() {
        // Null entries are skipped; clearing after the loop rather than inside it avoids modifying
        // the list during the for-each.
        for (Activity a : activityList) {
            if (null != a)
                a.finish();
        }
        activityList.clear();
    }

    /**
     * 获取渠道名
     * @return 如果没有获取成功(没有对应值 ， 或者异常)，则返回值为空
     */
    public String getChannelName() {
        // Guards the call made before onCreate has set the static context.
        if (getContext() == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = getContext().getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for applicationInfo.metaData to be filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A missing key leaves the name null.
                        if (applicationInfo.metaData.containsKey("CHANNEL_NAME")) {
                            // String.valueOf turns a non-string meta-data value into text, e.g.
                            // the integer 123 becomes "123".
                            channelName = String.valueOf(applicationInfo.metaData.get("CHANNEL_NAME"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as PackageManager.NameNotFoundException, is printed and the method
            // returns null.
            e.printStackTrace();
        }
        return channelName;
    }


}
