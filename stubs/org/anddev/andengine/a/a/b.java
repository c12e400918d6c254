// Stands in for AndEngine's MusicFactory.
package org.anddev.andengine.a.a;

import android.content.Context;

import java.io.IOException;

public class b {
    // createMusicFromAsset: a missing asset throws, as AssetManager.openFd does.
    public static a a(c manager, Context context, String assetPath) throws IOException {
        context.getAssets().open(assetPath).close();
        a music = new a(assetPath);
        manager.add(music);
        return music;
    }
}
