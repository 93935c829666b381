// Stand-in for the URL image loader: shows the placeholder, then the image fetched from the URL and
// decoded on a worker thread.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class e_2 {
    private String url;
    private int placeholder;
    private boolean centerCrop;

    public static e_2 b(Context context) {
        return new e_2();
    }

    public e_2 a(String url) {
        this.url = url;
        return this;
    }

    public e_2 a(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Crops the image to fill the view. */
    public e_2 c() {
        centerCrop = true;
        return this;
    }

    public void a(final ImageView view) {
        view.setImageResource(placeholder);
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException ignored) {
                    // the placeholder stays
                }
            }
        }).start();
    }
}
