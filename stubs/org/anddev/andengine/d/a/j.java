// Stands in for AndEngine's MoveModifier; the folded duration is taken as 0.3 s.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class j extends c {
   private final float fromX;
   private final float toX;
   private final float fromY;
   private final float toY;

   public j(float fromX, float toX, float fromY, float toY) {
      // As long as the scale it runs beside in the warp, so neither outlasts the other.
      super(0.3F, null);
      this.fromX = fromX;
      this.toX = toX;
      this.fromY = fromY;
      this.toY = toY;
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.a_(this.fromX + (this.toX - this.fromX) * fraction, this.fromY + (this.toY - this.fromY) * fraction);
   }
}
