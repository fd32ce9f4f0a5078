/*
 * Stand-in for the Fast Android Networking library's request (see AndroidNetworking). It sends
 * the request with HttpURLConnection on a background thread, a POST's body parameters
 * form-encoded, and hands the answer, parsed as JSON, to the listener on the main thread; a failed
 * connection or an answer that is not JSON goes to onError. Nothing is cached.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private static final List<ANRequest> RUNNING = new ArrayList<>();

    private final Builder builder;
    private volatile boolean cancelled;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> body = new LinkedHashMap<>();
        private Object tag;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder addBodyParameter(Map<String, String> params) {
            body.putAll(params);
            return this;
        }

        /** Every request goes to the network: this stand-in has no cache. */
        public Builder getResponseOnlyFromNetwork() {
            return this;
        }

        public Builder doNotCacheResponse() {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static void cancel(Object tag) {
        synchronized (RUNNING) {
            for (ANRequest request : RUNNING) {
                request.cancelled |= tag.equals(request.builder.tag);
            }
        }
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        Handler main = new Handler(Looper.getMainLooper());
        NETWORK.execute(() -> {
            JSONObject answer;
            try {
                answer = new JSONObject(send());
            } catch (Exception e) {
                main.post(() -> finish(() -> listener.onError(new ANError(e))));
                return;
            }
            main.post(() -> finish(() -> listener.onResponse(answer)));
        });
    }

    /** On the main thread: the request is done, and its listener hears of it unless cancelled. */
    private void finish(Runnable tellListener) {
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
        if (!cancelled) {
            tellListener.run();
        }
    }

    private String send() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            connection.setRequestMethod(builder.method);
            if (builder.method.equals("POST")) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> field : builder.body.entrySet()) {
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
