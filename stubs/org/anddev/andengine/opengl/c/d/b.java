// Stands in for AndEngine's TextureRegion: the pixel size of the image it was made from.
package org.anddev.andengine.opengl.c.d;

public class b {
    private final int width;
    private final int height;

    public b(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // getWidth
    public int b() {
        return this.width;
    }

    // getHeight
    public int c() {
        return this.height;
    }

    // deepCopy
    public b m() {
        return new b(this.width, this.height);
    }
}
