// Stands in for AndEngine's SpriteBackground: the scene updates and draws its sprite.
package org.anddev.andengine.d.c.a;

public class e implements d {
   private final org.anddev.andengine.d.e.c sprite;

   public e(org.anddev.andengine.d.e.c sprite) {
      this.sprite = sprite;
   }

   public org.anddev.andengine.d.e.c engineSprite() {
      return this.sprite;
   }
}
