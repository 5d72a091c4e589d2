/*
 * Presenter for the shipment tracking screen: it loads an order's details and its express tracking
 * record. The two queries do not depend on each other, so the activity may issue them in either
 * order, and each hands the whole result object to its own binding method. Both share one error
 * scheme: transport failures go to showError and non-zero server codes to an alert with the server
 * message.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.QueryOrderExpressResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ShopExpressActivity;

public class ShopExpressPresent extends XPresent<ShopExpressActivity> {

    public ShopExpressPresent(ShopExpressActivity mV) {
        super(mV);
    }


    /**
     * Same order query as the refund detail screen, bound here to this screen's view.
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
                            getV().bindOrderDetail(result);
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }

    public void queryOrderExpress(String token,String id) {
        // Takes a caller-supplied id like the order query, but returns a tracking result bound
        // through bindOrderExpressDetail.
        Api.getApiService().queryOrderExpress(token,id)
                .compose(XApi.<QueryOrderExpressResults>getApiTransformer())
                .compose(XApi.<QueryOrderExpressResults>getScheduler())
                .compose(getV().<QueryOrderExpressResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryOrderExpressResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(QueryOrderExpressResults result) {
                        if (result.getCode()==0) {
                            getV().bindOrderExpressDetail(result);
                        }else {
                            getV().showAlert(result.getMsg());
                        }
                    }
                });
    }


}
