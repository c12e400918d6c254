// Stands in for AndEngine's SequenceEntityModifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class p extends e {
   private final h[] children;
   private int current;

   public p(h... children) {
      super(null);
      this.children = children;
   }

   @Override
   float run(float secondsElapsed, a_2 entity) {
      float used = 0;
      while(this.current < this.children.length) {
         used += this.children[this.current].engineStep(secondsElapsed - used, entity);
         if(!this.children[this.current].engineDone()) {
            break;
         }
         ++this.current;
         if(used >= secondsElapsed) {
            break;
         }
      }
      return used;
   }

   @Override
   boolean ended() {
      return this.current >= this.children.length;
   }

   @Override
   public void engineReset() {
      super.engineReset();
      this.current = 0;
      for(h child : this.children) {
         child.engineReset();
      }
   }
}
