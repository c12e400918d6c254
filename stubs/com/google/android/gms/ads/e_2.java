// Stands in for the AdMob SDK's InterstitialAd; there is no network, so every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class e_2 {
    private a_2 listener;

    public e_2(Context context) {
    }

    // setAdUnitId
    public void a(String unitId) {
    }

    // setAdListener
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // loadAd: the failure (3, no fill) reaches the listener on the main thread after this returns.
    public void a(b_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(3);
            }
        });
    }

    // isLoaded: nothing ever loads.
    public boolean a() {
        return false;
    }

    // show
    public void b() {
    }
}
