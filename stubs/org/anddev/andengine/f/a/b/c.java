// Stands in for AndEngine's SurfaceScrollDetector, measuring in camera (screen) coordinates.
package org.anddev.andengine.f.a.b;

public class c extends b {
   private final b.a listener;
   /**
    * This starts false in this stub, so c returns false until a(true) is called. AndEngine's
    * detectors start enabled.
    */
   private boolean enabled;
   private boolean triggered;
   private float lastX;
   private float lastY;

   public c(b.a listener) {
      this.listener = listener;
   }

   public void a(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean c(org.anddev.andengine.f.a.a_2 event) {
      if(!this.enabled) {
         return false;
      }
      float x = event.engineCameraX();
      float y = event.engineCameraY();
      if(event.f()) {
         this.lastX = x;
         this.lastY = y;
         this.triggered = false;
      } else if(event.h()) {
         float distanceX = x - this.lastX;
         float distanceY = y - this.lastY;
         // A drag starts reporting once it has gone past 10 units.
         if(this.triggered || Math.abs(distanceX) > 10 || Math.abs(distanceY) > 10) {
            this.listener.a(distanceX, distanceY);
            this.lastX = x;
            this.lastY = y;
            this.triggered = true;
         }
      }
      return true;
   }
}
