/*
 * Returns the app's version name, read through the package manager from the static activity field,
 * or an empty string when the package cannot be found; a null activity throws.
 */
package dorsavia.games.unripetomato.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The activity's a() sets activity before any scene asks for the version.
 */
public final class VersionInfo {
   public static Activity activity;

   public static String getVersion() {
      try {
         return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException exception) {
         exception.printStackTrace();
         return "";
      }
   }
}
