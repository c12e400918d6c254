// Stands in for AndEngine's ScaleModifier; the fully folded form is taken as 0.5 s from 1 to 1.5.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class o extends c {
   private final float from;
   private final float to;

   public o() {
      this(0.5F, 1F, 1.5F, null);
   }

   public o(float duration, float from, float to, h.a listener) {
      super(duration, listener);
      this.from = from;
      this.to = to;
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.c(this.from + (this.to - this.from) * fraction);
   }
}
