// Stands in for AndEngine's ColorBackground (nothing to draw without a renderer).
package org.anddev.andengine.d.c.a;

public class b implements d {
   /**
    * The colour arguments are dropped in this stub, unlike AndEngine's ColorBackground, which
    * keeps them and clears the screen with that colour.
    */
   public b(float red, float green, float blue) {
   }
}
