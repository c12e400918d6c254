// Stands in for AndEngine's LoopEntityModifier, its loop count folded to "forever".
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class i extends e {
   private final h child;

   public i(h child) {
      super(null);
      this.child = child;
   }

   @Override
   float run(float secondsElapsed, a_2 entity) {
      float used = 0;
      while(used < secondsElapsed) {
         float step = this.child.engineStep(secondsElapsed - used, entity);
         used += step;
         if(!this.child.engineDone() || step == 0) {
            break;
         }
         this.child.engineReset();
      }
      return secondsElapsed;
   }

   @Override
   boolean ended() {
      return false;
   }

   @Override
   public void engineReset() {
      super.engineReset();
      this.child.engineReset();
   }
}
