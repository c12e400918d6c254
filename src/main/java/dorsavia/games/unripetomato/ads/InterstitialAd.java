/*
 * Wraps one interstitial built at construction and forwards the four base methods it overrides to
 * an InterstitialCallback: a(int) as failed, a() as loaded, c() as opened and b() as closed.
 * loadAd and showAd post their calls to the UI thread.
 */
package dorsavia.games.unripetomato.ads;

import android.app.Activity;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e_2;

public final class InterstitialAd extends a_2
{
    private b_2 adRequest;
    private e_2 interstitial;
    private Activity activity;
    private InterstitialCallback listener;

    public InterstitialAd(Activity _activity, InterstitialCallback listener)
    {
        this.activity = _activity;
        this.listener = listener;
        // Built once and reused by every load.
        adRequest = new b_2.a().a();

        // Create an ad.
        interstitial = new e_2(activity);
        interstitial.a("ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_4");
        interstitial.a(this);

    }

    public final void loadAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            public final void run()
            {
                interstitial.a(adRequest);
            }
        });

    }

    public final boolean showAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            public final void run()
            {
                // The show call runs only if this check on the interstitial passes when the
                // runnable runs.
                if (interstitial.a())
                {
                    interstitial.b();
                }
            }
        });
        // Returns true at once, before the posted runnable has run and whatever the check above
        // decides.
        return true;
    }

    @Override
    public final void a(int errorCode)
    {
        super.a(errorCode);
        listener.onInterstitialFailed();

    }
    @Override
    public final void a()
    {
        super.a();
        listener.onInterstitialLoaded();

    }
    @Override
    public final void c()
    {
        super.c();
        listener.onInterstitialOpened();


    }
    @Override
    public final void b()
    {
        super.b();
        listener.onInterstitialClosed();


    }
}
