// Stands in for AndEngine's MoveYModifier; where the duration is folded it is taken as 0.5 s.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class l extends c {
   private final float from;
   private final float to;

   public l(float duration, float from, float to) {
      super(duration, null);
      this.from = from;
      this.to = to;
   }

   public l(float from, float to, h.a listener) {
      super(0.5F, listener);
      this.from = from;
      this.to = to;
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.a_(entity.b(), this.from + (this.to - this.from) * fraction);
   }
}
