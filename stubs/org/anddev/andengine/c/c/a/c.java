// Stands in for AndEngine's RatioResolutionPolicy; the render view keeps the size the layout gives it.
package org.anddev.andengine.c.c.a;

public class c {
    public c(float widthRatio, float heightRatio) {
    }
}
