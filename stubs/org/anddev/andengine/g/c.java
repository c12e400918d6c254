// Stands in for AndEngine's HorizontalAlign.
package org.anddev.andengine.g;

public enum c {
   LEFT,
   CENTER,
   RIGHT
}
