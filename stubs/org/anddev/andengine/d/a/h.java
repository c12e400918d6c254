// Stands in for AndEngine's IEntityModifier and its IEntityModifierListener.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public interface h extends org.anddev.andengine.g.a.f {
   // Runs up to secondsElapsed on the entity and returns the seconds used.
   float engineStep(float secondsElapsed, a_2 entity);

   boolean engineDone();

   void engineReset();

   interface a {
      void a(Object item);

      void a(org.anddev.andengine.g.a.f modifier, Object item);
   }
}
