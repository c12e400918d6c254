/*
 * Pauses a running level through the HUD button or the menu key and checks the pause overlay. The
 * HUD timer and game music stand still, and buttons 3 to 5 toggle sound, vibration and low GUI.
 * Resume shows a countdown before play continues, menu returns to level select, and retry restores
 * the level's tiles, timer and camera.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;

import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.scene.CountdownScene;
import dorsavia.games.unripetomato.scene.PauseMenuScene;

public class PauseTest extends GameTest {
   @Test
   public void pauseButtonStopsPlayAndItsTogglesAndResumeWork() {
      this.loadLevel(0, 7);
      this.frames(5.5F);
      // The first TouchButton on the camera HUD is the one that opens the pause menu.
      this.tapEntity(find(this.camera().engineHud(), TouchButton.class).get(0), true);
      assertTrue(this.overlay() instanceof PauseMenuScene);
      this.assertStopped();
      // menu, resume, retry, then the sound, vibration and low-GUI toggles
      List<TouchButton> buttons = find(this.overlay(), TouchButton.class);
      // Buttons are indexed in the order find() returns them from the overlay.
      this.tapEntity(buttons.get(3), true);
      assertTrue(Preferences.getInstance().getBoolean("noSound"));
      assertEquals(0.0F, this.activity.h().a(), 0.0F);
      this.tapEntity(buttons.get(3), true);
      assertFalse(Preferences.getInstance().getBoolean("noSound"));
      assertEquals(1.0F, this.activity.h().a(), 0.0F);
      this.tapEntity(buttons.get(4), true);
      assertTrue(Preferences.getInstance().getBoolean("noVibration"));
      assertEquals(200L, shadowOf((Vibrator)this.activity.getSystemService("vibrator")).getMilliseconds());
      this.tapEntity(buttons.get(5), true);
      assertTrue(Preferences.getInstance().getBoolean("lowGUI"));
      // lowGUI swaps the scene background to a d.c.a.b; turning it off swaps it back to a d.c.a.e.
      assertTrue(this.scene().engineBackground() instanceof org.anddev.andengine.d.c.a.b);
      this.tapEntity(buttons.get(5), true);
      assertTrue(this.scene().engineBackground() instanceof org.anddev.andengine.d.c.a.e);

      // Resume puts a CountdownScene over the game. After 5 s it is gone and the timer runs again
      // with the music on.
      this.tapEntity(buttons.get(1), true);
      assertTrue(this.overlay() instanceof CountdownScene);
      this.frames(5.0F);
      assertNull(this.overlay());
      String timer = this.hud().get(0);
      this.frames(2.0F);
      assertFalse(timer.equals(this.hud().get(0)));
      assertTrue(this.gameMusic().g());
   }

   @Test
   public void menuKeyPausesPlayAsTheButtonDoesAndMenuLeadsToLevelSelect() {
      this.loadLevel(0, 7);
      this.frames(5.5F);
      this.key(KeyEvent.KEYCODE_MENU);
      assertTrue(this.overlay() instanceof PauseMenuScene);
      this.assertStopped();
      this.tapEntity(find(this.overlay(), TouchButton.class).get(0), true);
      assertEquals(3, this.scene().getSceneType());
   }

   @Test
   public void retryFromPauseRestartsTheLevelFromItsStart() {
      // After 11.5 s on level 5 the camera must have scrolled away from 0, so the later reset is
      // visible.
      this.loadLevel(0, 5);
      this.frames(11.5F);
      assertTrue(this.camera().engineMinX() > 0.0F);
      // The tap turns tileTypes[9][10] (row 9, column 10) from 14 to 15, giving retry a change to
      // undo.
      this.tapCell(10, 9);
      assertEquals(15, LevelData.tileTypes[9][10]);
      this.tapEntity(find(this.camera().engineHud(), TouchButton.class).get(0), true);
      // Retry (index 2) rebuilds the same level. The scene is type 4 under a fresh countdown, the
      // tile is back to 14, the timer reads "180" and the camera is at 0.
      this.tapEntity(find(this.overlay(), TouchButton.class).get(2), true);
      assertEquals(4, this.scene().getSceneType());
      assertTrue(this.overlay() instanceof CountdownScene);
      assertEquals(14, LevelData.tileTypes[9][10]);
      assertEquals("180", this.hud().get(0));
      assertEquals(0.0F, this.camera().engineMinX(), 0.0F);
   }

   /** The HUD timer and the game music stand still for two seconds. */
   private void assertStopped() {
      String timer = this.hud().get(0);
      this.frames(2.0F);
      assertEquals(timer, this.hud().get(0));
      assertFalse(this.gameMusic().g());
   }

   /**
    * Fetched on every call rather than kept, because the object returned can change across pause
    * and resume.
    */
   private org.anddev.andengine.a.a.a gameMusic() {
      return AssetsManager.getInstance().getGameMusic(0);
   }
}
