// Stands in for AndEngine's RenderOptions.
package org.anddev.andengine.c.c;

public class b {
    // a render switch (for example disableExtensionVertexBufferObjects); nothing is rendered here
    public void a() {
    }
}
