// Stand-in for the Google interstitial ad behind InterstitialAd: it never fills, so it is never loaded
// and never shows.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.b_2;
import com.google.android.gms.ads.reward.c;

public final class arg {

    public arg(Context context) {
    }

    public void a(AdListener listener) {
    }

    public void a(aoj listener) {
    }

    public void a(AdRequest request) {
    }

    public void a(b_2 listener) {
    }

    public void a(c listener) {
    }

    public void a(String adUnitId) {
    }

    public void a(boolean immersive) {
    }

    public boolean a() {
        return false;
    }

    public void c() {
    }

    public void b(boolean enabled) {
    }

    public Bundle b() {
        return new Bundle();
    }
}
