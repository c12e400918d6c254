// Stands in for AndEngine's Sound (not a Music): each play is recorded, no audio output.
package org.anddev.andengine.a.b;

import java.util.ArrayList;
import java.util.List;

public class a {
    /**
     * enginePlayed has no AndEngine counterpart; it records every play.
     */
    public static final List<String> enginePlayed = new ArrayList<>();

    private final String assetPath;

    a(String assetPath) {
        this.assetPath = assetPath;
    }

    // play
    public void g() {
        enginePlayed.add(this.assetPath);
    }

    public String engineAssetPath() {
        return this.assetPath;
    }
}
