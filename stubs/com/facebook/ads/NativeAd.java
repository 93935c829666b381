// Stand-in for the Facebook native ad: it never fills, so its listener is never called and it has no
// content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    /** Loads the ad. */
    public void i() {
    }

    public void u() {
    }

    public String m() {
        return null;
    }

    public String n() {
        return null;
    }

    public String p() {
        return null;
    }

    public boolean k() {
        return false;
    }

    public String o() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickable) {
    }
}
