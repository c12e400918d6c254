// Base of the entity modifiers (AndEngine's BaseModifier): listener told of the start and the finish, once each.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

abstract class e implements h {
   private final h.a listener;
   private boolean started;
   private boolean done;

   e(h.a listener) {
      this.listener = listener;
   }

   public final float engineStep(float secondsElapsed, a_2 entity) {
      if(this.done) {
         return 0;
      }
      if(!this.started) {
         this.started = true;
         this.begin(entity);
         if(this.listener != null) {
            this.listener.a(entity);
         }
      }
      float used = this.run(secondsElapsed, entity);
      if(this.ended()) {
         this.done = true;
         if(this.listener != null) {
            this.listener.a(this, entity);
         }
      }
      return used;
   }

   public final boolean engineDone() {
      return this.done;
   }

   public void engineReset() {
      this.started = false;
      this.done = false;
   }

   void begin(a_2 entity) {
   }

   abstract float run(float secondsElapsed, a_2 entity);

   abstract boolean ended();
}
