// Stands in for AndEngine's SmoothCamera: the centre glides toward the set target at the maximum velocity.
package org.anddev.andengine.c.a;

public class c extends b {
   private float targetX;
   private float targetY;
   private float maxVelocityX = 50000;
   private float maxVelocityY = 50000;

   public c(float width, float height) {
      super(width, height);
      this.targetX = this.centerX;
      this.targetY = this.centerY;
   }

   @Override
   public void b(float centerX, float centerY) {
      this.targetX = centerX;
      this.targetY = centerY;
   }

   // setBoundsEnabled: no bounds are ever set here.
   public void a(boolean enabled) {
   }

   public void c(float maxVelocityX) {
      this.maxVelocityX = maxVelocityX;
   }

   public void d(float maxVelocityX, float maxVelocityY) {
      this.maxVelocityX = maxVelocityX;
      this.maxVelocityY = maxVelocityY;
   }

   // Two setters whose values were folded away; nothing here depends on them.
   public void m() {
   }

   public void n() {
   }

   @Override
   protected void engineMove(float secondsElapsed) {
      super.engineMove(secondsElapsed);
      float stepX = this.maxVelocityX * secondsElapsed;
      float stepY = this.maxVelocityY * secondsElapsed;
      super.b(this.centerX + Math.max(-stepX, Math.min(stepX, this.targetX - this.centerX)),
            this.centerY + Math.max(-stepY, Math.min(stepY, this.targetY - this.centerY)));
   }
}
