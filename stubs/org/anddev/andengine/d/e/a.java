// Stands in for AndEngine's AnimatedSprite (with TiledSprite): one tile wide, frame animations.
package org.anddev.andengine.d.e;

import java.util.Arrays;

public class a extends org.anddev.andengine.d.d.c {
   public interface a_2 {
      void a();
   }

   private final int tileCount;
   private int tileIndex;
   private boolean running;
   private long[] durations;
   private int[] frames;
   private int loopsLeft;
   private a_2 listener;
   private long total;
   private float progress;

   public a(float x, float y, org.anddev.andengine.opengl.c.d.c region) {
      super(x, y, region.getTileWidth(), region.getTileHeight());
      this.tileCount = region.getTileCount();
   }

   public void c(int tileIndex) {
      this.tileIndex = tileIndex;
   }

   // Tiles 0..n-1, looping.
   public void a(long[] durations) {
      this.animate(durations, null, -1, null);
   }

   // loopCount -1 loops forever, 0 plays once, n plays n + 1 times.
   public void a(long[] durations, int[] frames, int loopCount) {
      this.animate(durations, frames, loopCount, null);
   }

   public void a(long[] durations, int[] frames, int loopCount, a_2 listener) {
      this.animate(durations, frames, loopCount, listener);
   }

   public void a(long frameDuration, int loopCount, a_2 listener) {
      long[] durations = new long[this.tileCount];
      Arrays.fill(durations, frameDuration);
      this.animate(durations, null, loopCount, listener);
   }

   // The folded form: every tile once, 50 ms each (the pace of the box's own closing frames).
   public void a(a_2 listener) {
      this.a(50L, 0, listener);
   }

   public void t() {
      this.running = false;
   }

   public int engineTileIndex() {
      return this.tileIndex;
   }

   @Override
   protected void e(float secondsElapsed) {
      super.e(secondsElapsed);
      if(this.running) {
         this.advance(secondsElapsed);
      }
   }

   /**
    * This stub never checks durations against frames, while AndEngine's AnimatedSprite throws
    * IllegalArgumentException when their lengths differ. Here a frames array shorter than
    * durations fails only in frame(index), when the animation reaches an index past its end.
    */
   private void animate(long[] durations, int[] frames, int loopCount, a_2 listener) {
      this.durations = durations;
      this.frames = frames;
      this.loopsLeft = loopCount;
      this.listener = listener;
      this.total = 0;
      for(long duration : durations) {
         this.total += duration;
      }
      this.progress = 0;
      this.running = true;
      this.tileIndex = this.frame(0);
   }

   private void advance(float secondsElapsed) {
      this.progress += secondsElapsed * 1000;
      while(this.progress >= this.total) {
         if(this.loopsLeft == 0) {
            // The last frame stays; the listener may start the next animation.
            this.running = false;
            this.tileIndex = this.frame(this.durations.length - 1);
            if(this.listener != null) {
               this.listener.a();
            }
            return;
         }
         if(this.loopsLeft > 0) {
            --this.loopsLeft;
         }
         this.progress -= this.total;
      }
      int index = 0;
      for(long end = this.durations[0]; this.progress >= end; end += this.durations[index]) {
         ++index;
      }
      this.tileIndex = this.frame(index);
   }

   private int frame(int index) {
      return this.frames == null ? index : this.frames[index];
   }
}
