/*
 * Presenter for the refund progress screen: it loads the refund record for an order and sends the
 * follow-up actions the screen offers, namely resubmitting a refund, cancelling it, and submitting
 * return logistics. Every write call serializes the caller's map to JSON and, on code 0, calls the
 * same submitSuccess callback, so any difference in what follows must come from the view's own
 * state. Only the logistics call dismisses the view's dialog, and it does so on its failure path
 * and on both branches of its result.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.OrderRefundResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.RefundingActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundingPresent extends XPresent<RefundingActivity> {

    public RefundingPresent(RefundingActivity mV) {
        super(mV);
    }


    /**
     * Keyed by order id, sent as a request parameter next to the token.
     */
    public void queryOrderRefundDetail(String token,String orderId) {
        Api.getApiService().queryOrderRefundDetail(token,orderId)
                .compose(XApi.<OrderRefundResults>getApiTransformer())
                .compose(XApi.<OrderRefundResults>getScheduler())
                .compose(getV().<OrderRefundResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderRefundResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(OrderRefundResults result) {
                        if (result.getCode()==0) {
                                // With code 0 but no data, neither bind nor alert is called, so
                                // the screen keeps its current content.
                                if(result.getData()!=null){
                                    getV().bindRefundDetail(result);
                                }

                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Same endpoint and body handling as the refund detail screen's submit.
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
                            getV().submitSuccess();
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Cancellation also reports through submitSuccess, so the view handles it like any other
     * completed action.
     */
    public void refundCancel(String token, HashMap<String,Object> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().refundCancel(token,body)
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
                            getV().submitSuccess();
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Unlike the other write calls here, this one closes the view's dialog once the outcome is
     * handled.
     */
    public void submitLogistics(String token, HashMap<String,Object> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().submitLogistics(token,body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // The dialog is dismissed after the error is shown on this path as well.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(BaseResults result) {
                        if (result.getCode()==0) {
                            getV().submitSuccess();
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                        // Runs after either branch, so a non-zero code closes the dialog just as
                        // success does.
                        getV().disDialog();
                    }
                });
    }


}
