// Stands in for AndEngine's FontManager: the set of loaded fonts.
package org.anddev.andengine.opengl.b;

import java.util.HashSet;

public class c {
    private final HashSet<a> loaded = new HashSet<>();

    // loadFont
    public void a(a font) {
        this.loaded.add(font);
    }
}
