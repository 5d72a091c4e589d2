// Replacement for the MVP kit's ApiSubscriber, written from the app's calls.
package com.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of an Api call: any error reaches onFail as a NetError, unless the registered
 * NetProvider handles it.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    protected abstract void onFail(NetError error);

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException) {
            error = new NetError("数据解析异常", e);
        } else if (e instanceof HttpException) {
            error = new NetError("服务器异常(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof IOException) {
            error = new NetError("网络连接失败", e);
        } else {
            error = new NetError(String.valueOf(e.getMessage()), e);
        }
        NetProvider provider = XApi.provider;
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }
}
