// Stands in for AndEngine's SoundFactory.
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
    // createSoundFromAsset: a missing asset throws, as AssetManager.openFd does.
    public static a a(c manager, Context context, String assetPath) throws IOException {
        context.getAssets().open(assetPath).close();
        return new a(assetPath);
    }
}
