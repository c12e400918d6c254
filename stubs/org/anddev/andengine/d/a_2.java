// Stands in for AndEngine's Entity: transform, colour, visibility, children (f_3), modifiers, update and draw.
package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.g.f;

public class a_2 implements b_2 {
   protected f<b_2> f_3;
   private final float initialX;
   private final float initialY;
   private b_2 parent;
   private float x;
   private float y;
   private float rotation;
   private float scaleX = 1;
   private float scaleY = 1;
   private float rotationCenterX;
   private float rotationCenterY;
   private float scaleCenterX;
   private float scaleCenterY;
   private float red = 1;
   private float green = 1;
   private float blue = 1;
   private float alpha = 1;
   private boolean visible = true;
   private ArrayList<h> modifiers;

   public a_2() {
      this(0, 0);
   }

   protected a_2(float x, float y) {
      this.initialX = x;
      this.initialY = y;
      this.x = x;
      this.y = y;
   }

   public void b(b_2 child) {
      if(this.f_3 == null) {
         this.f_3 = new f<>(4);
      }
      this.f_3.add(child);
      child.a(this);
   }

   public void a(b_2 parent) {
      this.parent = parent;
   }

   public b_2 a(int index) {
      return this.f_3.get(index);
   }

   public int f() {
      return this.f_3 == null ? 0 : this.f_3.size();
   }

   public void g() {
      for(b_2 child : this.children()) {
         child.a((b_2)null);
      }
      if(this.f_3 != null) {
         this.f_3.clear();
      }
   }

   public void a(h modifier) {
      if(this.modifiers == null) {
         this.modifiers = new ArrayList<>();
      }
      this.modifiers.add(modifier);
   }

   public boolean b(h modifier) {
      return this.modifiers != null && this.modifiers.remove(modifier);
   }

   public void i() {
      if(this.modifiers != null) {
         this.modifiers.clear();
      }
   }

   // No update handlers are ever registered here.
   public void h() {
   }

   public void a_(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public float b() {
      return this.x;
   }

   public float c() {
      return this.y;
   }

   public void a_(float degrees) {
      this.rotation = degrees;
   }

   public void c(float scale) {
      this.scaleX = scale;
      this.scaleY = scale;
   }

   public void b(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public void a(float red, float green, float blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public void d(float alpha) {
      this.alpha = alpha;
   }

   public void a(boolean visible) {
      this.visible = visible;
   }

   public boolean f_() {
      return this.visible;
   }

   public void l() {
      this.visible = true;
      this.x = this.initialX;
      this.y = this.initialY;
      this.rotation = 0;
      this.scaleX = 1;
      this.scaleY = 1;
      this.red = 1;
      this.green = 1;
      this.blue = 1;
      this.alpha = 1;
      if(this.modifiers != null) {
         for(h modifier : this.modifiers) {
            modifier.engineReset();
         }
      }
      for(b_2 child : this.children()) {
         ((a_2)child).l();
      }
   }

   // onManagedUpdate: modifiers first (finished ones are dropped), then the children.
   protected void e(float secondsElapsed) {
      if(this.modifiers != null) {
         for(h modifier : this.modifiers.toArray(new h[0])) {
            if(this.modifiers.contains(modifier)) {
               modifier.engineStep(secondsElapsed, this);
               if(modifier.engineDone()) {
                  this.modifiers.remove(modifier);
               }
            }
         }
      }
      for(b_2 child : this.children()) {
         ((a_2)child).engineUpdate(secondsElapsed);
      }
   }

   // onManagedDraw: no GL here, so drawing an entity means drawing its visible children.
   protected void c(GL10 gl, org.anddev.andengine.c.a.b camera) {
      for(b_2 child : this.children()) {
         ((a_2)child).engineDraw(gl, camera);
      }
   }

   public final void engineUpdate(float secondsElapsed) {
      this.e(secondsElapsed);
   }

   public final void engineDraw(GL10 gl, org.anddev.andengine.c.a.b camera) {
      if(this.visible) {
         this.c(gl, camera);
      }
   }

   public float engineRotation() {
      return this.rotation;
   }

   protected final float engineScaleX() {
      return this.scaleX;
   }

   protected final float engineScaleY() {
      return this.scaleY;
   }

   protected final void engineRotationCenter(float x, float y) {
      this.rotationCenterX = x;
      this.rotationCenterY = y;
   }

   protected final void engineScaleCenter(float x, float y) {
      this.scaleCenterX = x;
      this.scaleCenterY = y;
   }

   protected float engineLocalWidth() {
      return 0;
   }

   protected float engineLocalHeight() {
      return 0;
   }

   // Visible itself and through every parent.
   protected final boolean engineShown() {
      return this.visible && (this.up() == null || this.up().engineShown());
   }

   // Root coordinates -> this entity's own coordinates; false when a scale of 0 collapses it.
   protected final boolean engineToLocal(float[] point) {
      if(this.up() != null && !this.up().engineToLocal(point)) {
         return false;
      }
      if(this.scaleX == 0 || this.scaleY == 0) {
         return false;
      }
      float px = point[0] - this.x;
      float py = point[1] - this.y;
      if(this.rotation != 0) {
         double radians = Math.toRadians(-this.rotation);
         float cos = (float)Math.cos(radians);
         float sin = (float)Math.sin(radians);
         float dx = px - this.rotationCenterX;
         float dy = py - this.rotationCenterY;
         px = this.rotationCenterX + dx * cos - dy * sin;
         py = this.rotationCenterY + dx * sin + dy * cos;
      }
      point[0] = this.scaleCenterX + (px - this.scaleCenterX) / this.scaleX;
      point[1] = this.scaleCenterY + (py - this.scaleCenterY) / this.scaleY;
      return true;
   }

   /**
    * engineChildren and the engine geometry helpers in this class have no counterpart in
    * AndEngine's Entity; this returns the live child list itself, not a copy.
    */
   public List<b_2> engineChildren() {
      return this.f_3 == null ? Collections.<b_2>emptyList() : this.f_3;
   }

   public boolean engineVisible() {
      return this.visible;
   }

   public float engineSceneX() {
      return this.bounds()[0];
   }

   public float engineSceneY() {
      return this.bounds()[1];
   }

   public float engineWidth() {
      float[] bounds = this.bounds();
      return bounds[2] - bounds[0];
   }

   public float engineHeight() {
      float[] bounds = this.bounds();
      return bounds[3] - bounds[1];
   }

   private a_2 up() {
      return this.parent instanceof a_2 ? (a_2)this.parent : null;
   }

   private b_2[] children() {
      return this.f_3 == null ? new b_2[0] : this.f_3.toArray(new b_2[0]);
   }

   // Axis-aligned box of the four corners in root coordinates: min x, min y, max x, max y.
   private float[] bounds() {
      float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
      for(int corner = 0; corner < 4; ++corner) {
         float[] point = {corner % 2 == 0 ? 0 : this.engineLocalWidth(), corner < 2 ? 0 : this.engineLocalHeight()};
         for(a_2 entity = this; entity != null; entity = entity.up()) {
            entity.toParent(point);
         }
         bounds[0] = Math.min(bounds[0], point[0]);
         bounds[1] = Math.min(bounds[1], point[1]);
         bounds[2] = Math.max(bounds[2], point[0]);
         bounds[3] = Math.max(bounds[3], point[1]);
      }
      return bounds;
   }

   // Own coordinates -> parent coordinates: scale about the scale centre, rotate about the rotation
   // centre, then translate.
   private void toParent(float[] point) {
      float px = this.scaleCenterX + (point[0] - this.scaleCenterX) * this.scaleX;
      float py = this.scaleCenterY + (point[1] - this.scaleCenterY) * this.scaleY;
      if(this.rotation != 0) {
         double radians = Math.toRadians(this.rotation);
         float cos = (float)Math.cos(radians);
         float sin = (float)Math.sin(radians);
         float dx = px - this.rotationCenterX;
         float dy = py - this.rotationCenterY;
         px = this.rotationCenterX + dx * cos - dy * sin;
         py = this.rotationCenterY + dx * sin + dy * cos;
      }
      point[0] = px + this.x;
      point[1] = py + this.y;
   }
}
