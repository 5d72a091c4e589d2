/*
 * Presenter for the order-submission screen that fetches goods info and addresses, submits the
 * order, requests WeChat or Alipay prepay data, and queries payment status. Each method builds its
 * request, either as a Gson-serialized JSON body or as plain arguments, and sends it through
 * Api.getApiService(). It then composes the same three XApi and lifecycle transformers and reports
 * back to SubmitOrderActivity through getV(). A result code of 0 means success and any other code
 * shows the server's message via showAlert, while network failures go to showError. The presenter
 * keeps no state of its own, so the activity decides the order of calls.
 */
package com.quarenix.zhishu.app.present;

import android.text.TextUtils;

import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.GoodInfoResult;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.SubmitOrderActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitOrderPresent extends XPresent<SubmitOrderActivity> {
    public SubmitOrderPresent(SubmitOrderActivity activity) {
        super(activity);
    }

    /**
     * Sends the id under the JSON key "goodId" even though the parameter is named goodsId, so the
     * key must match what the server expects.
     */
    public void getGoodInfo(String token, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodId", goodsId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // Every request composes the API-result transformer, then the XApi scheduler transformer,
        // then bindToLifecycle, so results stop reaching a view whose lifecycle has ended.
        Api.getApiService().getGoodInfo(token, body)
                .compose(XApi.<GoodInfoResult>getApiTransformer())
                .compose(XApi.<GoodInfoResult>getScheduler())
                .compose(getV().<GoodInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodInfoResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(GoodInfoResult goodInfo) {
                        // Only code 0 passes data to bindGoodInfo; any other code shows the server
                        // message and binds nothing.
                        if (goodInfo.getCode() == 0) {
                            getV().bindGoodInfo(goodInfo.getData());
                        } else getV().showAlert(goodInfo.getMsg());

                    }
                });
    }

    /**
     * Carries only the token; the server picks which address counts as the default.
     */
    public void getDefaultAdd(String token) {
        Api.getApiService().getDefaultAdd(token)
                .compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler())
                .compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        // After the generic error display, the view gets a separate hook so it can
                        // handle a default address that could not be loaded.
                        getV().getDefaulAddressError();
                    }

                    @Override
                    public void onNext(AddressResults defaultAddr) {
                        // Three outcomes: code 0 with data fills the address, code 0 with null
                        // data shows the empty state, and any other code shows the server message.
                        if (defaultAddr.getCode() == 0) {
                            if (defaultAddr.getCode() == 0 && defaultAddr.getData() != null) {
                                getV().setDefaultAdd(defaultAddr.getData());
                            } else {
                                getV().showEmpty();
                            }
                        } else getV().showAlert(defaultAddr.getMsg());
                    }
                });
    }

    public void getAddressById(String token, String addressId) {
        // When Kits.Empty.check reports the id as empty, the view shows the empty state at once
        // and no request is sent.
        if (Kits.Empty.check(addressId)) {
            getV().showEmpty();
            return;
        }
        Api.getApiService().getAddressById(token, addressId)
                .compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler())
                .compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(AddressResults addressResults) {
                        if (addressResults.getCode() == 0) {
                            // The same three outcomes as getDefaultAdd apply, and a found address
                            // is shown through the same setDefaultAdd call.
                            if (addressResults.getCode() == 0 && addressResults.getData() != null) {
                                getV().setDefaultAdd(addressResults.getData());
                            } else {
                                getV().showEmpty();
                            }
                        } else getV().showAlert(addressResults.getMsg());
                    }
                });
    }

    /**
     * The caller builds the whole order map; it is serialized twice, once for the log line and
     * once for the request body.
     */
    public  void submit(String token, HashMap<String, Object> map) {
        XLog.e(new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().submit(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        if (results.getCode() == 0) {
                            XLog.e(results.toString());
                            // On success the server-issued order id goes to the view, and nothing
                            // else from the response is used.
                            getV().showOrderId(results.getOrderId());
                        } else getV().showAlert(results.getMsg());
                    }
                });
    }
    /**
     * 微信支付
     */

    public void getPreWechatPay(String token, final String orderId){
        // The body is {"orderId": orderId}; orderId is final so the callback can hand it to
        // wechatPay.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().getPrePayorder(token,body)
                .compose(XApi.<WxPrePayOrderResults>getApiTransformer())
                .compose(XApi.<WxPrePayOrderResults>getScheduler())
                .compose(getV().<WxPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        // The dialog is dismissed on failure here and after both branches of
                        // onNext, so every outcome closes it.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(WxPrePayOrderResults result) {
                            // A missing or empty prepay id counts as a failed call and shows a
                            // retry prompt instead of starting payment.
                            if (!TextUtils.isEmpty(result.getPrepayid())){
                                getV().wechatPay(result,orderId);
                            }else {
                                getV().showAlert("调用支付失败，请重试");
                            }
                        getV().disDialog();
                    }
                });

    }

    /**
     * 查询订单状态
     */
    public  void queryOrderStatus(String token, final String orderId) {
        // The order id goes directly as an argument rather than in a JSON body like the other
        // order calls.
        Api.getApiService().queryOrder(token,orderId)
                .compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Runs when the subscription starts, before any response, so the waiting
                        // message appears through showAlert while the query is pending.
                        getV().showAlert("正在查询订单状态，请稍后...");
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        // Only the failure path dismisses the dialog; every onNext outcome
                        // navigates to the detail screen through goDetail instead.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderResults result) {
                        if (result.getCode() == 0 ) {
                            XLog.e(result.getData().toString());
                            // Only status 1 counts as paid; for example a status of 0 or 2 calls
                            // goDetail with false and the server message, as does any non-zero
                            // result code.
                            if ( result.getData().getOrderStatus() == 1){
                                getV().goDetail(orderId,true,"支付成功");
                            }else {
                                getV().goDetail(orderId,false,result.getMsg());
                            }

                        } else getV().goDetail(orderId,false,result.getMsg());
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void getPreAliPay(String token,final String orderId) {
        // Uses the same {"orderId": orderId} body as the WeChat prepay request.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        Api.getApiService().getAliPrePayorder(token,body)
                .compose(XApi.<AliPrePayOrderResults>getApiTransformer())
                .compose(XApi.<AliPrePayOrderResults>getScheduler())
                .compose(getV().<AliPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(AliPrePayOrderResults result) {
                        // Missing or empty order data counts as a failed call and shows the
                        // retry prompt instead of calling alipay.
                        if (!TextUtils.isEmpty(result.getData())){
                            // The whole result goes to alipay together with the order id so the
                            // view can continue with that same order.
                            getV().alipay(result,orderId);
                        }else {
                            getV().showAlert("调用支付失败，请重试");
                        }

                        // Dismissed after either branch, so the dialog closes whether alipay was
                        // called or the retry prompt was shown.
                        getV().disDialog();
                    }
                });
    }
}
