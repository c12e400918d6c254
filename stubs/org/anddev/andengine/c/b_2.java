// Stands in for AndEngine's LimitedFPSEngine; its frame rate is the base engine's loop.
package org.anddev.andengine.c;

public class b_2 extends a_2 {
    public b_2(org.anddev.andengine.c.c.a_2 options) {
        super(options);
    }
}
