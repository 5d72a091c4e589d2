/*
 * Drives the order-detail screen by sending order requests to the API service and routing each
 * reply back to the ShopOrderDetailActivity view. Every method builds one call, composes the
 * library's API transformer, scheduler and the view's lifecycle binding, then subscribes with an
 * ApiSubscriber whose onFail shows the NetError and whose onNext branches on the reply. Code 0
 * counts as success everywhere except the two prepay requests, which check a payload field
 * instead. Write operations send the order id as a one-field JSON body, while the two lookups pass
 * it as a plain argument. The two prepay methods dismiss the view's dialog on failure as well as
 * after a reply, and no state is kept between calls beyond the view reference held by XPresent.
 */
package com.quarenix.zhishu.app.present;

import android.text.TextUtils;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ShopOrderDetailActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopOrderDetailPresent extends XPresent<ShopOrderDetailActivity> {

    public ShopOrderDetailPresent(ShopOrderDetailActivity view) {
        super(view);
    }

    /**
     * Fetches one order and hands the whole reply to bindOrderDetail only when code is 0; a
     * non-zero code produces no message or navigation here, unlike getAddressById, which alerts
     * the server's msg.
     */
    public void queryOrderDetail(String token, String orderId) {
        Api.getApiService()
                .queryOrder(token, orderId)
                .compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryOrderResults data) {
                        if (data.getCode() == 0) {
                            getV().bindOrderDetail(data);
                        }
                    }
                });
    }

    /**
     * Loads one address by id and passes its data object to setAddress on code 0; any other code
     * surfaces the server's msg through showAlert, and a network failure goes to showError.
     */
    public void getAddressById(String token, String addressId) {
        Api.getApiService()
                .getAddressById(token, addressId)
                .compose(XApi.<AddressResults>getApiTransformer())
                .compose(XApi.<AddressResults>getScheduler())
                .compose(getV().<AddressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressResults data) {
                        if (data.getCode() == 0) {
                            if (data.getCode() == 0) {
                                getV().setAddress(data.getData());
                            } else {
                                getV().showAlert(data.getMsg());
                            }
                        } else {
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests a WeChat prepay order for orderId and, when a prepay id comes back, hands the whole
     * reply together with orderId to the view's wechatPay; unlike getPreAliPay, the success test
     * reads the prepay id rather than the reply code.
     */
    public void getPreWechatPay(String token, String orderId) {
        // The body is the JSON of a single-entry map, so orderId "42" is sent as {"orderId":"42"}
        // with content type application/json, the same shape used by every write request in this
        // presenter.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(params));

        Api.getApiService()
                .getPrePayorder(token, body)
                .compose(XApi.<WxPrePayOrderResults>getApiTransformer())
                .compose(XApi.<WxPrePayOrderResults>getScheduler())
                .compose(getV().<WxPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // Closing the dialog here as well as in onNext means a dialog shown before
                        // the call does not stay open when the request errors.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(WxPrePayOrderResults data) {
                        // A missing or empty prepay id (a refused request) means there is nothing to
                        // pay against, so the payment SDK call is skipped and a retry prompt is shown.
                        if (!TextUtils.isEmpty(data.getPrepayid())) {
                            getV().wechatPay(data, orderId);
                        } else {
                            getV().showAlert("调用支付失败，请重试");
                        }
                        // Runs after either branch, so the dialog closes whether the payment SDK
                        // is launched or the retry alert is shown.
                        getV().disDialog();
                    }

                });
    }

    /**
     * Re-reads the order to report a payment outcome: code 0 with orderStatus 1 navigates through
     * goDetail with true and a payment-succeeded text, a non-zero code navigates with false and
     * the server's msg, and code 0 with any other status leads to no call on the view.
     */
    public void queryOrderStatus(String token, String orderId) {
        Api.getApiService()
                .queryOrder(token, orderId)
                .compose(XApi.<QueryOrderResults>getApiTransformer())
                .compose(XApi.<QueryOrderResults>getScheduler())
                .compose(getV().<QueryOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryOrderResults data) {
                        if (data.getCode() == 0) {
                            // getData() is read without a null check, so a code-0 reply must carry
                            // order data.
                            if (data.getData().getOrderStatus() == 1) {
                                getV().goDetail(orderId, true, "支付成功");
                            }
                        } else {
                            getV().goDetail(orderId, false, data.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks the order as received; every reply ends in goDetail, with true and a fixed
     * confirmation text on code 0, or false and the server's msg otherwise.
     */
    public void confirmReceipt(String token, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(params));

        Api.getApiService()
                .confirmReceipt(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults data) {
                        if (data.getCode() == 0) {
                          getV().goDetail(orderId, true, "已确认收货");
                        } else {
                            getV().goDetail(orderId, false, data.getMsg());
                        }
                    }
                });
    }

    /**
     * Cancels the order with the same one-field body and the same goDetail reporting as
     * confirmReceipt; only the endpoint and the success text differ.
     */
    public void cancelOrder(String token, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(params));

        Api.getApiService()
                .cancelOrder(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults data) {
                        if (data.getCode() == 0) {
                            getV().goDetail(orderId, true, "订单已取消");
                        } else {
                            getV().goDetail(orderId, false, data.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests an Alipay prepay order and launches alipay with the whole reply and orderId when
     * the reply carries a payment string; the dialog is dismissed on failure and after either
     * reply branch.
     */
    public void getPreAliPay(String token, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(params));

        Api.getApiService()
                .getAliPrePayorder(token, body)
                .compose(XApi.<AliPrePayOrderResults>getApiTransformer())
                .compose(XApi.<AliPrePayOrderResults>getScheduler())
                .compose(getV().<AliPrePayOrderResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPrePayOrderResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(AliPrePayOrderResults data) {
                        // TextUtils.isEmpty treats both null and "" as empty, so either value
                        // falls to the retry alert instead of reaching alipay.
                        if (!TextUtils.isEmpty(data.getData())) {
                            getV().alipay(data, orderId);
                        } else {
                            getV().showAlert("调用支付失败，请重试");
                        }
                        getV().disDialog();
                    }

                });
    }

}
