// Stands in for AndEngine's FadeInModifier; the folded duration is taken as 0.5 s.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class f extends c {
   public f() {
      this(null);
   }

   public f(h.a listener) {
      super(0.5F, listener);
   }

   @Override
   void set(a_2 entity, float fraction) {
      entity.d(fraction);
   }
}
