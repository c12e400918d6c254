// Stands in for AndEngine's BitmapTextureAtlas; its regions are placed by the caller, so it keeps nothing.
package org.anddev.andengine.opengl.c.a.a;

public class a_2 implements org.anddev.andengine.opengl.c.a_2 {
    /**
     * Both sizes are ignored here with no power-of-two check, unlike AndEngine's
     * BitmapTextureAtlas, which throws IllegalArgumentException for such sizes.
     */
    public a_2(int width, int height, org.anddev.andengine.opengl.c.d_2 options) {
    }

    public a_2(int width, int height, org.anddev.andengine.opengl.c.b.a.a_2 format, org.anddev.andengine.opengl.c.d_2 options) {
    }
}
