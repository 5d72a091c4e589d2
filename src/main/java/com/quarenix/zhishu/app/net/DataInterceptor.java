/*
 * Stamps every outgoing OkHttp request with the stored token and tenancy id before passing it down
 * the chain. Both values are read from preferences on each call, so a new login or channel takes
 * effect on the next request without rebuilding the client.
 */
package com.quarenix.zhishu.app.net;

import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers the server reads, as SignFragment sends them by hand: token (the TOKEN
 * preference) unless the call gave its own, and tenancyId (the CHANNEL_NAME preference).
 */
public class DataInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppSetting setting = AppSetting.Initial(App.getContext());
        Request.Builder builder = chain.request().newBuilder();
        String token = setting.getStringPreferences("TOKEN");
        // The check looks at the original request, so a token the caller passed in is kept, and a
        // missing preference adds no header.
        if (chain.request().header("token") == null && token != null) {
            builder.header("token", token);
        }
        String tenancyId = setting.getStringPreferences("CHANNEL_NAME");
        if (chain.request().header("tenancyId") == null && tenancyId != null) {
            builder.header("tenancyId", tenancyId);
        }
        return chain.proceed(builder.build());
    }
}
