/*
 * Runs the app's launch screen as a chain of gates before the main screen opens. It first needs
 * privacy consent, which is stored with the app version code it was given for. It then asks the
 * presenter for version info and may show an update dialog that downloads and installs an APK.
 * After that it asks for ad config, saves each slot id in preferences and, when configured, shows
 * a MediaTom splash ad. Every path ends in goMain or finish(), and the presenter calls back into
 * getVersionSuccess and setAdConfig to move the chain along.
 */
package com.quarenix.zhishu.app.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.dp.DPSdk;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.csj.TTAdManagerHolder;
import com.quarenix.zhishu.app.event.DPStartEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.NetworkUtils;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.AdConfigResults;
import com.quarenix.zhishu.app.model.CheckVersionResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.WelComePresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.ui.web.DetailWebViewActivity;
import com.quarenix.zhishu.app.widget.CircleProgressbar;
import com.quarenix.zhishu.app.widget.CustomDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.xinstall.XInstall;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdSpread;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WelComeActivity extends BaseActivity<WelComePresent> {
    private final static int AD_TIME_OUT = 3000;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.splash_half_size_layout)
    LinearLayout mSplashHalfSizeLayout;
    @BindView(R.id.splash_container_half_size)
    FrameLayout mSplashSplashContainer;

    /**
     * Holds the permission dialog most recently built by initDialog, so the shared click listener
     * can cancel it; each initDialog call replaces it.
     */
    private CustomDialog dialog = null;
    private CustomDialog updateDialog;
    /**
     * Stays null until a download succeeds; the "立即安装" button then installs this file again
     * without downloading it.
     */
    private File file_download = null;
    /**
     * Set from the version response in getVersionSuccess and read later by DownloadApk when the
     * user starts the download.
     */
    private String server_download_url;
    private boolean isClick = false;
    private boolean isSuccess = false;
    private CustomDialog yinsiDialog;
    private YdSpread ydSpread;
    /**
     * Records the result reported by DPSdk's start listener in initDPsdk.
     */
    private boolean isDPStarted = false;

    // 倒计时结束且未点击时进入主页
    private CircleProgressbar.OnCountdownProgressListener progressListener = new CircleProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, int progress) {
            if (what == 1 && progress == 100 && !isClick) {
                Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The window background is the splash image, so the screen shows it while the consent,
        // version and ad steps run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setBackgroundDrawableResource(R.mipmap.ic_splash);
        XLog.e("welcome  set CHANNEL");
        // Copies the CHANNEL_NAME manifest meta-data into preferences on every launch, so other
        // code can read the channel from preferences.
        AppSetting.Initial(context).setStringPreferences("CHANNEL_NAME", Tools.getAppMetaData(context, "CHANNEL_NAME"));

        // The rest of the startup chain begins here: nothing moves on until consent is given or
        // was stored earlier for this version.
        initYinsiDialog();
    }

    private void checkNewVersion() {
        // When there is no user or no tenancy id, an empty string is sent instead of null;
        // loadAdsInfo uses the same rule.
        if (getUserInfo() != null && getUserInfo().getTenancyId() != null)
            getmPresenter().getVersionInfo(getUserInfo().getTenancyId());
        else
            getmPresenter().getVersionInfo("");
    }


    public void goMain() {
        // DPSdk is started before MainActivity launches, but its outcome arrives later through the
        // start listener as a DPStartEvent, so code that needs the SDK must follow that event
        // rather than this call.
        initDPsdk();
        MainActivity.launch(context , 0);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // Each result is handled on its own: a grant re-runs checkNewVersion, which goes back to
        // getVersionSuccess, and a denial chooses a dialog based on whether the system will still
        // show the prompt.
        if (requestCode == MyConstant.REQUEST_CHECK_PREMISS) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//choose ok

                    checkNewVersion();

                } else {//choose no
                    // This returns false after the user chose "don't ask again"; a new request
                    // would then fail silently, so that case sends the user to the settings screen
                    // instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        // 这里解释了为什么你要开这个权限,返回值是boolean,
                        // 如果已经选择了“不再提示”则不会在提醒
                        initDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.dialog_apply:
                                        dialog.cancel();
                                        // The permission is checked again first, because the user
                                        // may have granted it while the dialog was open;
                                        // requesting it only when still missing avoids a second
                                        // prompt.
                                        if (ContextCompat.checkSelfPermission(WelComeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            checkNewVersion();

                                        } else {
                                            ActivityCompat.requestPermissions(WelComeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MyConstant.REQUEST_CHECK_PREMISS);//重新发起权限申请
                                        }
                                        break;
                                    case R.id.dialog_cancel:
                                        dialog.cancel();
                                        // Refusing ends the launch: the activity finishes and the
                                        // startup chain does not go on.
                                        WelComeActivity.this.finish();
                                        break;
                                }
                            }
                        }, R.layout.dialog_custom);

                    } else {//之后不再提示:跳转到设置
                        initDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.dialog_apply:
                                        dialog.cancel();
                                        // The settings screen opens in a new task and this
                                        // activity finishes, so the user must relaunch the app
                                        // after granting the permission.
                                        getAppDetailSettingIntent(WelComeActivity.this);
                                        WelComeActivity.this.finish();
                                        break;
                                    case R.id.dialog_cancel:
                                        dialog.cancel();
                                        WelComeActivity.this.finish();
                                        break;
                                }

                            }
                        }, R.layout.dialog_custom_permission_granted);
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initDialog(View.OnClickListener listener, int resId) {
        // Both buttons share one listener that switches on the view id, and touches outside the
        // dialog do not close it, so the user must pick one of the two.
        dialog = new CustomDialog.Builder(WelComeActivity.this)
                .view(resId)
                .addViewOnclick(R.id.dialog_cancel, listener)
                .addViewOnclick(R.id.dialog_apply, listener)
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();

        dialog.show();
    }


    /**
     * 跳转到权限设置界面
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together the two branches cover every API level: level 9 and above use the app-details
        // settings action, and older levels use the settings app's InstalledAppDetails screen with
        // the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    //Present封装必须实现的方法
    @Override
    public WelComePresent newP() {
        return new WelComePresent(this);
    }

    public void getVersionSuccess(CheckVersionResults.DataDTO content) {
        // A missing response, a missing download URL or a server version that is not newer all go
        // straight to loading ads. For example, installed code 5 against server code 6 leads to
        // the update path, while 6 against 6 loads ads.
        if (content != null) {
            if (content.getDownloadUrl() != null) {
                server_download_url = content.getDownloadUrl();

                String update_content = content.getUpdateContent();
                int version_code = content.getVersionCode();
                int force_mode = content.getIsForce();

                int versionCode = Kits.Package.getVersionCode(this);

                if (versionCode < version_code) {
                    //进行加载APK
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        showUpdateDialog(WelComeActivity.this, server_download_url, update_content, force_mode);
                    } else {
                        // The request result comes back in onRequestPermissionsResult, where a
                        // grant calls checkNewVersion and so returns here to show the dialog.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MyConstant.REQUEST_CHECK_PREMISS);//重新发起权限申请
                    }

                } else {
                    loadAdsInfo();
                }
            } else {
                loadAdsInfo();
            }
        } else {
            loadAdsInfo();
        }
    }

    /**
     * The update button's own text serves as its state: "立即更新" starts a download, a percentage
     * shows while bytes arrive, and "立即安装" installs the file already downloaded.
     */
    private void showUpdateDialog(WelComeActivity context, String server_download_url, String update_content, int force_mode) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.update_now:
                        Button button = (Button) updateDialog.findView(R.id.update_now);
                        if (button.getText().equals("立即更新")) {
                            // On Wi-Fi the download starts at once; on mobile data the user must
                            // confirm first; with no connection the tap does nothing.
                            if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected()) {
                                button.setText("准备下载中");
                                DownloadApk(context, button);
                            } else if (NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                                new AlertDialog.Builder(context)
                                        .setTitle("提示")
                                        .setMessage("非WIFI网络是否继续下载")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                getvDelegate().toastShort("开始下载");
                                                button.setText("准备下载中");
                                                DownloadApk(context, button);
                                            }

                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        }).show();
                            }
                        } else if (button.getText().equals("立即安装")) {
                            if (file_download != null)
                                InstallApk(file_download, context);
                        }
                        break;
                    case R.id.dialog_cancel:
                        updateDialog.cancel();
                        // Skipping the update moves on to loading ads, the same as when no update
                        // exists.
                        loadAdsInfo();
                        break;


                }
            }

            private void DownloadApk(WelComeActivity context, Button button) {
                // Progress callbacks disable the button and show the percentage; success enables
                // it again, saves the file for the "立即安装" path and starts installing at once.
                OkGo.<File>get(server_download_url).execute(new FileCallback("com.quarenix.zhishu") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        button.setText("立即安装");
                        button.setEnabled(true);
                        file_download = file;
                        XLog.e(file.getPath());
                        InstallApk(file_download, context);
                        //文件下载完成，可以获取下载好的文件
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        //形式一:如 18%
                        NumberFormat numberFormat = NumberFormat.getPercentInstance();
                        button.setEnabled(false);
                        button.setText(numberFormat.format(progress));
                    }
                });
            }
        };


        updateDialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_update)
                .addViewOnclick(R.id.dialog_cancel, listener)
                .addViewOnclick(R.id.update_now, listener)
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        LinearLayout linearLayout = (LinearLayout) updateDialog.findView(R.id.details_dialog_ll);
        TextView textView = (TextView) updateDialog.findView(R.id.update_content);

        // The details_dialog_ll part of the layout shows only when force_mode is not 0.
        if (force_mode == 0) {
            linearLayout.setVisibility(View.GONE);
        }

        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The search key is consumed with no effect; any other key skips a non-forced
                // update and moves on to ads, but closes the app for a forced one.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else if (force_mode == 0) {
                    // An update that is not forced is skipped, as with 稍后再说.
                    updateDialog.cancel();
                    loadAdsInfo();
                    return false;
                } else {
                    updateDialog.dismiss();
                    finish();
                    return false;
                }
            }
        });
        textView.setText(update_content);
        updateDialog.show();
    }

    private void initYinsiDialog() {
        // 首次启动的
        if (AppSetting.Initial(context).getStringPreferences("version") == null) {
            showYinSiDialog();
        } else {
            //版本是相同的
            if (AppSetting.Initial(context).getStringPreferences("version").equals("" + Kits.Package.getVersionCode(WelComeActivity.this)) && AppSetting.Initial(context).getBooleanPreferences("YINSI")) {
                // 同意
                checkNewVersion();
            } else {
                showYinSiDialog();
            }
        }
    }

    public void loadAdsInfo() {
        if (getUserInfo() != null && getUserInfo().getTenancyId() != null)
            getP().getAdConfig(getUserInfo().getTenancyId());
        else
            getP().getAdConfig("");
    }

    private void showYinSiDialog() {
        // The flag is cleared before the dialog appears, so consent counts only once the agree
        // button has stored true along with the current version code.
        AppSetting.Initial(WelComeActivity.this).setBooleanPreferences("YINSI", false);
        yinsiDialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_yinsi)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yinsiDialog.cancel();
                        AppSetting.Initial(context).setBooleanPreferences("YINSI", false);
                        WelComeActivity.this.finish();
                    }
                })
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing stores the version and flag, sets up the SDKs and goes straight
                        // to ads; the version check is not run on this path.
                        AppSetting.Initial(WelComeActivity.this).setStringPreferences("version", "" + Kits.Package.getVersionCode(WelComeActivity.this));
                        AppSetting.Initial(WelComeActivity.this).setBooleanPreferences("YINSI", true);
                        initSDK();
                        loadAdsInfo();
                        yinsiDialog.cancel();


                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();

        TextView textView = (TextView) yinsiDialog.findView(R.id.text_info);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您务必谨慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。" +
                "\n您可以阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DetailWebViewActivity.launch(WelComeActivity.this, Api.getApiBaseUrl() + "protocol.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agency));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DetailWebViewActivity.launch(WelComeActivity.this, Api.getApiBaseUrl() + "privatePolicy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agency));
                ds.setUnderlineText(false);
            }
        };
        // Both spans are placed by fixed character indices into the text appended above, so any
        // change to that text changes which characters open which page.
        builder.setSpan(clickableSpan, 114, 120, 0);
        builder.setSpan(clickableSpan2, 121, 127, 0);

        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
        // cannot be clicked.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder, TextView.BufferType.SPANNABLE);


        // Any key other than search, the back key included, closes the dialog and the app, which
        // the code treats the same as refusing.
        yinsiDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    yinsiDialog.dismiss();
                    finish();
                    return false;
                }
            }
        });
        yinsiDialog.show();
    }

    public void initSDK() {
        // In this class it is called only from the consent dialog's agree button, so these SDKs
        // are not set up by this screen before consent.
        TTAdManagerHolder.init(getApplicationContext(), this);
        XInstall.init(this.getApplicationContext());
        XInstall.setDebug(false);
    }
    private void initDPsdk() {
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String msg) {
                isDPStarted = isSuccess;
                XLog.e(String.format("start result=%s, msg=%s", isSuccess, msg));
                // post event
                EventBus.getDefault().post(new DPStartEvent(isSuccess));
            }
        });
    }
    private void InstallApk(File file_download, WelComeActivity context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果 SDK 版本 >= 24,即：Build.VERSION.SDK_INT >= 24.使用FileProvider 兼容安装 App.
            android.net.Uri apkUri = FileProvider.getUriForFile(context, "com.quarenix.zhishu.fileProvider", file_download);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            //使用原来 API 安装即可.
            intent.setDataAndType(Uri.fromFile(file_download), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The splash ad object exists only when showMediaTomSplashAd ran, so it is released only
        // in that case.
        if (ydSpread != null)
            ydSpread.destroy();
    }

    public void setAdConfig(List<AdConfigResults.DataDTO> data) {

        // Each slot name becomes a preference key holding its slot id, which is how the "mediatom"
        // and "mtsplash" values read below are filled. Keys left out of this response keep the
        // values from earlier launches.
        for (AdConfigResults.DataDTO dataDTO : data) {
            AppSetting.Initial(context).setStringPreferences(dataDTO.getSlotName(), dataDTO.getSlotId());

        }

        /*==============开屏信息====================*/
        if ("true".equals(AppSetting.Initial(context).getStringPreferences("mediatom"))) {
            if (Tools.isEmpty(AppSetting.Initial(context).getStringPreferences("mtsplash")))
                goMain();
            else {
                //展示开屏广告
                XLog.e("展示开屏广告===============" + AppSetting.Initial(context).getStringPreferences("mtsplash"));
                showMediaTomSplashAd();

            }
        } else {
            goMain();
        }
    }

    private void showMediaTomSplashAd() {
        // A loaded ad is shown in the half-size container. Close and failure both call goMain,
        // while display and click only log, so the screen moves on only through onAdClose or
        // onAdFailed.
        ydSpread = new YdSpread.Builder(this)
                .setKey(AppSetting.Initial(context).getStringPreferences("mtsplash"))
                .setSpreadLoadListener(new SpreadLoadListener() {

                    @Override
                    public void onADLoaded(SpreadAd spreadAd) {
                        XLog.e("MediaTom 开屏 加载成功,Ecpm = " + spreadAd.getEcpm());
                        //设置广告容器
                        spreadAd.show(mSplashSplashContainer);

                    }
                })
                .setSpreadListener(new AdViewSpreadListener() {

                    @Override
                    public void onAdDisplay() {
                        XLog.e("MediaTom 开屏 展示");

                    }

                    @Override
                    public void onAdClose() {
                        XLog.e("MediaTom 开屏 被关闭");
                        goMain();
                    }

                    @Override
                    public void onAdClick(String s) {
                        XLog.e("MediaTom 开屏 被点击");

                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        XLog.e("MediaTom 开屏 失败：" + ydError.getMsg());
                        goMain();
                    }
                }).build();
        // Starts the request; the result comes back through the listeners set above.
        ydSpread.requestSpread();
    }

    public void showSplashAD(String adConfig) {
    }
}
