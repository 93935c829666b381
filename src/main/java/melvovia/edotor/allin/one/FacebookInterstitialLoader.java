package melvovia.edotor.allin.one;

import android.content.Context;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialLoader
{
    /**
     * Holds the most recent interstitial. Each load replaces it, and the callbacks below read this
     * field, not the one created at the time.
     */
    static InterstitialAd interstitialAd;

    public static void loadFacebookInterstitial(final Context context)
    {
        interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        interstitialAd.a();
        interstitialAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void a(Ad ad)
            {
                interstitialAd.b();

            }

            @Override
            public void onError(Ad ad, AdError error)
            {
                // Errors reach the user only as a toast. Callers of the loader get no result.
                Toast.makeText(context, "error" + error, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void b(Ad ad)
            {

            }

            @Override
            public void c(Ad ad)
            {

            }

            @Override
            public void d(Ad ad)
            {

            }

            @Override
            public void e(Ad ad)
            {
                // Callback e is the only place here that clears AdFlags.adPending.
                AdFlags.adPending = false;
            }
        });
    }


}
