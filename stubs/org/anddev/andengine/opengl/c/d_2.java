// Stands in for AndEngine's TextureOptions presets; nothing is filtered without GL, so they only differ by identity.
package org.anddev.andengine.opengl.c;

public class d_2 {
    public static final d_2 a = new d_2();
    public static final d_2 b = new d_2();
    public static final d_2 f = new d_2();

    private d_2() {
    }
}
