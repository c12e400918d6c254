// Stands in for the AdMob SDK's AdView (banner); there is no network, so every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class d_2 extends View {
    private a_2 listener;
    private boolean destroyed;

    public d_2(Context context) {
        super(context);
    }

    // setAdSize
    public void a(c_2 size) {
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

    // resume
    public void b() {
    }

    // destroy
    public void a() {
        this.destroyed = true;
    }

    /**
     * engineDestroyed has no counterpart in the AdMob AdView; it only reports whether a() was
     * called.
     */
    public boolean engineDestroyed() {
        return this.destroyed;
    }
}
