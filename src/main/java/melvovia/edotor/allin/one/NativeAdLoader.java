/*
 * Loads a Facebook ads SDK native ad and builds its view into a LinearLayout the caller supplies.
 * loadNativeAd creates the ad, attaches a listener and starts the load. On success the listener
 * hands the ad to inflateNativeAd, which inflates the ad layout, fills its text fields and
 * registers the views for clicks and impressions. The latest ad and its inflated container are
 * kept in static fields.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kms.photoslideshow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader class for FAN Native Ads
 */
public class NativeAdLoader
{
    static NativeAd nativeAd;
    static LinearLayout adContainer;

    /**
     * Each call creates a new ad bound to the given holder. The layout is only inflated into that
     * holder from onAdLoaded.
     */
    public static void loadNativeAd(final Context context, final LinearLayout nativeAdHolder)
    {
        nativeAd = new NativeAd(context, "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener()
        {
            @Override
            public void onError(Ad ad, AdError error)
            {
                // Load errors only produce a toast; the holder is left unchanged.
                Toast.makeText(context, "error" + error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdLoaded(Ad ad)
            {

                // This reads the static nativeAd field rather than the callback's ad argument.
                inflateNativeAd(nativeAd, nativeAdHolder, context);

            }

            @Override
            public void onMediaDownloaded(Ad ad)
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
        });
        nativeAd.loadAd();
    }

    private static void inflateNativeAd(NativeAd nativeAd, LinearLayout adLayout, Context context)
    {
        try
        {
            // Detaches the ad from any views it was registered with before, ahead of registering
            // the new container.
            nativeAd.unregisterView();
            adContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_ad_lays, adLayout, false);
            // The container is added, not swapped in, so a second successful load into the same
            // holder adds a second ad layout.
            adLayout.addView(adContainer);
            LinearLayout adChoicesContainer = (LinearLayout) adContainer.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
            AdIconView nativeAdIcon = (AdIconView) adContainer.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adContainer.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) adContainer.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) adContainer.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) adContainer.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adContainer.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when there is no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // Only the title and the call-to-action button take clicks; the icon and media views
            // are passed separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Any exception, such as a missing view ID or a wrong cast, ends inflation silently
            // and leaves in place the views added so far.
            nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);

        } catch (Exception ex) {}
    }
}
