// Stands in for AndEngine's FadeOutModifier; the folded duration is taken as 0.5 s.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class g extends c {
   public g() {
      this(null);
   }

   public g(h.a listener) {
      super(0.5F, listener);
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.d(1 - fraction);
   }
}
