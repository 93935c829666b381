// Stand-in for a Google ads listener type that InterstitialAd passes on; nothing implements it here.
package com.google.android.gms.ads.reward;

public interface b_2 {
}
