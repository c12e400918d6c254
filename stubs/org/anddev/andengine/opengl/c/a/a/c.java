// Stands in for AndEngine's BuildableBitmapTextureAtlas: it collects image sizes and packs them on build.
package org.anddev.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class c implements org.anddev.andengine.opengl.c.a_2 {
    private final int width;
    private final int height;
    final ArrayList<int[]> toPlace = new ArrayList<>();

    public c(int width, int height, org.anddev.andengine.opengl.c.d_2 options) {
        this.width = width;
        this.height = height;
    }

    // build: packs the images added since the last build into the whole atlas, as AndEngine does.
    public void a(org.anddev.andengine.opengl.c.a.b.a.b builder) throws org.anddev.andengine.opengl.c.a.b.a.b.a {
        builder.a(this.width, this.height, this.toPlace);
        this.toPlace.clear();
    }
}
