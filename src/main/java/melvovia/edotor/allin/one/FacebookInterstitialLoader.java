/*
 * Loads a Facebook ads SDK interstitial and shows it as soon as it loads, replacing the static
 * interstitialAd on each call. Errors appear as a short toast, and dismissal clears the shared
 * AdFlags.adPending flag.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialLoader
{
    static InterstitialAd interstitialAd;

    public static void loadFacebookInterstitial(final Context context)
    {
        interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onAdLoaded(Ad ad)
            {
                // show is called on the static field, which a later call to
                // loadFacebookInterstitial may already have replaced.
                interstitialAd.show();

            }

            @Override
            public void onError(Ad ad, AdError error)
            {
                // The message is the word error followed by the AdError's string form.
                Toast.makeText(context, "error" + error, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onInterstitialDisplayed(Ad ad)
            {

            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                // Dismissal is the only place here that clears AdFlags.adPending.
                AdFlags.adPending = false;
            }
        });
    }


}
