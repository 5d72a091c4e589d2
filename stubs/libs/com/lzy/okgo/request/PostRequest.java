// Replacement for com.lzy.okgo, written from the app's calls: a POST request with headers and a body.
package com.lzy.okgo.request;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {
    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    /** A null value sends no header. */
    public PostRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostRequest requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    /** Without a body, an empty form is posted. */
    @Override
    protected Request build(Request.Builder builder) {
        return builder.post(body != null ? body : new FormBody.Builder().build()).build();
    }
}
