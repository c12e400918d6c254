// Stands in for AndEngine's MoveXModifier with an ease function; the folded duration is taken as 5 s.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class k extends c {
   private final float from;
   private final float to;
   private final org.anddev.andengine.g.a.a.a ease;

   public k(float from, float to, org.anddev.andengine.g.a.a.a ease) {
      super(5F, null);
      this.from = from;
      this.to = to;
      this.ease = ease;
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.a_(this.from + (this.to - this.from) * this.ease.a(fraction), entity.c());
   }
}
