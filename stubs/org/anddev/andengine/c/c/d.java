// Stands in for AndEngine's WakeLockOptions.
package org.anddev.andengine.c.c;

public enum d {
    SCREEN_ON
}
