// Stand-in for the file image loader's plain displayer: puts the bitmap into the view.
package com.c.a.b.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class c {

    public void a(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
