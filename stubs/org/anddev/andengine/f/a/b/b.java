// Stands in for AndEngine's ScrollDetector, here only the home of its listener interface.
package org.anddev.andengine.f.a.b;

public abstract class b {
   public interface a {
      void a(float distanceX, float distanceY);
   }
}
