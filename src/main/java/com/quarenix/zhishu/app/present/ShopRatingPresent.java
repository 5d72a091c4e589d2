/*
 * Backs the rating screen by loading an order, submitting a rating and reading back an existing
 * rating, each through one API call whose reply goes to the ShopRatingActivity view. Code 0 in a
 * reply counts as success and any other code shows the server's msg through showAlert, while
 * network failures go to showError. The two lookups dismiss the view's dialog on every outcome,
 * whereas submitRating never touches it.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.OrderRatingResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ShopRatingActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopRatingPresent extends XPresent<ShopRatingActivity> {

    public ShopRatingPresent(ShopRatingActivity view) {
        super(view);
    }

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
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(QueryOrderResults data) {
                        // The dialog is closed before branching on the code, so it disappears even
                        // when the alert follows.
                        getV().disDialog();
                        if (data.getCode() == 0) {
                            getV().bindOrderDetail(data);
                        } else {
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }

    /**
     * params is serialised as given, so its entries become the JSON body, e.g. a map holding
     * "score" mapped to 5 is sent as {"score":5}; submitSuccess runs only on code 0.
     */
    public void submitRating(String token, HashMap<String, Object> params) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(params));

        Api.getApiService()
                .submitRating(token, body)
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
                            getV().submitSuccess();
                        } else {
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the rating stored for orderId and passes the whole reply to bindRatingInfo on code
     * 0, otherwise alerts the server's msg.
     */
    public void queryOrderRating(String token, String orderId) {
        Api.getApiService()
                .queryOrderRating(token, orderId)
                .compose(XApi.<OrderRatingResults>getApiTransformer())
                .compose(XApi.<OrderRatingResults>getScheduler())
                .compose(getV().<OrderRatingResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderRatingResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(OrderRatingResults data) {
                        if (data.getCode() == 0) {
                            getV().bindRatingInfo(data);
                        } else {
                            getV().showAlert(data.getMsg());
                        }
                        // Placed after the branch so the dialog closes whether the rating is bound
                        // or the alert is shown.
                        getV().disDialog();
                    }
                });
    }
}
