package com.gtdev5.geetolsdk.mylibrary.callback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the SDK's callback (the SDK is not served by any registry): T is the bean the
 * server's JSON answer is read into. Every call comes on the main thread.
 */
public abstract class BaseCallback<T> {
    public void onRequestBefore() {
    }

    public void onFailure(Request request, Exception e) {
    }

    public abstract void onSuccess(Response response, T t);

    public void onError(Response response, int code, Exception e) {
    }
}
