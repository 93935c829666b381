// Stand-in for the asynchronous web client: a real HTTP GET with the parameters on a worker thread, its
// handler called on the main thread, with success for a 2xx status and failure otherwise.
package com.b.a.a;

import a.a.a.a.e_2;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {

    public void a(final String url, final o params, final s handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                final List<e_2> headers = new ArrayList<>();
                String body = null;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params.toQuery()).openConnection();
                    status = connection.getResponseCode();
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        for (String value : header.getValue()) {
                            headers.add(new e_2(header.getKey(), value));
                        }
                    }
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    body = out.toString("UTF-8");
                } catch (IOException e) {
                    error = e;
                }
                final int statusCode = status;
                final String responseString = body;
                final Throwable throwable = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        e_2[] headerArray = headers.toArray(new e_2[0]);
                        if (throwable == null && statusCode / 100 == 2) {
                            handler.a(statusCode, headerArray, responseString);
                        } else {
                            handler.a(statusCode, headerArray, responseString, throwable);
                        }
                    }
                });
            }
        }).start();
    }
}
