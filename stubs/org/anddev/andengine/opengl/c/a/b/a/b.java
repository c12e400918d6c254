// Stands in for AndEngine's ITextureBuilder and its TextureAtlasSourcePackingException.
package org.anddev.andengine.opengl.c.a.b.a;

import java.util.List;

public interface b {
    // pack: each size is {width, height}
    void a(int atlasWidth, int atlasHeight, List<int[]> sizes) throws a;

    class a extends Exception {
        public a(String message) {
            super(message);
        }
    }
}
