// Stands in for AndEngine's Camera (centre, zoom, HUD, chase entity) and the engine's frame and touch entry points.
package org.anddev.andengine.c.a;

import org.anddev.andengine.d.a_2;

public class b {
   private final float width;
   private final float height;
   protected float centerX;
   protected float centerY;
   private float zoom = 1;
   private org.anddev.andengine.c.a.a.a hud;
   private org.anddev.andengine.d.b_2 chaseEntity;

   public b(float width, float height) {
      this.width = width;
      this.height = height;
      this.centerX = width / 2;
      this.centerY = height / 2;
   }

   public void b(float centerX, float centerY) {
      this.centerX = centerX;
      this.centerY = centerY;
   }

   public void c(float dx, float dy) {
      this.b(this.centerX + dx, this.centerY + dy);
   }

   public void b(float zoomFactor) {
      this.zoom = zoomFactor;
   }

   public void a(org.anddev.andengine.c.a.a.a hud) {
      this.hud = hud;
      if(hud != null) {
         hud.a(this);
      }
   }

   public org.anddev.andengine.c.a.a.a j() {
      return this.hud;
   }

   public void a(org.anddev.andengine.d.b_2 entity) {
      this.chaseEntity = entity;
   }

   // Camera movement for one frame: centre on the chase entity's middle.
   protected void engineMove(float secondsElapsed) {
      if(this.chaseEntity != null) {
         a_2 entity = (a_2)this.chaseEntity;
         this.b(entity.engineSceneX() + entity.engineWidth() / 2, entity.engineSceneY() + entity.engineHeight() / 2);
      }
   }

   /**
    * Drawing passes a null GL10, so nothing reaches the screen; AndEngine draws the scene and HUD
    * through OpenGL.
    */
   public void engineFrame(org.anddev.andengine.d.c.b scene, float secondsElapsed) {
      this.engineMove(secondsElapsed);
      if(scene != null) {
         scene.engineUpdate(secondsElapsed);
      }
      if(this.hud != null) {
         this.hud.engineUpdate(secondsElapsed);
      }
      if(scene != null) {
         scene.engineDraw(null, this);
      }
      if(this.hud != null) {
         this.hud.engineDraw(null, this);
      }
   }

   // The HUD gets the event first (it converts to camera coordinates), then the scene in scene coordinates.
   public boolean engineTouch(org.anddev.andengine.d.c.b scene, int action, float surfaceX, float surfaceY, int surfaceWidth, int surfaceHeight) {
      float cameraX = surfaceX * this.engineWidth() / surfaceWidth;
      float cameraY = surfaceY * this.engineHeight() / surfaceHeight;
      org.anddev.andengine.f.a.a_2 event = new org.anddev.andengine.f.a.a_2(action, this.engineMinX() + cameraX, this.engineMinY() + cameraY, cameraX, cameraY);
      if(this.hud != null && this.hud.engineTouch(event)) {
         return true;
      }
      return scene != null && scene.engineTouch(event);
   }

   public float engineMinX() {
      return this.centerX - this.engineWidth() / 2;
   }

   public float engineMinY() {
      return this.centerY - this.engineHeight() / 2;
   }

   public float engineWidth() {
      return this.width / this.zoom;
   }

   public float engineHeight() {
      return this.height / this.zoom;
   }

   public org.anddev.andengine.c.a.a.a engineHud() {
      return this.hud;
   }
}
