/*
 * Signs a user in for LoginBActivity by chaining two requests. A login by password or by SMS code
 * yields a token, and getUserInfo then fetches the profile with that token. TOKEN and USER_INFO
 * are written, and loginSuccess is called, only when the second call returns code 0. Every failure
 * along the chain shows the reason and dismisses the view's dialog. sendMessage handles the SMS
 * code and captcha on its own.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.UserInfoResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;

import io.reactivex.Flowable;

/**
 * Presenter for LoginBActivity: the SMS code, the login by password or by code, then the user's
 * info, which is stored under USER_INFO beside the TOKEN.
 */
public class LoginPresent extends XPresent<LoginBActivity> {

    public LoginPresent(LoginBActivity v) {
        super(v);
    }

    /**
     * On success the view restarts its countdown. On an error code it gets a new captcha.
     */
    public void sendMessage(String phone, String type, String time, String captcha, String captchaKey) {
        // Same request and same handling as ForgetPasswordPresent.sendMessage. Only the view
        // differs.
        Api.getApiService().sendCode(phone, type, time, captcha, captchaKey).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network error only shows the message. Unlike the login calls, there is
                        // no dialog to dismiss here.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            getV().StartTiming();
                            getV().showAlert("发送成功");
                        } else {
                            getV().AgainGetCaptcha();
                            getV().showAlert(results.getMsg());
                        }
                    }
                });
    }

    public void login(String phone, String pwd) {
        // Both login forms build their Flowable here and share toLogin, so their replies are
        // handled the same way.
        toLogin(Api.getApiService().login(phone, pwd));
    }

    /**
     * time is the value sent with the matching sendMessage call, which the server keys the SMS
     * code by.
     */
    public void loginBySms(String phone, String time, String smsCode) {
        toLogin(Api.getApiService().loginBySms(phone, time, smsCode));
    }

    /**
     * A login reply with code 0 carries the token, with which the user's info is fetched. Both are
     * stored together, so a failure in between leaves the user logged out.
     */
    private void toLogin(Flowable<BaseResults> login) {
        // The dialog stays open through a successful login reply, because getUserInfo still has to
        // run. Only failures close it here.
        login.compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissDia();
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            getUserInfo(results.getToken());
                        } else {
                            getV().showAlert(results.getMsg());
                            getV().dismissDia();
                        }
                    }
                });
    }

    /**
     * token is final so the callback can write it to TOKEN once the profile arrives.
     */
    private void getUserInfo(final String token) {
        Api.getApiService().getUserInfo(token).compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().<UserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissDia();
                    }

                    @Override
                    public void onNext(UserInfoResults results) {
                        if (results.getCode() == 0) {
                            // TOKEN and USER_INFO are both written before loginSuccess, so
                            // DataInterceptor and the next screen find a token as soon as that
                            // screen starts.
                            AppSetting.Initial(getV()).setStringPreferences("TOKEN", token);
                            // The profile is stored as Gson JSON, the same form EditInfoPresent
                            // writes and reads back.
                            AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(results.getData()));
                            getV().loginSuccess();
                        } else {
                            // With an error code nothing is stored, so the token from the login
                            // reply is dropped.
                            getV().showAlert(results.getMsg());
                            getV().dismissDia();
                        }
                    }
                });
    }
}
