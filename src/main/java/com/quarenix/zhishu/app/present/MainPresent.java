/*
 * Presenter for the main screen that fetches advertising configuration and hands it to the
 * activity. The token and tenancy id come from the app's global state rather than from parameters,
 * so the call can be made whether or not user info is present.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.model.AdConfigResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MainActivity;

public class MainPresent extends XPresent<MainActivity> {

    public MainPresent(MainActivity mV) {
        super(mV);
    }

    public void getAdConfig() {
        // Falls back to an empty tenancy id when there is no user info or it has no tenancy id, so
        // the request still goes out.
        String tenancyId="";
        if(App.getUserInfo()!=null&&App.getUserInfo().getTenancyId()!=null){
            tenancyId=App.getUserInfo().getTenancyId();
        }
        Api.getApiService().getAdConfig(App.getUserToken(),"csj",tenancyId)
                .compose(XApi.<AdConfigResults>getApiTransformer())
                .compose(XApi.<AdConfigResults>getScheduler())
                .compose(getV().<AdConfigResults>bindToLifecycle())
                .cache()
                .subscribe(new ApiSubscriber<AdConfigResults>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(AdConfigResults result) {
                        if (result.getCode()==0) {
                            // Only a non-empty data payload reaches the view; an empty one is
                            // dropped, and a bound one is also logged as JSON.
                            if(!Kits.Empty.check(result.getData())){
                                getV().setAdConfig(result.getData());
                                XLog.e("result.getData():"+new Gson().toJson(result.getData()), AdConfigResults.DataDTO.class);
                            }
                        }
                    }
                });
    }
}
