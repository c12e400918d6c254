// Stands in for AndEngine's TextureManager: the set of loaded textures.
package org.anddev.andengine.opengl.c;

import java.util.Collections;
import java.util.HashSet;

public class c {
    private final HashSet<a_2> loaded = new HashSet<>();

    // loadTexture(s)
    public void a(a_2... textures) {
        Collections.addAll(this.loaded, textures);
    }

    // reloadTextures: without GL there is nothing to upload again, so the loaded set stays as it is.
    public void a() {
    }

    // unloadTexture
    public void b(a_2 texture) {
        this.loaded.remove(texture);
    }

    public int engineLoadedCount() {
        return this.loaded.size();
    }
}
