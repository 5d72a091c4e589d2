// Replacement for com.lzy.okgo, written from the app's calls: receives the answer as text.
package com.lzy.okgo.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertSuccess(Response response) throws IOException {
        return response.body().string();
    }
}
