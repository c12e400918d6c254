/*
 * Calls View.setLayerType through reflection, so callers also run on platforms that lack the
 * method.
 */
package dorsavia.games.unripetomato.ads;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

public final class ViewLayerUtil {

   /**
    * Looked up once in the static block. It stays null when the method is missing, and
    * useSoftwareLayer then does nothing.
    */
   private static Method setLayerTypeMethod;

   static {
      try {
         setLayerTypeMethod = View.class.getMethod("setLayerType",
               Integer.TYPE, Paint.class);
      } catch (NoSuchMethodException e) {
         // setLayerType is not available on this platform version
      }
   }

   public static void useSoftwareLayer(View view) {
      if (setLayerTypeMethod != null) {
         try {
            // Errors from invoke are swallowed, and the view keeps its current layer type.
            setLayerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
         } catch (Exception e) {
            // Ignore this condition
         }
      }
   }
}
