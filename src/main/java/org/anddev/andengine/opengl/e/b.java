/*
 * Builds vertex data for multi-line text. For each character it writes two triangles as six x, y
 * pairs stored as float bits, and each line is shifted sideways by its alignment. Lines are placed
 * font.b() plus font.a() apart. The filled array is then pushed into the buffer and the superclass
 * e runs.
 */
package org.anddev.andengine.opengl.e;

import org.anddev.andengine.opengl.b.d;

public final class b extends c {
   private final org.anddev.andengine.g.c alignment;

   public b(int characterCount, org.anddev.andengine.g.c alignment) {
      // 12 values per character: six vertices (two triangles) of two coordinates each
      super(characterCount * 12);
      this.alignment = alignment;
   }

   /**
    * lines and lineWidths must match in length, and the total character count must not exceed the
    * count given to the constructor, or the writes run past the array.
    */
   public final synchronized void a(org.anddev.andengine.opengl.b.a font, int maxLineWidth, int[] lineWidths, String[] lines) {
      int[] vertices = a;
      int index = 0;
      int lineHeight = font.b();
      int lineCount = lines.length;

      for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
         String line = lines[lineIndex];
         int x = 0;
         switch(this.alignment) {
         case CENTER:
            // Centred lines start half the spare width in; e.g. a maximum of 200 and a line of 120
            // give x = 40, while right alignment gives 80.
            x = maxLineWidth - lineWidths[lineIndex] >> 1;
            break;
         case RIGHT:
            x = maxLineWidth - lineWidths[lineIndex];
            break;
         default:
            break;
         }

         int y = lineIndex * (font.b() + font.a());
         // Coordinates are stored as raw float bits in the int array, so the buffer receives float
         // values.
         int topBits = Float.floatToRawIntBits((float)y);

         for(int charIndex = 0; charIndex < line.length(); ++charIndex) {
            d glyph = font.a(line.charAt(charIndex));
            int right = glyph.b + x;
            int leftBits = Float.floatToRawIntBits((float)x);
            int rightBits = Float.floatToRawIntBits((float)right);
            int bottomBits = Float.floatToRawIntBits((float)(y + lineHeight));
            vertices[index++] = leftBits;
            vertices[index++] = topBits;
            vertices[index++] = leftBits;
            vertices[index++] = bottomBits;
            vertices[index++] = rightBits;
            vertices[index++] = bottomBits;
            vertices[index++] = rightBits;
            vertices[index++] = bottomBits;
            vertices[index++] = rightBits;
            vertices[index++] = topBits;
            vertices[index++] = leftBits;
            vertices[index++] = topBits;
            // The pen advances by the glyph's a field, which may differ from its drawn width b.
            x += glyph.a;
         }
      }

      org.anddev.andengine.opengl.d.a buffer = this.b_3;
      buffer.a();
      buffer.a(vertices);
      buffer.a();
      super.e();
   }
}
