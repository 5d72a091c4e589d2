// Replacement for the MVP kit's XApi on Retrofit 2, RxJava 2 and OkHttp 3, written from the app's calls.
// A service is built with XApi.getInstance().getRetrofit(baseUrl, true).create(Service.class).
package com.droidlover.xdroidmvp.net;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of a base URL on an OkHttp client set up from the registered NetProvider,
 * and gives the transformers every Api call goes through.
 */
public class XApi {
    private static final XApi instance = new XApi();
    static NetProvider provider;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static XApi getInstance() {
        return instance;
    }

    /**
     * Later Retrofits use this provider; those built before are dropped.
     */
    public static void registerProvider(NetProvider provider) {
        XApi.provider = provider;
        synchronized (instance) {
            instance.retrofits.clear();
        }
    }

    /**
     * One Retrofit per base URL and useRx, with the Gson converter; useRx adds the RxJava 2 call
     * adapter, so service methods may return Flowable.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + useRx;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        NetProvider p = provider;
        if (p != null) {
            if (p.configConnectTimeoutMills() > 0) {
                builder.connectTimeout(p.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            if (p.configReadTimeoutMills() > 0) {
                builder.readTimeout(p.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            CookieJar cookieJar = p.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            Interceptor[] interceptors = p.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            p.configHttps(builder);
            if (p.configLogEnable()) {
                builder.addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    Log.d("XApi", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                });
            }
        }
        return builder.build();
    }

    /**
     * Turns a reply whose model reports null, auth or business error into a NetError.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> model.isNull() || model.isAuthError() || model.isBizError()
                ? Flowable.<T>error(new NetError(model.getErrorMsg()))
                : Flowable.just(model));
    }

    /**
     * Runs the request on the io scheduler and delivers on the Android main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
