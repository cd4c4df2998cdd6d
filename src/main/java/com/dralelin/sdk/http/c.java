/*
 * A singleton client that posts URL-encoded forms to the SDK server on one background thread. It
 * hands the parsed JSON answer back on the main thread through a Handler. a(boolean) must run
 * first to create the executor; before that, or after a() shuts it down, requests fail at once
 * through callback b. Requests run one at a time in submission order. An answer counts as success
 * only when its code is 0; anything else, a missing code included, goes to b.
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
public class c {
    private static c e;
    private final Handler f = new Handler(Looper.getMainLooper());
    private ExecutorService g;
    /**
     * When set, each request form and raw answer is logged.
     */
    private boolean h;

    /**
     * 应答回调：code 为 0 时 a(应答)，服务器拒绝或请求失败时 b(原因)，都在主线程
     */
    public interface a {
        void a(JSONObject json);

        void b(String msg);
    }

    public static c b() {
        if (e == null) {
            e = new c();
        }
        return e;
    }

    /**
     * 启动客户端；log 为 true 时记录每个请求与应答
     */
    public void a(boolean log) {
        h = log;
        // Each start makes a new single-thread executor.
        g = Executors.newSingleThreadExecutor();
    }

    /**
     * 停止客户端，之后的请求以失败回调
     */
    public void a() {
        g.shutdown();
    }

    public void a(final String url, final Map<String, String> params, final a callback) {
        if (g == null || g.isShutdown()) {
            // Even this failure is posted, so the callback runs later on the main thread, never
            // inside this call.
            a(callback, null, "http client is not started");
            return;
        }
        g.execute(new Runnable() {
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // A null value is sent as empty, e.g. an unset roleid goes as "roleid=".
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        // "&" goes only between pairs, and keys and values are UTF-8 URL-encoded,
                        // so "a b" becomes "a+b".
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each get 10 s; a timeout throws and reaches b through
                    // the catch.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // getInputStream throws on HTTP error statuses, so a 4xx or 5xx reply becomes
                    // a failure carrying the exception text.
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    String answer = body.toString("UTF-8");
                    if (h) {
                        Log.i(DralelinSdk.TAG, url + " " + form + " -> " + answer);
                    }
                    JSONObject json = new JSONObject(answer);
                    // {"code":0,"uid":"u1"} goes to a. {"code":3,"msg":"user_id is empty"} goes to
                    // b with "user_id is empty". A non-zero code without msg still fails, with "",
                    // because optString never returns null.
                    a(callback, json, json.optInt("code", -1) == 0 ? null : json.optString("msg"));
                } catch (Exception e) {
                    Log.e(DralelinSdk.TAG, url + " failed", e);
                    // A bad URL, an I/O error and a body that is not JSON all land here, and the
                    // message is the exception's toString.
                    a(callback, null, e.toString());
                }
            }
        });
    }

    /**
     * A null error selects success. Posting to the main-looper Handler keeps every callback off
     * the worker thread.
     */
    private void a(final a callback, final JSONObject json, final String error) {
        f.post(new Runnable() {
            public void run() {
                if (error == null) {
                    callback.a(json);
                } else {
                    callback.b(error);
                }
            }
        });
    }
}
