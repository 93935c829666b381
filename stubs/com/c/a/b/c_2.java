// Stand-in for the file image loader's display options and their builder.
package com.c.a.b;

import android.graphics.Bitmap;

import com.c.a.b.a.d;
import com.c.a.b.c.c;

public class c_2 {
    int loadingImage;
    int failImage;
    Bitmap.Config config = Bitmap.Config.ARGB_8888;
    c displayer = new c();

    public static class a_2 {
        private final c_2 options = new c_2();

        /** The image shown while loading. */
        public a_2 a(int resId) {
            options.loadingImage = resId;
            return this;
        }

        /** The image shown when loading fails. */
        public a_2 c(int resId) {
            options.failImage = resId;
            return this;
        }

        /** Memory cache: the stand-in decodes every time. */
        public a_2 a() {
            return this;
        }

        /** Disk cache: the stand-in reads the file itself. */
        public a_2 b() {
            return this;
        }

        /** Scale type: the stand-in decodes at full size. */
        public a_2 a(d scaleType) {
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            options.config = config;
            return this;
        }

        /** Delay before loading: the stand-in loads at once. */
        public a_2 e(int delay) {
            return this;
        }

        public a_2 a(c displayer) {
            options.displayer = displayer;
            return this;
        }

        public c_2 c() {
            return options;
        }
    }
}
