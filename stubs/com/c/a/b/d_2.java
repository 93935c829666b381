// Stand-in for the file image loader: decodes the file behind a file:// URI into the view, telling the
// listener when it starts and when it completes or fails.
package com.c.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

public class d_2 {
    private static d_2 instance;

    public static d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(String uri, ImageView view, c_2 options, a_2 listener) {
        listener.a(uri, view);
        if (options.loadingImage != 0) {
            view.setImageResource(options.loadingImage);
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = options.config;
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(uri).getPath(), decodeOptions);
        if (bitmap == null) {
            if (options.failImage != 0) {
                view.setImageResource(options.failImage);
            }
            listener.a(uri, view, new b_2());
            return;
        }
        options.displayer.a(bitmap, view);
        listener.a(uri, view, bitmap);
    }
}
