// Stands in for AndEngine's DelayModifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class b extends c {
   public b(float duration) {
      this(duration, null);
   }

   public b(float duration, h.a listener) {
      super(duration, listener);
   }

   @Override
   void set(a_2 entity, float fraction) {
   }
}
