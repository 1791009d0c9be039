package com.alrebex.rcommonlib.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.alrebex.rcommonlib.nohttp.BasicRequest;
import com.alrebex.rcommonlib.nohttp.RequestMethod;
import com.alrebex.rcommonlib.tools.ThreadPoolManage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs requests on the SDK's worker pool (ThreadPoolManage) over HttpURLConnection (redirects are
 * not followed, so a 3xx is an answer) and calls the listener back on the main thread.
 */
public final class AsyncRequestExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MILLIS = 10_000;

    private AsyncRequestExecutor() {
    }

    public static void execute(int what, BasicRequest<?> request, OnResponseListener<String> listener) {
        MAIN.post(() -> listener.onStart(what));
        ThreadPoolManage.runOnSubThread(() -> {
            Response<String> response;
            try {
                response = perform(request);
            } catch (Exception e) {
                response = new Response<>(0, null, e);
            }
            Response<String> result = response;
            MAIN.post(() -> {
                if (result.getException() == null) listener.onSucceed(what, result);
                else listener.onFailed(what, result);
                listener.onFinish(what);
            });
        });
    }

    static Response<String> perform(BasicRequest<?> request) throws Exception {
        String form = encode(request.params);
        boolean post = request.method == RequestMethod.POST;
        String url = request.url;
        if (!post && !form.isEmpty()) url += (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(request.method.name());
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
            }
            return new Response<>(code, body.toString("UTF-8"), null);
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(Map<String, Object> params) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (out.length() > 0) out.append('&');
            out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return out.toString();
    }
}
