// Stands in for AndEngine's IBackground.
package org.anddev.andengine.d.c.a;

public interface d {
}
