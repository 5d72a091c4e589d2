/*
 * Serves the order-list screen: it pages the user's orders, optionally filtered by status, and
 * runs the per-order actions offered from that list, namely both prepay requests, the post-payment
 * status check, receipt confirmation and cancellation. Each method composes the same transformer,
 * scheduler and lifecycle chain over one API call and reports to the ShopOrderActivity view. Code
 * 0 counts as success for the list and the non-payment actions, while the prepay requests test a
 * payload field instead. The action methods send the order id as a one-field JSON body and
 * navigate through goDetail with a success flag and message. List failures surface through
 * showAlert with the error's message, while action failures go to showError.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.model.ShopOrderListResults;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ShopOrderActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopOrderPresent extends XPresent<ShopOrderActivity> {

    public ShopOrderPresent(ShopOrderActivity view) {
        super(view);
    }

    /**
     * Pages are fixed at 10 items and current is passed unchanged both to the request and to
     * bindData; status chooses between the unfiltered and the filtered endpoint.
     */
    public void getMyOrderList(String token, final int current, final int status) {
        // Only -1 selects the unfiltered list: getMyOrderList(t, 2, -1) calls
        // getShopOrderAllList(t, 2, 10), while status 3 calls getShopOrderList(t, 2, 10, 3).
        if (status == -1) {
            Api.getApiService()
                    .getShopOrderAllList(token, current, 10)
                    .compose(XApi.<ShopOrderListResults>getApiTransformer())
                    .compose(XApi.<ShopOrderListResults>getScheduler())
                    .compose(getV().<ShopOrderListResults>bindToLifecycle())
                    .subscribe(new ApiSubscriber<ShopOrderListResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showAlert(error.getMessage());
                        }

                        @Override
                        public void onNext(ShopOrderListResults data) {
                            if (data.getCode() == 0) {
                                // A positive total binds the page and a total of 0 shows the empty
                                // state; a negative total matches neither branch and leaves the
                                // view unchanged.
                                if (data.getData().getTotal() > 0) {
                                    getV().bindData(current, data.getData());
                                } else if (data.getData().getTotal() == 0) {
                                    getV().setEmpty();
                                }
                            } else {
                                // Non-zero codes show a fixed request-error alert rather than the
                                // server's msg.
                                getV().showAlert("请求错误！");
                            }
                        }
                    });
        } else {
            // Same reply handling as the unfiltered branch; only the endpoint and the extra status
            // argument differ.
            Api.getApiService()
                    .getShopOrderList(token, current, 10, status)
                    .compose(XApi.<ShopOrderListResults>getApiTransformer())
                    .compose(XApi.<ShopOrderListResults>getScheduler())
                    .compose(getV().<ShopOrderListResults>bindToLifecycle())
                    .subscribe(new ApiSubscriber<ShopOrderListResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showAlert(error.getMessage());
                        }

                        @Override
                        public void onNext(ShopOrderListResults data) {
                            if (data.getCode() == 0) {
                                if (data.getData().getTotal() > 0) {
                                    getV().bindData(current, data.getData());
                                } else if (data.getData().getTotal() == 0) {
                                    getV().setEmpty();
                                }
                            } else {
                                getV().showAlert("请求错误！");
                            }
                        }
                    });
        }
    }

    /**
     * Launches wechatPay with the reply and orderId when the prepay id is non-empty; this variant
     * dismisses no dialog in either callback, unlike getPreAliPay below.
     */
    public void getPreWechatPay(String token, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Serialised as {"orderId": orderId} and sent as application/json, the body form shared by
        // every write request here.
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
                    }

                    @Override
                    public void onNext(WxPrePayOrderResults data) {
                        // isEmpty is called on the prepay id directly, so a reply must carry a
                        // non-null prepay id.
                        if (!data.getPrepayid().isEmpty()) {
                            getV().wechatPay(data, orderId);
                        } else {
                            getV().showAlert("调用支付失败，请重试");
                        }
                    }

                });
    }

    /**
     * Requires a non-null data string in the reply, since isEmpty is called on it directly; a
     * non-empty one launches alipay with the reply and orderId, and the dialog is dismissed on
     * failure and after either outcome.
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
                        if (!data.getData().isEmpty()) {
                            getV().alipay(data, orderId);
                        } else {
                            getV().showAlert("调用支付失败，请重试");
                        }
                        getV().disDialog();
                    }

                });
    }

    /**
     * Only code 0 with orderStatus 1 navigates with success; a non-zero code navigates with false
     * and the server's msg, and code 0 with another status leaves the screen unchanged.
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
     * Every reply ends in goDetail for the same order: true with a fixed receipt-confirmed text on
     * code 0, or false with the server's msg; a network failure goes to showError instead.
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
     * Mirrors confirmReceipt with the cancel endpoint and a cancellation text on success, so both
     * actions report to the view the same way.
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

}
