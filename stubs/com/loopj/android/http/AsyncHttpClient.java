// Stand-in for android-async-http's client: a GET over HttpURLConnection on a background thread,
// with the answer delivered on the main thread.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import b.a.a.a.e_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AsyncHttpClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout = 10000;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void get(final String url, final RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                e_2[] headers = null;
                byte[] body = null;
                Throwable error = null;
                try {
                    String query = params == null ? "" : params.toString();
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    status = connection.getResponseCode();
                    List<e_2> headerList = new ArrayList<>();
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        for (String value : header.getValue()) {
                            headerList.add(new e_2(header.getKey(), value));
                        }
                    }
                    headers = headerList.toArray(new e_2[0]);
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? new byte[0] : readAll(in);
                    connection.disconnect();
                    if (status / 100 != 2) {
                        error = new IOException("HTTP " + status);
                    }
                } catch (IOException e) {
                    error = e;
                }
                deliver(responseHandler, status, headers, body, error);
            }
        }).start();
    }

    private void deliver(final AsyncHttpResponseHandler responseHandler, final int status, final e_2[] headers,
                         final byte[] body, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    responseHandler.onSuccess(status, headers, body);
                } else {
                    responseHandler.onFailure(status, headers, body, error);
                }
                responseHandler.onFinish();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
