// Stands in for AndEngine's ITexture, the common type of both texture atlases.
package org.anddev.andengine.opengl.c;

public interface a_2 {
}
