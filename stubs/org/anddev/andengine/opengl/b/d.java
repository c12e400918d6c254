// Stands in for AndEngine's Letter: one glyph's metrics in pixels.
package org.anddev.andengine.opengl.b;

public class d {
    // advance
    public final int a;
    // quad width
    public final int b;

    d(int advance, int width) {
        this.a = advance;
        this.b = width;
    }
}
