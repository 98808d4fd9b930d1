package com.jl.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a url-encoded form off the main thread and hands the answer to the listener on the main
 * thread; an error or an empty body goes to onFailure.
 */
public class HttpClient {
    /**
     * Bound to the main looper, so listeners always run on the main thread, whichever thread
     * called post.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * params must not be null; a null value is sent as an empty string.
     */
    public static void post(Context context, final String url, final ResponseListener listener, final Map<String, String> params) {
        // Each call starts a thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                int code = -1;
                String error = "";
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read each allow 10 s, so a stalled server fails after about 20 s
                    // at most.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // Pairs follow the map's iteration order, e.g. {a=1, b=x y} gives
                        // "a=1&b=x+y".
                        if (form.length() > 0) form.append('&');
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // Any status other than 200 leaves body null, so the listener gets onFailure
                    // with that status and an empty message.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        // read returns -1 at the end, which ends the loop; 0 cannot occur with a
                        // non-empty buffer.
                        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                        in.close();
                        body = bytes.toString("UTF-8");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // The code stays -1 if the failure came before a status was read. A throwable
                    // without a message gives the text "null".
                    error = String.valueOf(e.getMessage());
                }
                final String response = body;
                final int errorNo = code;
                final String msg = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 200 with an empty body also counts as failure, with errorNo 200 and an
                        // empty message.
                        if (response == null || response.length() == 0) {
                            listener.onFailure(errorNo, msg);
                        } else {
                            listener.onResponse(response);
                        }
                    }
                });
            }
        }).start();
    }
}
