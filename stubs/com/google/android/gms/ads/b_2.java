// Stands in for the AdMob SDK's AdRequest and its nested Builder.
package com.google.android.gms.ads;

public final class b_2 {

    private b_2() {
    }

    public static final class a {

        public a() {
        }

        // build
        public b_2 a() {
            return new b_2();
        }
    }
}
