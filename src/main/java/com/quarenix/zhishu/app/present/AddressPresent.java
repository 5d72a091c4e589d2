/*
 * Presenter for the single-address edit screen: it fetches one address by id to fill the form, and
 * sends new or edited addresses to the server. Create and edit serialize the caller's string map
 * as the JSON body unchanged, so the field names are decided by the activity. Both report through
 * saveSuccess, with true for a new address and false for an edit, so one callback serves both
 * flows.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.AddressActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressPresent extends XPresent<AddressActivity> {

    public AddressPresent(AddressActivity mV) {
        super(mV);
    }

    /**
     * The id is passed as a request parameter next to the token, not in a JSON body as in the
     * write calls.
     */
    public void getAddressById(String token,String id) {
        Api.getApiService().getAddressById(token,id)
                .compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler())
                .compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressResults result) {
                        // On code 0 the data object goes to the view to fill the form; any other
                        // code shows the server message.
                        if (result.getCode()==0) {
                            if(result.getCode()==0){
                                getV().setAddressInfo(result.getData());
                            }else {
                                getV().showEmpty();
                            }

                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }

    /**
     * info is serialized as given, so a map holding "name" → "A" becomes the body {"name":"A"}; no
     * keys are added here.
     */
    public void saveAddress(String token, HashMap<String,String> info) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(info));
        Api.getApiService().saveAddress(token,body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults result) {
                        if (result.getCode()==0) {
                            // true marks a create, which the view can tell apart from the false
                            // sent by updateAddress.
                            getV().saveSuccess(true);
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }

    public void updateAddress(String token, HashMap<String,String> info) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(info));
        // Shares the edit endpoint with the list screen's set-default call, but here the whole
        // form map is sent.
        Api.getApiService().editAddress(token,body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults result) {
                        if (result.getCode()==0) {
                            getV().saveSuccess(false);
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }




}
