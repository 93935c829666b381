/*
 * Offers two static helpers: a connectivity check, and an interstitial loader that shows the ad as
 * soon as it finishes loading. The single static interstitialAd field is replaced on every load
 * call, so only the latest request is referenced.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Helper class for common ad related methods
 */
public class AdHelper
{
    static InterstitialAd interstitialAd;

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null test turns
        // that into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void loadInterstitialAd(final Context context)
    {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new ContextAdListener(context)
        {
            @Override
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                // This reads the static field, so it checks whichever ad was created last.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }
        });
    }
}
