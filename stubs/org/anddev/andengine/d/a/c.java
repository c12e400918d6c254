// Base of the timed modifiers (AndEngine's BaseDurationModifier).
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

abstract class c extends e {
   private final float duration;
   private float elapsed;

   c(float duration, h.a listener) {
      super(listener);
      this.duration = duration;
   }

   @Override
   void begin(a_2 entity) {
      this.elapsed = 0;
      this.set(entity, 0);
   }

   @Override
   final float run(float secondsElapsed, a_2 entity) {
      float used = Math.min(secondsElapsed, this.duration - this.elapsed);
      this.elapsed += used;
      this.set(entity, this.duration > 0 ? this.elapsed / this.duration : 1);
      return used;
   }

   @Override
   final boolean ended() {
      return this.elapsed >= this.duration;
   }

   abstract void set(a_2 entity, float fraction);
}
