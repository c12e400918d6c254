// Stands in for the AdMob SDK's AdSize; the game only compares the instances.
package com.google.android.gms.ads;

public final class c_2 {
    // BANNER, 320x50
    public static final c_2 a_4 = new c_2();
    // FULL_BANNER, 468x60
    public static final c_2 b = new c_2();
    // LEADERBOARD, 728x90
    public static final c_2 d = new c_2();

    private c_2() {
    }
}
