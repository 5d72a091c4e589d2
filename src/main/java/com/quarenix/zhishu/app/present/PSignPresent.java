/*
 * Drives the sign-in screen: each public method sends one request through the shared Api service,
 * runs it through the XApi error transformer, the scheduler and the view's lifecycle binding, then
 * pushes the result into the SignFragment view. getUserSignInfo uses the advertiser counts to
 * decide whether a tap shows ads, preloads ads or goes straight to sign. When sign or signExtra
 * succeeds, it calls getUserSignInfo with "query" and then querySign, so the counts and the button
 * state refresh. getSignRules and getSignAward cache the fetched config value in preferences
 * before handing it to the view, and clear the "SignisToday" preference on failure or a non-zero
 * code.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.SignInfoRueslts;
import com.quarenix.zhishu.app.model.isSignResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.fragment.SignFragment;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PSignPresent extends XPresent<SignFragment> {


    protected final static int PAGE_SIZE = 10;


    /**
     * type picks the branch: "btn" (a tap) may show ads or sign, and "query" (a refresh) may
     * preload ads. Any other string only updates the view. type is compared with type.equals, so
     * it must be non-null whenever the ad count is set.
     */
    public void getUserSignInfo(String token, String type) {

        Api.getApiService().getSignInfo(token)
                .compose(XApi.<SignInfoRueslts>getApiTransformer())
                .compose(XApi.<SignInfoRueslts>getScheduler())
                .compose(getV().<SignInfoRueslts>bindToLifecycle())
                .subscribe(new ApiSubscriber<SignInfoRueslts>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only the loading indicator closes, and no error reaches the
                        // view, unlike the other requests in this class.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closing the indicator here as well covers the case where the code is
                        // non-zero and onNext leaves it open.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(SignInfoRueslts signInfoRueslts) {
                        // A non-zero code is ignored entirely: no ads, no sign and no view update.
                        if (signInfoRueslts.getCode() == 0) {

                            // The initial -1 is never read, because signneed is only examined
                            // inside the branch that overwrites it.
                            int signneed = -1;

                            //如果需要看视频
                            if (null != signInfoRueslts.getData().getSignNeedAdvertiserCount() && signInfoRueslts.getData().getSignNeedAdvertiserCount() > 0) {
                                // Ads still to watch are the needed count minus the watched count.
                                // For example, 3 needed and 1 watched gives 2. If more were
                                // watched than needed, the result is negative and none of the
                                // three branches below runs.
                                signneed = signInfoRueslts.getData().getSignNeedAdvertiserCount() - signInfoRueslts.getData().getAlreadyWatchAdvertiserCount();
                                if (type.equals("btn") && signneed > 0) {        //如果是点击，显示广告
                                    XLog.e("如果是点击，显示广告");
                                    getV().showAD(signneed);
                                } else if (type.equals("query") && signneed > 0) {
                                    // Preloading happens only when the "mediatom" preference holds
                                    // exactly the string "true". A null or any other value skips
                                    // it, and the view is left without preloaded ads.
                                    if(null != AppSetting.Initial(getV().getContext()).getStringPreferences("mediatom") && AppSetting.Initial(getV().getContext()).getStringPreferences("mediatom").equals("true")){
                                        //如果开启了mediatom
                                        int finally_need = signneed + 2;
                                        // Requests two more than the remaining count, so a
                                        // signneed of 2 loads 4.
                                        getV().loadMediaTomSignAds(finally_need);
                                    }
                                } else if(type.equals("btn") && signneed == 0) {
                                    // Every required ad has been watched, so the tap signs
                                    // directly without showing an ad.
                                    sign(token);
                                }
                            } else if((null != signInfoRueslts.getData().getSignNeedAdvertiserCount() && signInfoRueslts.getData().getSignNeedAdvertiserCount() == 0) && type.equals("btn")) {
                                sign(token);
                            }
                            // Runs on every code-0 response, whatever branch ran above. When
                            // sign() was just started, the view first gets the pre-sign data, and
                            // the "query" refresh triggered by sign's success replaces it.
                            getV().setUserSignInfos(signInfoRueslts.getData());
                            getV().dismissLoading();  //用户信息
                        }
                    }
                });
    }

    public void getAwardId(int itemcount) {
    }

    /**
     * Fetches whether the user may sign now and passes isData to the button. A non-zero code
     * leaves the button unchanged.
     */
    public void querySign(String token) {
        Api.getApiService().querySign(token)
                .compose(XApi.<isSignResults>getApiTransformer())
                .compose(XApi.<isSignResults>getScheduler())
                .compose(getV().<isSignResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<isSignResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(isSignResults bre) {
                        if (bre.getCode() == 0) {
                            getV().setSignBtnStatus(bre.isData());
                        }
                    }
                });
    }


    public PSignPresent(SignFragment v) {
        super(v);
    }

    /**
     * A config value is accepted only when the returned key is "sign_rules". A code-0 reply
     * carrying another key or no data changes nothing, and the value is written to preferences
     * before the view renders it.
     */
    public void getSignRules(String paramKey)
    {
        Api.getApiService().checkValue(paramKey).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // The day's stamp goes, so the next load asks again.
                        AppSetting.Initial(getV().getContext()).removePreferences("SignisToday");
                    }
                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0)
                        {
                            if(bre.getData() != null && bre.getData().getParamKey().equals("sign_rules")){

                                AppSetting
                                        .Initial(getV().getContext())
                                        .setStringPreferences("sign_rules", bre.getData().getParamValue());
                                getV().setSignRules(bre.getData().getParamValue());

                            }
                        }
                        else{
                            // A non-zero code is handled like a transport failure: the message is
                            // shown and the day's stamp is cleared.
                            getV().showAlert(bre.getMsg());
                            AppSetting.Initial(getV().getContext()).removePreferences("SignisToday");
                        }
                    }
                });
    }


    /**
     * Signs with a redemption code: secretId is wrapped as the one-field JSON object {"secretId":
     * ...} and posted with the token. Unlike sign, a success does not refresh the sign info or the
     * button state.
     */
    public void useCode2Sign(String token,String secretId) {

        getV().showSigning();
        HashMap<String, String> m = new HashMap<>();
        m.put("secretId",secretId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(m));
        Api.getApiService().sign2code(token,body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // On failure only the loading state closes; disDialog is not called here,
                        // so the code dialog stays up.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResults bre) {
                        // The code dialog closes on any server reply, success or not, before the
                        // alert appears.
                        getV().disDialog();
                        if (bre.getCode() == 0) {
                            getV().showAlert("兑换码签到成功");

                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                        getV().dismissLoading();
                    }
                });
    }


    /**
     * Posts an empty JSON object, "{}", as the body, so only the token tells the server who signs.
     */
    public void sign(String token) {

        getV().showSigning();
        HashMap<String, String> m = new HashMap<>();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                new Gson().toJson(m));
        Api.getApiService().sign(token,body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissLoading();
                    }
                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0) {
                            // Passing "query" rather than "btn" means the refresh can preload ads
                            // but can never call sign again, so a successful sign cannot loop.
                            getV().showAlert("签到成功");
                            //刷新用户信息
                            getUserSignInfo(token,"query");
                            //查询签到按钮状态
                            querySign(token);


                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                        getV().dismissLoading();
                    }
                });
    }


    /**
     * Claims the extra reward with only the token. No signing dialog or loading indicator is shown
     * or dismissed, unlike sign.
     */
    public void signExtra(String token) {
        Api.getApiService().signExtra(token)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(BaseResults baseResults) {
                        if (baseResults.getCode() == 0) {
                            getV().showAlert("领取成功");
                            //刷新用户信息
                            getUserSignInfo(token,"query");
                            //查询签到按钮状态
                            querySign(token);
                        }
                        else{
                            getV().showAlert(baseResults.getMsg());
                        }
                    }
                });
    }



    /**
     * Follows the same path as getSignRules, but accepts only the "sign_award" key, caches the
     * value under that name and hands it to setSignAward.
     */
    public void getSignAward(String paramKey)
    {
        Api.getApiService().checkValue(paramKey).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // The day's stamp goes, so the next load asks again.
                        AppSetting.Initial(getV().getContext()).removePreferences("SignisToday");
                    }
                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0)
                        {
                            if(bre.getData() != null && bre.getData().getParamKey().equals("sign_award")){

                                AppSetting
                                        .Initial(getV().getContext())
                                        .setStringPreferences("sign_award", bre.getData().getParamValue());
                                getV().setSignAward(bre.getData().getParamValue());


                            }
                        }
                        else{
                            getV().showAlert(bre.getMsg());
                            AppSetting.Initial(getV().getContext()).removePreferences("SignisToday");
                        }
                    }
                });
    }

}
