// Stands in for AndEngine's IEntity.
package org.anddev.andengine.d;

public interface b_2 {
   void a(b_2 parent);

   void a(float red, float green, float blue);
}
