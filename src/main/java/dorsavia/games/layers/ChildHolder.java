/*
 * Lazily creates its child list with room for 80 entries on the first add, appends each child and
 * then hands the child this holder through its a call.
 */
package dorsavia.games.layers;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.d.b_2;
import org.anddev.andengine.g.f;

public final class ChildHolder extends a_2 {
   private final int capacity = 80;

   @Override
   public final void b(b_2 child) throws IllegalStateException {
      if(this.f_3 == null) {
         this.f_3 = new f<>(this.capacity);
      }

      this.f_3.add(child);
      child.a(this);
   }
}
