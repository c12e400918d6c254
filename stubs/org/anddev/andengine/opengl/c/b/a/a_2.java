// Stands in for AndEngine's BitmapTexture.BitmapTextureFormat.
package org.anddev.andengine.opengl.c.b.a;

public enum a_2 {
    RGB_565
}
