// Stands in for AndEngine's TiledTextureRegion: an image cut into columns x rows tiles.
package org.anddev.andengine.opengl.c.d;

public class c {
    private final int width;
    private final int height;
    private final int columns;
    private final int rows;

    public c(int width, int height, int columns, int rows) {
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
    }

    // getWidth: the whole image
    public int b() {
        return this.width;
    }

    // getHeight: the whole image
    public int c() {
        return this.height;
    }

    // deepCopy
    public c p() {
        return new c(this.width, this.height, this.columns, this.rows);
    }

    public int getTileCount() {
        return this.columns * this.rows;
    }

    public int getTileWidth() {
        return this.width / this.columns;
    }

    public int getTileHeight() {
        return this.height / this.rows;
    }
}
