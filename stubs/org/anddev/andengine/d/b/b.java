// Stands in for AndEngine's Rectangle.
package org.anddev.andengine.d.b;

public class b extends org.anddev.andengine.d.d.c {
   public b(float x, float y, float width, float height) {
      super(x, y, width, height);
   }
}
