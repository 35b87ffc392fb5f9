// A small working replacement for xUtils 2's HttpUtils: real HTTP over HttpURLConnection on a
// background thread (a POST sends the given form parameters), the result delivered to the
// callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    public <T> void send(final HttpRequest.HttpMethod method, final String url,
                         final RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Each call starts its own daemon thread and returns nothing. In xUtils 2, send runs on the
     * library's thread pool and returns an HttpHandler that can cancel the request.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url,
                         final RequestParams params, final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                HttpException error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(encode(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod(method.name());
                    if (method == HttpRequest.HttpMethod.POST) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        if (params != null) out.write(params.formBody().getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        error = new HttpException(code + " " + conn.getResponseMessage(), null);
                    } else {
                        body = read(conn.getInputStream());
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    error = new HttpException(e.toString(), e);
                }
                final String result = body;
                final HttpException failure = error;
                main.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // Only onSuccess or onFailure is ever called. The body always arrives as a
                        // String cast to T. xUtils 2 also calls onStart and onLoading on the
                        // callback, and this RequestCallBack has neither.
                        if (failure != null) callBack.onFailure(failure, failure.getMessage());
                        else callBack.onSuccess(new ResponseInfo<T>((T) result));
                    }
                });
            }
        }, "HttpUtils");
        thread.setDaemon(true);
        thread.start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Percent-encodes what a URL may not hold as is (spaces, non-ASCII, stray %), keeping the rest. */
    static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = url.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            boolean escape = b == '%'
                    ? !(i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2]))
                    : b <= 0x20 || b >= 0x7f || "\"<>\\^`{|}".indexOf(b) >= 0;
            if (escape) sb.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
            else sb.append((char) b);
        }
        return sb.toString();
    }

    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }
}
