/*
 * Singleton that plays fixed vibration lengths and one pattern through the system vibrator. init
 * must run before any vibrate call, since the vibrator is set only there. Six of the eight vibrate
 * methods check the enabled flag, which is read once from the noVibration preference and can be
 * changed through setVibrationEnabled. vibrateShort and vibrateLong vibrate regardless of the
 * flag.
 */
package dorsavia.games.unripetomato;

import android.content.Context;
import android.os.Vibrator;

import dorsavia.games.unripetomato.progress.Preferences;

public final class VibrationManager {
   private static VibrationManager instance;
   /**
    * Alternating off and on times in milliseconds, starting with a 100 ms wait; the whole pattern
    * lasts 900 ms.
    */
   private static final long[] vibrationPattern = new long[]{100L, 200L, 100L, 200L, 100L, 200L};
   Vibrator vibrator;
   private boolean vibrationEnabled = true;

   /**
    * Reads Preferences in the constructor, so Preferences must be initialised before the first
    * getInstance.
    */
   public VibrationManager() {
      this.vibrationEnabled = !Preferences.getInstance().getBoolean("noVibration");
   }

   public static VibrationManager getInstance() {
      if(instance == null) {
         instance = new VibrationManager();
      }

      return instance;
   }

   public final void init(Context context) {
      this.vibrator = (Vibrator)context.getSystemService("vibrator");
   }

   public final void vibrateShort() {
      this.vibrator.vibrate(200L);
   }

   public final void vibrateLong() {
      this.vibrator.vibrate(600L);
   }

   public final void setVibrationEnabled(boolean vibrationEnabled) {
      this.vibrationEnabled = vibrationEnabled;
   }

   public final void vibrateTick() {
      if(this.vibrationEnabled) {
         this.vibrator.vibrate(50L);
      }
   }

   public final void vibrateMedium() {
      if(this.vibrationEnabled) {
         this.vibrator.vibrate(300L);
      }
   }

   public final void vibrateClick() {
      if(this.vibrationEnabled) {
         this.vibrator.vibrate(50L);
      }
   }

   public final void vibrateTap() {
      if(this.vibrationEnabled) {
         this.vibrator.vibrate(100L);
      }
   }

   public final void vibratePattern() {
      if(this.vibrationEnabled) {
         // A repeat index of -1 plays the pattern once.
         this.vibrator.vibrate(vibrationPattern, -1);
      }
   }

   public final void vibrateBeep() {
      if(this.vibrationEnabled) {
         this.vibrator.vibrate(200L);
      }
   }
}
