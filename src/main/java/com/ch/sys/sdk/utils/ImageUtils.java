/*
 * Downloads an image and decodes it into a Bitmap. The result is null when the URL is null or
 * malformed, when connecting or reading throws an IOException, or when the bytes cannot be
 * decoded. All failures are only logged.
 */
package com.ch.sys.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {
    public static Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            Logger.i("url:" + url);
            if (url != null) {
                myFileUrl = new URL(url);
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    // The 5000 ms limit covers connection setup only; no read timeout is set here.
                    conn.setConnectTimeout(5000);
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream inputStream = conn.getInputStream();
                    // `decodeStream` returns null for data it cannot decode, and that null passes
                    // straight to the caller.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    Logger.e("IOException->" + e.getMessage());
                }
            } else {
                Logger.e("system is safe");

            }

        } catch (MalformedURLException e) {
            Logger.e("MalformedURLException->" + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }


}
