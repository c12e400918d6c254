// Stands in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from their PNG's header.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;

public class b {
    // the sun/moon strip's folded layout
    private static final int SUN_COLUMNS = 4;
    private static final int SUN_ROWS = 1;

    private static String basePath = "";

    // setAssetBasePath
    public static void a(String path) {
        basePath = path;
    }

    // createFromAsset at (texX, 0)
    public static org.anddev.andengine.opengl.c.d.b a(a_2 atlas, Context context, String asset, int texX) {
        // The atlas and texX are ignored in this stub, so the region is neither placed nor
        // bounds-checked. AndEngine adds the image to the atlas at that spot and rejects a
        // position that does not fit.
        int[] size = size(context, asset);
        return new org.anddev.andengine.opengl.c.d.b(size[0], size[1]);
    }

    // createTiledFromAsset with position and layout folded: a strip of 4 columns, 1 row
    public static org.anddev.andengine.opengl.c.d.c a(a_2 atlas, Context context, String asset) {
        int[] size = size(context, asset);
        return new org.anddev.andengine.opengl.c.d.c(size[0], size[1], SUN_COLUMNS, SUN_ROWS);
    }

    // createFromAsset into a buildable atlas
    public static org.anddev.andengine.opengl.c.d.b a(c atlas, Context context, String asset) {
        int[] size = size(context, asset);
        atlas.toPlace.add(size);
        return new org.anddev.andengine.opengl.c.d.b(size[0], size[1]);
    }

    // createTiledFromAsset into a buildable atlas
    public static org.anddev.andengine.opengl.c.d.c a(c atlas, Context context, String asset, int columns, int rows) {
        int[] size = size(context, asset);
        atlas.toPlace.add(size);
        return new org.anddev.andengine.opengl.c.d.c(size[0], size[1], columns, rows);
    }

    // The PNG's IHDR width and height. A missing or unreadable asset is logged and gives 0x0, as AndEngine's asset source does.
    private static int[] size(Context context, String asset) {
        String path = basePath + asset;
        try (DataInputStream in = new DataInputStream(context.getAssets().open(path))) {
            in.skipBytes(16);
            return new int[] {in.readInt(), in.readInt()};
        } catch (IOException e) {
            Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + path, e);
            return new int[2];
        }
    }
}
