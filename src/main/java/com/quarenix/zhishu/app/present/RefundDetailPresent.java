/*
 * Presenter for the refund request screen: it loads an order's details and submits a refund
 * application. The order query forwards the whole result object rather than just its data, so the
 * activity reads the payload itself. The refund body is the caller's map serialized to JSON, with
 * keys chosen by the activity.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.RefundDetailActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundDetailPresent extends XPresent<RefundDetailActivity> {

    public RefundDetailPresent(RefundDetailActivity mV) {
        super(mV);
    }

    /**
     * The order id is sent as a request parameter next to the token.
     */
    public void queryOrderDetail(String token,String id) {
        Api.getApiService().queryOrder(token,id)
                .compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryOrderResults result) {
                        if (result.getCode()==0) {
                            // The full result is forwarded, so any check on its data is left to
                            // the view.
                            getV().bindOrderDetail(result);
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Uses the same submit endpoint as the refund progress screen; each entry of map becomes one
     * field of the JSON body.
     */
    public void submitRefund(String token, HashMap<String,Object> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().submitRefund(token,body)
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
                            // submitSuccess runs only on code 0; any other code shows the server
                            // message instead.
                            getV().submitSuccess();
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }


}
