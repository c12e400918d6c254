// Stands in for AndEngine's Scene: background, non-modal child scene, touch areas, scene touch listener.
package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class b extends org.anddev.andengine.d.a_2 {
   public interface b_2 {
      boolean a_(org.anddev.andengine.f.a.a_2 event);
   }

   public interface c {
      boolean a(org.anddev.andengine.f.a.a_2 event);

      boolean engineContains(float x, float y);
   }

   private final ArrayList<c> touchAreas = new ArrayList<>();
   private b childScene;
   private b parentScene;
   private b_2 touchListener;
   /**
    * This stays null until a background is set in this stub, while AndEngine's Scene starts with a
    * black ColorBackground, so engineBackground can return null here.
    */
   private org.anddev.andengine.d.c.a.d background;

   public void a(b childScene) {
      childScene.parentScene = this;
      this.childScene = childScene;
   }

   public void a(b_2 listener) {
      this.touchListener = listener;
   }

   public void a(c area) {
      this.touchAreas.add(area);
   }

   public void a(org.anddev.andengine.d.c.a.d background) {
      this.background = background;
   }

   public boolean o() {
      return this.childScene != null;
   }

   public b p() {
      return this.childScene;
   }

   // back(): drops this scene's child and detaches this scene from its parent.
   public void q() {
      this.z();
      if(this.parentScene != null) {
         this.parentScene.z();
         this.parentScene = null;
      }
   }

   public void z() {
      this.childScene = null;
   }

   public void s() {
      this.touchAreas.clear();
   }

   // Only reached from SceneManager.l(); taken as clearChildScene.
   public void t() {
      this.z();
   }

   @Override
   public void l() {
      super.l();
      this.z();
   }

   @Override
   protected void e(float secondsElapsed) {
      b child = this.childScene;
      if(this.background instanceof org.anddev.andengine.d.c.a.e) {
         ((org.anddev.andengine.d.c.a.e)this.background).engineSprite().engineUpdate(secondsElapsed);
      }
      super.e(secondsElapsed);
      if(child != null) {
         child.engineUpdate(secondsElapsed);
      }
   }

   @Override
   protected void c(GL10 gl, org.anddev.andengine.c.a.b camera) {
      if(this.background instanceof org.anddev.andengine.d.c.a.e) {
         ((org.anddev.andengine.d.c.a.e)this.background).engineSprite().engineDraw(gl, camera);
      }
      super.c(gl, camera);
      if(this.childScene != null) {
         this.childScene.engineDraw(gl, camera);
      }
   }

   // Child scene first; then the touch areas, last registered first, until one returns true; then the
   // scene touch listener.
   public boolean engineTouch(org.anddev.andengine.f.a.a_2 event) {
      if(this.childScene != null && this.childScene.engineTouch(event)) {
         return true;
      }
      c[] areas = this.touchAreas.toArray(new c[0]);
      for(int index = areas.length - 1; index >= 0; --index) {
         if(areas[index].engineContains(event.engineX(), event.c()) && areas[index].a(event)) {
            return true;
         }
      }
      return this.touchListener != null && this.touchListener.a_(event);
   }

   public List<c> engineTouchAreas() {
      return this.touchAreas;
   }

   public b engineChildScene() {
      return this.childScene;
   }

   public org.anddev.andengine.d.c.a.d engineBackground() {
      return this.background;
   }
}
