// Stands in for AndEngine's FontFactory: a Font from an asset TTF at a pixel size.
package org.anddev.andengine.opengl.b;

import android.content.Context;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

public class b {
    private static String basePath = "";

    // setAssetBasePath
    public static void a(String path) {
        basePath = path;
    }

    // createFromAsset: a missing font throws, as Typeface.createFromAsset does.
    public static a a(org.anddev.andengine.opengl.c.a.a.a_2 atlas, Context context, String asset, float size) {
        try (InputStream in = context.getAssets().open(basePath + asset)) {
            return new a(Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(size));
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException("Font asset not found " + basePath + asset, e);
        }
    }
}
