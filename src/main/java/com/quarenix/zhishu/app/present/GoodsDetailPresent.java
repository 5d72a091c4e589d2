/*
 * Presenter for the product detail screen: it loads one product's details and toggles whether the
 * user has collected it. Both requests carry the token and a JSON body holding the product id
 * under "goodId". The collect call picks its path segment from the state the caller passes in, so
 * the view must supply the current state, not the wanted one.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.GoodInfoResult;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.GoodDetailActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsDetailPresent extends XPresent<GoodDetailActivity> {

    public GoodsDetailPresent(GoodDetailActivity mV) {
        super(mV);
    }

    public void getGoodInfo(String token,String goodId) {
        Map<String,Object> map=new HashMap<>();
        map.put("goodId",goodId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map));
        Api.getApiService().getGoodInfo(token,body)
                .compose(XApi.<GoodInfoResult>getApiTransformer())
                .compose(XApi.<GoodInfoResult>getScheduler())
                .compose(getV().<GoodInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(GoodInfoResult result) {
                        if (result.getCode()==0) {
                           // A successful code with no data object is shown as the empty state.
                           if(result.getData()!=null){
                               getV().bindGoodInfo(result.getData());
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
     * isCollected picks the action: true sends "delete" to remove the product from the collection,
     * false sends "save"; both use the same body {"goodId":id}.
     */
    public void collect(String token,String id,boolean isCollected) {
        String url="";
        if(isCollected){
            url="delete";
        }else {
            url="save";
        }
        Map<String,Object> map=new HashMap<>();
        map.put("goodId",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map));
        Api.getApiService().collect(url,token,body)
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
                            // setCollect runs only on code 0; any other code makes no view call,
                            // so the view keeps its old state and shows no message.
                            getV().setCollect();
                        }
                    }
                });
    }


}
