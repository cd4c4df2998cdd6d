/*
 * Sends form-encoded POST requests to the SDK server on one background thread and hands each JSON
 * reply to a Callback on the main thread. start must run before post, and before start or after
 * stop, post fails at once through the same callback path. A reply counts as success only when its
 * code field is 0. Every outcome, including exceptions, goes through deliver, so callbacks never
 * run on the worker thread.
 */
package com.dralelin.sdk.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralelin.sdk.DralelinSdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 服务器的 http 客户端：表单 POST 在后台线程执行，JSON 应答交回主线程
 */
public class AimiHttpClient {
    private static AimiHttpClient instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread runs requests one at a time, in the order they were posted.
     */
    private ExecutorService executor;
    private boolean log;

    /**
     * 应答回调：code 为 0 时 onSuccess(应答)，服务器拒绝或请求失败时 onFailure(原因)，都在主线程
     */
    public interface Callback {
        void onSuccess(JSONObject json);

        void onFailure(String msg);
    }

    public static AimiHttpClient getInstance() {
        if (instance == null) {
            instance = new AimiHttpClient();
        }
        return instance;
    }

    /**
     * 启动客户端；log 为 true 时记录每个请求与应答
     */
    public void start(boolean log) {
        this.log = log;
        // A fresh executor is made on each call, so the client can be started again after stop.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 停止客户端，之后的请求以失败回调
     */
    public void stop() {
        executor.shutdown();
    }

    public void post(final String url, final Map<String, String> params, final Callback callback) {
        if (executor == null || executor.isShutdown()) {
            // This failure is also posted to the main thread, so the callback runs later and never
            // inside post.
            deliver(callback, null, "http client is not started");
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // A null value is sent empty, so uid=null gives "uid=".
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        // URLEncoder turns spaces into "+", so {a: "x y", b: "1"} becomes
                        // "a=x+y&b=1" in the map's iteration order.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // An HTTP error status makes getInputStream throw, which ends in onFailure
                    // with the exception text.
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    String answer = body.toString("UTF-8");
                    if (log) {
                        Log.i(DralelinSdk.TAG, url + " " + form + " -> " + answer);
                    }
                    JSONObject json = new JSONObject(answer);
                    // A missing code counts as -1. For example, {"code":3,"msg":"bad sign"} gives
                    // onFailure("bad sign") and {"code":0} gives onSuccess. A failure reply
                    // without msg gives an empty, non-null error, so it still reaches onFailure.
                    deliver(callback, json, json.optInt("code", -1) == 0 ? null : json.optString("msg"));
                } catch (Exception e) {
                    Log.e(DralelinSdk.TAG, url + " failed", e);
                    // A reply that is not a JSON object also lands here, because the JSONObject
                    // constructor throws.
                    deliver(callback, null, e.toString());
                }
            }
        });
    }

    private void deliver(final Callback callback, final JSONObject json, final String error) {
        handler.post(new Runnable() {
            public void run() {
                if (error == null) {
                    callback.onSuccess(json);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
