package melvovia.edotor.allin.one;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Google ad listener with empty callbacks that keeps the context it was created with
 */
public class ContextAdListener extends AdListener //Google Listener
{
    private Context context;

    public ContextAdListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int i)
    {
        // The switch has no cases, so every error code is ignored and subclasses calling super get
        // no behaviour from it.
        switch (i)
        {
        }
    }

    /**
     * All callbacks are empty, so subclasses override only what they need and may still call
     * super.
     */
    @Override
    public void onAdLoaded()
    {

    }

    @Override
    public void onAdOpened()
    {

    }

    @Override
    public void onAdLeftApplication()
    {

    }

    @Override
    public void onAdClosed()
    {

    }
}
