/*
 * Mutable global display settings with defaults for wide screens; the activity's engine setup
 * lowers the heights, tile size and scale on narrow screens and always recomputes cameraWidth.
 */
package dorsavia.games.unripetomato;

public final class GameConfig {
   public static float cameraWidth = 800.0F;
   public static float scaleX = 1.0F;
   public static float scaleY = 1.0F;
   public static float cameraHeight = 480.0F;
   public static float maxCameraHeight = 1200.0F;
   public static float tallCameraHeight = 860.0F;
   public static int tileSize = 60;
   public static float densityScale = 1.0F;
   public static boolean debugMode = false;
   public static String signature = "";
}
