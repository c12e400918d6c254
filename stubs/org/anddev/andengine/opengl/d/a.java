// Stands in for AndEngine's FastFloatBuffer.
package org.anddev.andengine.opengl.d;

import java.nio.FloatBuffer;

public class a {
    private final FloatBuffer buffer;

    public a(int capacity) {
        // Heap-allocated, unlike AndEngine's direct native-order buffer.
        this.buffer = FloatBuffer.allocate(capacity);
    }

    // position(0)
    public void a() {
        this.buffer.position(0);
    }

    // put, the ints being raw float bits
    public void a(int[] rawFloatBits) {
        for (int bits : rawFloatBits) {
            this.buffer.put(Float.intBitsToFloat(bits));
        }
    }
}
