// Stand-in for the file image loader's listener: started, completed, cancelled, failed.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;

public interface a_2 {
    void a(String imageUri, View view);

    void a(String imageUri, View view, Bitmap loadedImage);

    void b(String imageUri, View view);

    void a(String imageUri, View view, b_2 failReason);
}
