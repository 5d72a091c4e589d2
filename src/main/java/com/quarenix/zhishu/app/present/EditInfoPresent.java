/*
 * Keeps the profile page and the stored user in step with the server. getUserInfo fetches the
 * profile and caches it under USER_INFO for the view to redraw from. modifyUserInfo posts edits
 * and then calls getUserInfo again, so the page shows what the server saved. goBackModifyUserInfo
 * posts the same edit on leaving and patches the cached user itself instead of fetching it again.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.UserEntity;
import com.quarenix.zhishu.app.model.UserInfoResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.EditInfoActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for EditInfoActivity. It loads the user info and sends edits of it.
 */
public class EditInfoPresent extends XPresent<EditInfoActivity> {

    /**
     * The reply is stored as JSON under "USER_INFO" before updateUserInfo, which reads it back. A
     * non-zero code means the token is no longer accepted, so the user is sent to sign in again.
     * The loading dialog is closed on every path.
     */
    public void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().<UserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(UserInfoResults bre) {
                        getV().disDialog();
                        // A code of 0 with no data is handled like a rejected token, so the user
                        // is sent to sign in rather than shown an empty profile.
                        if (bre.getCode() == 0 && bre.getData() != null) {
                            AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(bre.getData()));
                            getV().updateUserInfo();
                        } else {
                            getV().showAlert(bre.getMsg());
                            getV().showLoginAgain();
                        }
                    }
                });
    }

    /**
     * Body {header, nickname, birth, gender}; the token is read from "TOKEN". On success the user
     * info is loaded again.
     */
    public void modifyUserInfo(HashMap<String, String> map) {
        // The token is read once and kept final so that the success callback passes the same value
        // to getUserInfo.
        final String token = AppSetting.Initial(getV()).getStringPreferences("TOKEN");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().modifyUserInfo(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Neither callback here calls disDialog. On success, the chained
                        // getUserInfo call does.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0) {
                            // Fetching again instead of patching the cache leaves USER_INFO
                            // exactly as the server returns it, header, birth and gender included.
                            getUserInfo(token);
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }

    /**
     * The same edit as modifyUserInfo, sent on leaving: once it is saved, the stored user takes the
     * new nickname (the 我的 header shows it) and the page finishes.
     */
    public void goBackModifyUserInfo(final HashMap<String, String> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().modifyUserInfo(AppSetting.Initial(getV()).getStringPreferences("TOKEN"), body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request leaves the page open and the cache untouched.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0) {
                            // Only the nickname is copied into the cached user. A saved map
                            // holding a new nickname and a new birth updates username, but the
                            // cached birth stays as it was until the next getUserInfo.
                            UserEntity user = getV().getUserInfo();
                            user.setUsername(map.get("nickname"));
                            AppSetting.Initial(getV()).setStringPreferences("USER_INFO", new Gson().toJson(user));
                            // The page finishes only after code 0. With an error code it stays
                            // open, so the user can try again.
                            getV().finish();
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }


    public EditInfoPresent(EditInfoActivity v) {
        super(v);
    }
}
