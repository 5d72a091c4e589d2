// Replacement for com.lzy.okgo, written from the app's calls: turns an answer into T and receives it.
package com.lzy.okgo.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Runs off the main thread. */
    public abstract T convertSuccess(Response response) throws IOException;

    public abstract void onSuccess(T t, Call call, Response response);
}
