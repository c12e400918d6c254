/*
 * Checks the vibrator calls made when the tomato dies and when a level is finished, through
 * Robolectric's ShadowVibrator. It runs once with the noVibration preference off and once with it
 * on. Both tests reach level select through toLevelSelect before opening levels.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.GameOverScene;
import dorsavia.games.unripetomato.scene.ResultScene;

public class VibrationTest extends GameTest {
   @Test
   public void dyingAndFinishingVibrate() {
      this.toLevelSelect(false);
      this.openLevel(2);
      this.frames(14.0F);
      assertTrue(this.overlay() instanceof GameOverScene);
      // A death gives a single 300 ms vibration; the first touch area then leaves GameOverScene
      // before level 1 is played.
      assertEquals(300L, this.vibrator().getMilliseconds());
      this.tapEntity((org.anddev.andengine.d.a_2)this.overlay().engineTouchAreas().get(0), true);
      this.frames(1.0F);
      this.openLevel(1);
      this.finishLevel();
      assertTrue(this.overlay() instanceof ResultScene);
      // A finish uses a pattern rather than a single duration: 100 and 200 ms repeated three
      // times.
      assertArrayEquals(new long[]{100L, 200L, 100L, 200L, 100L, 200L}, this.vibrator().getPattern());
   }

   @Test
   public void noVibrationKeepsTheGameStill() {
      this.toLevelSelect(true);
      this.openLevel(1);
      this.finishLevel();
      assertTrue(this.overlay() instanceof ResultScene);
      // With noVibration set, a finish leaves both the duration at 0 and the pattern null.
      assertEquals(0L, this.vibrator().getMilliseconds());
      assertNull(this.vibrator().getPattern());
   }

   private ShadowVibrator vibrator() {
      // Looks the vibrator up by the service name "vibrator" and wraps it in its shadow.
      return shadowOf((Vibrator)this.activity.getSystemService("vibrator"));
   }

   /** Levels 8 and 9 of the first episode are open. */
   private void toLevelSelect(boolean noVibration) {
      // The preference and the finished levels must be stored before startToMainMenu so the game
      // reads them. Two taps of area 0 then lead to level select.
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      Preferences.getInstance().setBoolean("noVibration", noVibration);
      Progress.finishLevel(0, 6);
      Progress.finishLevel(0, 7);
      this.startToMainMenu();
      this.tapArea(0);
      this.tapArea(0);
   }
}
