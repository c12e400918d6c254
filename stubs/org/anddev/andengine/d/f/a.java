// Stands in for AndEngine's ChangeableText: room for maxCharacters, text replaceable.
package org.anddev.andengine.d.f;

public class a extends b {
   public a(float x, float y, org.anddev.andengine.opengl.b.a font, String text, org.anddev.andengine.g.c align, int maxCharacters) {
      super(x, y, font, text, align, maxCharacters);
   }

   public void a(String text) {
      this.engineSetText(text);
   }
}
