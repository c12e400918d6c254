// Stands in for AndEngine's HUD (a CameraScene); with a camera set it is touched in camera coordinates.
package org.anddev.andengine.c.a.a;

public class a extends org.anddev.andengine.d.c.b {
   private org.anddev.andengine.c.a.b camera;

   public void a(org.anddev.andengine.c.a.b camera) {
      this.camera = camera;
   }

   @Override
   public boolean engineTouch(org.anddev.andengine.f.a.a_2 event) {
      return super.engineTouch(this.camera == null ? event : event.engineInCamera());
   }
}
