// Stands in for AndEngine's IModifier.
package org.anddev.andengine.g.a;

public interface f {
}
