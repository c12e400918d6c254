// Stands in for AndEngine's TouchEvent, in the coordinates of the scene it is handed to.
package org.anddev.andengine.f.a;

import android.view.MotionEvent;

public class a_2 {
   private final int action;
   private final float x;
   private final float y;
   private final float cameraX;
   private final float cameraY;

   public a_2(int action, float x, float y, float cameraX, float cameraY) {
      this.action = action;
      this.x = x;
      this.y = y;
      this.cameraX = cameraX;
      this.cameraY = cameraY;
   }

   public boolean f() {
      return this.action == MotionEvent.ACTION_DOWN;
   }

   public boolean g() {
      return this.action == MotionEvent.ACTION_UP;
   }

   public boolean h() {
      return this.action == MotionEvent.ACTION_MOVE;
   }

   public float c() {
      return this.y;
   }

   public float engineX() {
      return this.x;
   }

   public float engineCameraX() {
      return this.cameraX;
   }

   public float engineCameraY() {
      return this.cameraY;
   }

   // The same event in camera coordinates, for camera scenes.
   public a_2 engineInCamera() {
      return new a_2(this.action, this.cameraX, this.cameraY, this.cameraX, this.cameraY);
   }
}
