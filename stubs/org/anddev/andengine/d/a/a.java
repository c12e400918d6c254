// Stands in for AndEngine's AlphaModifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class a extends c {
   private final float from;
   private final float to;

   public a(float duration, float from, float to) {
      this(duration, from, to, null);
   }

   public a(float duration, float from, float to, h.a listener) {
      super(duration, listener);
      this.from = from;
      this.to = to;
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.d(this.from + (this.to - this.from) * fraction);
   }
}
