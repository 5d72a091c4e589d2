/*
 * Presenter for the category shopping screen: it loads the category list and pages through goods
 * filtered by category and keyword. Goods requests carry no token and use a fixed page size; every
 * outcome of that request, failure included, ends with the view's dialog dismissed. Category load
 * failures show as alerts, while goods failures fall back to the empty state.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.GoodsListResults;
import com.quarenix.zhishu.app.model.ShopClassResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ClassActivity;

public class ShopClassPresent extends XPresent<ClassActivity> {
    /**
     * Records per page asked from the server; page 3 requests up to 10 records for that page
     * number.
     */
    protected static final int PAGE_SIZE=10;

    public ShopClassPresent(ClassActivity mV) {
        super(mV);
    }


    /**
     * page is final because the anonymous subscriber reads it to tell the view which page the data
     * belongs to.
     */
    public void getShopClassGoods(String classifyId,final int page, String keyword) {
        Api.getApiService().getGoodsList(PAGE_SIZE, page, classifyId,keyword)
                .compose(XApi.<GoodsListResults>getApiTransformer())
                .compose(XApi.<GoodsListResults>getScheduler())
                .compose(getV().<GoodsListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed goods load shows the empty state rather than an error message.
                        getV().disDialog();
                        getV().showEmpty();
                    }

                    @Override
                    public void onNext(GoodsListResults result) {
                        if (result.getCode()==0) {
                            // Only a null records list counts as empty here; an empty but non-null
                            // list still goes to bindData.
                            if(result.getData().getRecords()!=null){
                                getV().bindData(page,result.getData());
                            }else {
                                getV().showEmpty();
                            }
                        }else {
                            getV().showEmpty();
                        }
                        getV().disDialog();
                    }
                });
    }

    public void getShopClass() {
        Api.getApiService().getShopClassList()
                .compose(XApi.<ShopClassResults>getApiTransformer())
                .compose(XApi.<ShopClassResults>getScheduler())
                .compose(getV().<ShopClassResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopClassResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error's own message text is shown as the alert.
                        getV().showAlert(error.getMessage());
                    }

                    @Override
                    public void onNext(ShopClassResults result) {
                        if (result.getCode()==0) {
                            // An empty category list makes no view call.
                            if(result.getData().size()>0){
                                getV().setShopClass(result.getData());
                            }
                        }else {
                            // A fixed alert text is used here instead of the server's msg.
                            getV().showAlert("请求错误！");
                        }
                    }
                });
    }
}
