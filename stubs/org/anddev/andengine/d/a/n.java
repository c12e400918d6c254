// Stands in for AndEngine's RotationByModifier; the folded duration is taken as 1 s.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class n extends c {
   private final float degrees;
   private float start;

   public n(float degrees) {
      super(1F, null);
      this.degrees = degrees;
   }

   @Override
   void begin(a_2 entity) {
      this.start = entity.engineRotation();
      super.begin(entity);
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.a_(this.start + this.degrees * fraction);
   }
}
