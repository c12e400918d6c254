// Stands in for the AdMob SDK's AdListener (com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads;

public abstract class a_2 {

    // onAdLoaded
    public void a() {
    }

    // onAdFailedToLoad
    public void a(int errorCode) {
    }

    // onAdClosed
    public void b() {
    }

    // onAdOpened
    public void c() {
    }
}
