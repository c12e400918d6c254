// Stands in for AndEngine's Text, laid out by the in-tree opengl.e.b.
package org.anddev.andengine.d.f;

public class b extends org.anddev.andengine.d.d.c {
   private final org.anddev.andengine.opengl.b.a font;
   private final org.anddev.andengine.opengl.e.b vertices;
   private String text;

   public b(float x, float y, org.anddev.andengine.opengl.b.a font, String text) {
      this(x, y, font, text, org.anddev.andengine.g.c.LEFT);
   }

   public b(float x, float y, org.anddev.andengine.opengl.b.a font, String text, org.anddev.andengine.g.c align) {
      this(x, y, font, text, align, text.replace("\n", "").length());
   }

   protected b(float x, float y, org.anddev.andengine.opengl.b.a font, String text, org.anddev.andengine.g.c align, int capacity) {
      super(x, y, 0, 0);
      this.font = font;
      this.vertices = new org.anddev.andengine.opengl.e.b(capacity, align);
      this.engineSetText(text);
   }

   // Width of the widest line; height lines * line height + gaps. Both centres move to the new middle.
   protected final void engineSetText(String text) {
      this.text = text;
      String[] lines = text.split("\n", -1);
      int[] widths = new int[lines.length];
      int maxWidth = 0;
      for(int line = 0; line < lines.length; ++line) {
         for(int index = 0; index < lines[line].length(); ++index) {
            widths[line] += this.font.a(lines[line].charAt(index)).a;
         }
         maxWidth = Math.max(maxWidth, widths[line]);
      }
      this.vertices.a(this.font, maxWidth, widths, lines);
      this.engineResize(maxWidth, lines.length * this.font.b() + (lines.length - 1) * this.font.a());
   }

   public String engineText() {
      return this.text;
   }
}
