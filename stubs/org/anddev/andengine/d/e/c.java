// Stands in for AndEngine's Sprite: a shape the size of its region's image.
package org.anddev.andengine.d.e;

public class c extends org.anddev.andengine.d.d.c {
   public c(float x, float y, org.anddev.andengine.opengl.c.d.b region) {
      super(x, y, region.b(), region.c());
   }
}
