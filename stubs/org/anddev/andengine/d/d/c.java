// Stands in for AndEngine's Shape (with RectangularShape): a sized entity that can be a touch area.
package org.anddev.andengine.d.d;

import org.anddev.andengine.d.a_2;

public abstract class c extends a_2 implements org.anddev.andengine.d.c.b.c {
   private float width;
   private float height;

   protected c(float x, float y, float width, float height) {
      super(x, y);
      this.engineResize(width, height);
   }

   // Size and both centres, as at construction; setWidth and friends keep the centres.
   protected final void engineResize(float width, float height) {
      this.width = width;
      this.height = height;
      this.engineRotationCenter(width / 2, height / 2);
      this.engineScaleCenter(width / 2, height / 2);
   }

   public float a() {
      return this.width;
   }

   public float e() {
      return this.height;
   }

   public float q() {
      return this.width * this.engineScaleX();
   }

   public float r() {
      return this.height * this.engineScaleY();
   }

   public void f(float width) {
      this.width = width;
   }

   public void g(float height) {
      this.height = height;
   }

   public void e(float width, float height) {
      this.width = width;
      this.height = height;
   }

   // Scale centre to the top-left corner.
   public void g_() {
      this.engineScaleCenter(0, 0);
   }

   // Blend function, horizontal flip and culling only matter to a renderer, which this stand-in has not.
   public void b(int sourceBlend) {
   }

   public void b(boolean flipped) {
   }

   public void p() {
   }

   public boolean a(org.anddev.andengine.f.a.a_2 event) {
      return false;
   }

   // Alpha 0 stays touchable; hidden entities (or children of hidden ones) do not.
   public boolean engineContains(float x, float y) {
      float[] point = {x, y};
      return this.engineShown() && this.engineToLocal(point)
            && point[0] >= 0 && point[1] >= 0 && point[0] <= this.width && point[1] <= this.height;
   }

   @Override
   protected float engineLocalWidth() {
      return this.width;
   }

   @Override
   protected float engineLocalHeight() {
      return this.height;
   }
}
