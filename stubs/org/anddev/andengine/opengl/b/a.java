// Stands in for AndEngine's Font: line and glyph metrics measured from the TTF with java.awt, no glyph texture.
package org.anddev.andengine.opengl.b;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.util.HashMap;

public class a {
    private final Font font;
    private final FontRenderContext context = new FontRenderContext(null, true, true);
    private final int lineHeight;
    private final int lineGap;
    private final HashMap<Character, d> letters = new HashMap<>();

    a(Font font) {
        this.font = font;
        LineMetrics metrics = font.getLineMetrics("", this.context);
        this.lineHeight = (int) Math.ceil(metrics.getAscent() + metrics.getDescent());
        this.lineGap = (int) Math.ceil(metrics.getLeading());
    }

    // getLineGap
    public int a() {
        return this.lineGap;
    }

    // getLineHeight
    public int b() {
        return this.lineHeight;
    }

    // getLetter
    public d a(char character) {
        d letter = this.letters.get(character);
        if (letter == null) {
            GlyphVector glyph = this.font.createGlyphVector(this.context, String.valueOf(character));
            letter = new d(Math.round(glyph.getGlyphMetrics(0).getAdvance()), glyph.getGlyphPixelBounds(0, this.context, 0, 0).width);
            this.letters.put(character, letter);
        }
        return letter;
    }
}
