// Stands in for AndEngine's BlackPawnTextureBuilder: the same packing rule, keeping only whether every image fits.
package org.anddev.andengine.opengl.c.a.b.a;

import java.util.ArrayList;
import java.util.List;

public class a implements b {
    private final int spacing;

    public a(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void a(int atlasWidth, int atlasHeight, List<int[]> sizes) throws b.a {
        List<int[]> sorted = new ArrayList<>(sizes);
        // widest first, then tallest
        sorted.sort((p, q) -> p[0] != q[0] ? q[0] - p[0] : q[1] - p[1]);
        Node root = new Node(0, 0, atlasWidth, atlasHeight);
        for (int[] size : sorted) {
            if (!root.insert(size[0], size[1], atlasWidth, atlasHeight, this.spacing)) {
                throw new b.a("Could not pack: " + size[0] + "x" + size[1]);
            }
        }
    }

    private static final class Node {
        private final int left;
        private final int top;
        private final int width;
        private final int height;
        private Node first;
        private Node second;
        private boolean used;

        Node(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        boolean insert(int w, int h, int atlasWidth, int atlasHeight, int spacing) {
            if (this.first != null) {
                return this.first.insert(w, h, atlasWidth, atlasHeight, spacing) || this.second.insert(w, h, atlasWidth, atlasHeight, spacing);
            }
            if (this.used) {
                return false;
            }
            // No spacing is needed where the image meets the atlas's right or bottom edge.
            int needW = w == this.width && this.left + w == atlasWidth ? w : w + spacing;
            int needH = h == this.height && this.top + h == atlasHeight ? h : h + spacing;
            if (needW > this.width || needH > this.height) {
                return false;
            }
            if (needW == this.width && needH == this.height) {
                this.used = true;
                return true;
            }
            if (this.width - needW >= this.height - needH) {
                this.first = new Node(this.left, this.top, w + spacing, this.height);
                this.second = new Node(this.left + w + spacing, this.top, this.width - w - spacing, this.height);
            } else {
                this.first = new Node(this.left, this.top, this.width, h + spacing);
                this.second = new Node(this.left, this.top + h + spacing, this.width, this.height - h - spacing);
            }
            return this.first.insert(w, h, atlasWidth, atlasHeight, spacing);
        }
    }
}
