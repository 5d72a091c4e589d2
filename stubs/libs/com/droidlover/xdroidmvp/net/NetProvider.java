// Replacement for the MVP kit's NetProvider, written from the app's calls.
package com.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * What XApi builds its OkHttp client from. A timeout of 0 keeps OkHttp's default.
 */
public interface NetProvider {
    Interceptor[] configInterceptors();

    CookieJar configCookie();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    /**
     * Returns true when the error is handled here, so the subscriber's onFail is not called.
     */
    boolean handleError(NetError error);

    RequestHandler configHandler();

    boolean configLogEnable();

    boolean dispatchProgressEnable();

    void configHttps(OkHttpClient.Builder builder);
}
