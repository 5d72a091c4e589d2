/*
 * Presenter for the address list screen: it loads the user's saved addresses, deletes one, or
 * marks one as default, and routes each answer back to the list activity. Every request carries
 * the token and runs the same path: library transformers for error mapping and threading,
 * lifecycle binding to the view, then a subscriber that checks the server's code field. Delete and
 * set-default both call refreshData on success, so the list is read back from the server rather
 * than patched locally.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.AddressListResults;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.AddressListActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressListPresent extends XPresent<AddressListActivity> {

    public AddressListPresent(AddressListActivity mV) {
        super(mV);
    }

    /**
     * page is not part of the request; it is only handed to the view together with the returned
     * data.
     */
    public void getAddressList(String token,int page) {
        // bindToLifecycle is composed last so it wraps the whole chain, and the callbacks below
        // stop once the activity is torn down.
        Api.getApiService().getAddressList(token)
                .compose(XApi.<AddressListResults>getApiTransformer())
                .compose(XApi.<AddressListResults>getScheduler())
                .compose(getV().<AddressListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressListResults result) {
                        // Code 0 means success; any other code shows the server's msg text in an
                        // alert instead of binding data.
                        if (result.getCode()==0) {
                            // An empty records list is shown as the empty state rather than bound.
                            if(result.getData().getRecords().size()>0){
                                getV().bindAddressList(result.getData(),page);
                            }else {
                                getV().showEmpty();
                            }

                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }


    public void deleteAddress(String token,String id) {
        // The map becomes a JSON object body, e.g. id "42" gives {"addressId":"42"}.
        Map<String,Object> map=new HashMap<>();
        map.put("addressId",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map));
        Api.getApiService().deleteAddress(token,body)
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
                           getV().refreshData();
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }





    /**
     * Uses the edit endpoint with only two fields, so id "42" sends
     * {"addressId":"42","isDefault":"1"}; the flag is the string "1", not a number.
     */
    public void setDefaultAddress(String token,String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("addressId",id);
        map.put("isDefault","1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map));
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
                            // On success the list is reloaded so the changed default is read back
                            // from the server.
                            getV().refreshData();
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }
}
