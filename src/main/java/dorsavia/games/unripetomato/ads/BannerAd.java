/*
 * Wraps one banner view, placed into the layout it is given, and forwards the two base methods it
 * overrides to an AdCallback: a(int) goes to onBannerFailed and a() goes to showBanner(1). loadAd
 * and showAd post their view calls to the UI thread.
 */
package dorsavia.games.unripetomato.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;

public final class BannerAd extends a_2
{
    private b_2 adRequest;
    private d_2 adView;
    private Activity activity;
    private String adUnitId;
    private AdCallback listener;

    public BannerAd(Activity _activity, c_2 adSize, FrameLayout adLayoutMain, AdCallback listener)
    {
        this.activity = _activity;
        this.listener = listener;
        this.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1";

        // The unit id ends as AD_UNIT_ID_3 for size c_2.d and AD_UNIT_ID_2 for any other size.
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
        if(adSize == c_2.d)
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3";
        else if(adSize == c_2.a_4)
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";

        // One request is built here and reused by every loadAd call.
        adRequest = new b_2.a().a();
        // Create an ad.
        adView = new d_2(_activity);
        adView.a(adSize);
        adView.a(adUnitId);
        adView.setBackgroundColor(0);
        adLayoutMain.addView(adView);

        adView.a(this);
    }

    public final void loadAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            public final void run()
            {
                adView.a(adRequest);
            }
        });

    }

    public final void showAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            public final void run()
            {
                adView.b();
            }
        });
    }

    public final void destroyAd()
    {
        // Runs on the caller's thread, unlike loadAd and showAd.
        if(adView != null)
            adView.a();
    }

    @Override
    public final void a(int errorCode)
    {
        super.a(errorCode);
        listener.onBannerFailed();

    }
    @Override
    public final void a()
    {
        super.a();
        listener.showBanner(1);


    }
}
