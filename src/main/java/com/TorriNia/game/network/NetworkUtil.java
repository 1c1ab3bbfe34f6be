/*
 * Runs one blocking HTTP GET per call on a fresh thread. It posts one message back to the given
 * handler whether or not the request worked, so the handler meets success and failure on the same
 * path.
 */
package com.TorriNia.game.network;

import android.os.Handler;

import com.TorriNia.game.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {

    /**
     * GETs the url off the main thread and hands the reply to the handler as message what,
     * its obj the body, or null when the request failed.
     */
    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        LogUtil.log("sendWxAPI", url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Ten-second connect and read limits bound how long the worker thread can
                    // hang. A timeout throws and leaves body null.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        // The body is set only after the whole stream is read, so a read that
                        // fails midway yields null rather than a partial reply.
                        body = out.toString("UTF-8");
                    }
                } catch (Exception e) {
                    LogUtil.log("sendWxAPI", "request failed:" + e);
                }
                handler.obtainMessage(what, body).sendToTarget();
            }
        }).start();
    }
}
