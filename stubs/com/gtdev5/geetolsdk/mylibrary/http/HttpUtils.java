package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the SDK's HTTP client (the SDK is not served by any registry): posts a form with
 * okhttp to the server address the app sets, reads the JSON answer into the callback's bean type
 * with Gson, and calls back on the main thread. stubs/server/AppServer answers these paths.
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private String server;

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /** The update data: goods on sale, membership and contact. */
    public void postUpdate(BaseCallback<?> callback) {
        post("update", callback);
    }

    /** Whether a version newer than the app's own exists. */
    public void postNews(BaseCallback<?> callback) {
        post("news", callback, "version", Utils.getVersionName());
    }

    public void postGetServices(int page, int limit, BaseCallback<?> callback) {
        post("services", callback, "page", page, "limit", limit);
    }

    public void postAddService(String title, String content, BaseCallback<?> callback) {
        post("addservice", callback, "title", title, "content", content);
    }

    public void postGetServiceDetails(int id, BaseCallback<?> callback) {
        post("servicedetails", callback, "id", id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void post(String path, final BaseCallback callback, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add((String) params[i], String.valueOf(params[i + 1]));
        }
        final Request request = new Request.Builder().url(server + path).post(form.build()).build();
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        main.post(() -> callback.onError(response, response.code(), null));
                        return;
                    }
                    Object bean = gson.fromJson(body, type);
                    main.post(() -> callback.onSuccess(response, bean));
                } catch (Exception e) {
                    main.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
