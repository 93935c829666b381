// Stand-in for the Google ad request; the stand-in ads never fill it.
package com.google.android.gms.ads;

public final class AdRequest {

    public AdRequest a() {
        return this;
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
