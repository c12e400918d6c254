// Stands in for AndEngine's ParallelEntityModifier: the children run together; it finishes when all have.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class m extends e {
   private final h[] children;

   public m(h... children) {
      super(null);
      this.children = children;
   }

   @Override
   float run(float secondsElapsed, a_2 entity) {
      float used = 0;
      for(h child : this.children) {
         used = Math.max(used, child.engineStep(secondsElapsed, entity));
      }
      return used;
   }

   @Override
   boolean ended() {
      for(h child : this.children) {
         if(!child.engineDone()) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void engineReset() {
      super.engineReset();
      for(h child : this.children) {
         child.engineReset();
      }
   }
}
