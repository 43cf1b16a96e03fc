/*
 * Sends form-encoded POST requests through one shared OkHttpClient and hands the outcome to a
 * MyCallBack on the main thread. Each params entry becomes one form field, and the call is queued,
 * so getData returns at once. A 200 status delivers the body text to onResponse; other statuses go
 * to onFailure with the status code, and network errors with -1.
 */
package com.jalvanor.teacher.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单POST请求，结果在主线程回调
 */
public class NetClient {

    private static final NetClient netClient = new NetClient();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Handler on the main looper, used to move OkHttp's background callbacks onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NetClient getNetClient() {
        return netClient;
    }

    public void getData(Map<String, String> params, Context context, MyCallBack callBack, String url) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a request that got no HTTP response at all, so it cannot be confused
                // with a status code.
                handler.post(() -> callBack.onFailure(-1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read here on the OkHttp thread, before posting, because reading it
                // can block.
                String result = response.body().string();
                handler.post(() -> {
                    // Example: status 404 reaches onFailure(404) and the body is dropped; status
                    // 200 reaches onResponse even when the body reports an error of its own.
                    if (code == 200) {
                        callBack.onResponse(result);
                    } else {
                        callBack.onFailure(code);
                    }
                });
            }
        });
    }

    public interface MyCallBack {
        void onResponse(String result);

        void onFailure(int type);
    }
}
