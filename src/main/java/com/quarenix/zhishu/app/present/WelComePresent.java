/*
 * Runs the startup checks of WelComeActivity. getVersionInfo posts the installed version code, a
 * fixed package name and the tenancy id as JSON. A code-0 reply goes to getVersionSuccess, and a
 * failure or non-zero code falls through to loadAdsInfo so startup continues. getAdConfig fetches
 * ad settings for the "csj" key and a tenancy, passing valid data to setAdConfig; anything else
 * sends the view to goMain.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.AdConfigResults;
import com.quarenix.zhishu.app.model.CheckVersionResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.WelComeActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WelComePresent extends XPresent<WelComeActivity> {

    public void getVersionInfo(String tenacy) {
        HashMap<String, String> m = new HashMap<>();
        // The version code is turned into a string by concatenating it with an empty string, so
        // all map values serialize as JSON strings.
        m.put("versionCode", Kits.Package.getVersionCode(getV().getApplicationContext()) + "");
        m.put("packageName", "com.quarenix.zhishu");
        m.put("usertenancyId", tenacy);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(m));
        Api.getApiService().getNewVersion(body)
                .compose(XApi.<CheckVersionResults>getApiTransformer())
                .compose(XApi.<CheckVersionResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .cache()
                .subscribe(new ApiSubscriber<CheckVersionResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed version check does not block startup; the view moves on to
                        // loading ads.
                        getV().loadAdsInfo();
                    }

                    @Override
                    public void onNext(CheckVersionResults bre) {
                        if (bre.getCode() == 0) {

                            getV().getVersionSuccess(bre.getData());       //判断版本号

                        } else {

                            getV().loadAdsInfo();
                        }
                    }

                });

    }

    public void getAdConfig(String tenancyId) {

        Api.getApiService().getAdConfig("csj", tenancyId).compose(XApi.<AdConfigResults>getApiTransformer())
                .compose(XApi.<AdConfigResults>getScheduler())
                .compose(getV().<AdConfigResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AdConfigResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        // A failed config request skips the ads and goes straight to the main
                        // screen.
                        getV().goMain();
                    }

                    @Override
                    public void onNext(AdConfigResults bases) {

                        // The response, its code and its data are all checked, so a code-0 reply
                        // with null data also leads to goMain.
                        if (null != bases && bases.getCode() == 0 && bases.getData() != null) {
                            getV().setAdConfig(bases.getData());
                        } else {
                            getV().goMain();
                        }
                    }
                });

    }

    public WelComePresent(WelComeActivity v) {
        super(v);
    }
}
