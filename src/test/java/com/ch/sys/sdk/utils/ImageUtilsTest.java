package com.ch.sys.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void fetchesAPictureAndGivesNullForABadUrl() throws Exception {
        Bitmap red = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so pixel (1, 1) must read back as exactly Color.RED.
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the OS pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Bitmap got = ImageUtils.getHttpBitmap(base + "/pic.png");
            assertEquals(3, got.getWidth());
            assertEquals(2, got.getHeight());
            assertEquals(Color.RED, got.getPixel(1, 1));
            // No context serves this path, so the server answers 404. That must give null, not an
            // exception.
            assertNull(ImageUtils.getHttpBitmap(base + "/missing.png"));
        } finally {
            server.stop(0);
        }
        // A null or malformed URL must also give null, even with no server running.
        assertNull(ImageUtils.getHttpBitmap(null));
        assertNull(ImageUtils.getHttpBitmap("not a url"));
    }
}
