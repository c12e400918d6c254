// Stands in for AndEngine's SmartList (the child list type).
package org.anddev.andengine.g;

import java.util.ArrayList;

public class f<E> extends ArrayList<E> {
   public f(int capacity) {
      super(capacity);
   }
}
