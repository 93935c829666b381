/*
 * Decodes the app's launcher icon resource into a bitmap once, at construction, and exposes it
 * through the public icon field.
 */
package melvovia.edotor.allin.one.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kms.photoslideshow.R;

public class AppIconHolder {
    private Context context;
    public Bitmap icon;

    public AppIconHolder(Context context) {
        this.context = context;
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }
}
