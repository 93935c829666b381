// Stand-in for the Google ads app-event listener type that InterstitialAd passes on.
package com.google.android.gms.internal.ads;

public interface aoj {
}
