/*
 * Each MyLib object sends one request. The constructor returns at once, a new thread does the
 * blocking HTTP work, and a Handler on the main looper carries the result back. The two locals,
 * body and error, decide which of the two listener methods runs.
 */
package com.mylibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL over HTTP off the main thread, then hands the body to onSuccess, or the failure to
 * onFail, on the main thread.
 */
public class MyLib {

    public interface MyListener {
        void onSuccess(String res);

        void onFail(String res);
    }

    /**
     * The fetch starts as a side effect of construction, so every new MyLib sends a fresh request;
     * the class has no separate start or cancel call.
     */
    public MyLib(Context context, final String url, final MyListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    // This is set before the status check, so a reply other than 200, such as 404,
                    // reaches onFail as "HTTP 404" while body stays null.
                    error = "HTTP " + code;
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        // The body is decoded as UTF-8 whatever charset the server sends. An empty
                        // 200 body gives "", which is non-null and so still goes to onSuccess.
                        body = out.toString("UTF-8");
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    // body is still null on this path, so onFail receives e.toString() in place of
                    // the HTTP status text.
                    error = e.toString();
                }
                // body is reassigned above, so it is copied into a final local that the inner
                // Runnable can capture.
                final String res = body;
                final String fail = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (res != null) {
                            listener.onSuccess(res);
                        } else {
                            listener.onFail(fail);
                        }
                    }
                });
            }
        }).start();
    }
}
