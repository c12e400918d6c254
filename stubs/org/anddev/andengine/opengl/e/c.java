// Stands in for AndEngine's VertexBuffer, the base of the in-tree TextVertexBuffer (opengl.e.b).
package org.anddev.andengine.opengl.e;

public class c {
    protected final int[] a;
    protected final org.anddev.andengine.opengl.d.a b_3;

    public c(int capacity) {
        this.a = new int[capacity];
        this.b_3 = new org.anddev.andengine.opengl.d.a(capacity);
    }

    // setHardwareBufferNeedsUpdate: there is no hardware buffer here.
    protected void e() {
    }
}
