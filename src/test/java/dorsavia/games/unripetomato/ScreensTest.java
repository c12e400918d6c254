/*
 * Walks through every screen in one pass: menus, credits, the exit dialog, level select, the
 * countdown, a level with its hint, game over, pause, result and the episode victory screen. The
 * walk runs on the default screen and on a narrow one. It then checks that every loaded texture
 * region has a positive size, every sound key has a sound, there are 50 sounds and AndEngine
 * logged nothing. Progress is seeded beforehand so that levels 7, 8 and 32 of episode 0 can be
 * opened.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.menu.CreditsScene;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.ExitDialogScene;
import dorsavia.games.unripetomato.scene.GameOverScene;
import dorsavia.games.unripetomato.scene.PauseMenuScene;
import dorsavia.games.unripetomato.scene.PlatformHintScene;
import dorsavia.games.unripetomato.scene.ResultScene;
import dorsavia.games.unripetomato.scene.VictoryScene;

public class ScreensTest extends GameTest {
   @Test
   public void everyScreenOpensWithItsArtAndSoundOnAWideScreen() {
      this.walkAllScreens();
   }

   @Test
   // Player, Faucet and FreezingPoison fix their physics from the screen when loaded: another instrumentation config gives this test a sandbox of its own.
   @Config(qualifiers = "w480dp-h320dp-land-mdpi", instrumentedPackages = {"dorsavia.games.unripetomato", "dorsavia.games.layers"})
   public void everyScreenOpensWithItsArtAndSoundOnANarrowScreen() {
      this.walkAllScreens();
      // Narrower than 800 px: densityScale 2, a 240-high camera and 30 px tiles.
      assertEquals(2.0F, GameConfig.densityScale, 0.0F);
      assertEquals(360.0F, this.camera().engineWidth(), 0.01F);
      assertEquals(240.0F, this.camera().engineHeight(), 0.01F);
      assertEquals(30, GameConfig.tileSize);
   }

   private void walkAllScreens() {
      // Progress has to be seeded before start, so that the level list already shows these levels
      // open when it is built.
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      Progress.finishLevel(0, 6);
      Progress.finishLevel(0, 7);
      Progress.finishLevel(0, 31);
      this.start();
      assertEquals(0, this.scene().getSceneType());
      // The startup dialog's positive button must be pressed before the main menu, scene type 1,
      // appears.
      this.dialogButton(AlertDialog.BUTTON_POSITIVE);
      this.waitForScene(1);
      this.assertMusic("musicfx/menu/intro.mp3");
      this.tapArea(1);
      assertTrue(this.overlay() instanceof CreditsScene);
      // The first back closes the credits, the second opens the exit dialog and the third closes
      // it, leaving no overlay.
      this.back();
      this.back();
      assertTrue(this.overlay() instanceof ExitDialogScene);
      this.back();
      assertNull(this.overlay());
      this.tapArea(0);
      assertEquals(2, this.scene().getSceneType());
      this.tapArea(0);
      assertEquals(3, this.scene().getSceneType());

      this.tapArea(0);
      assertEquals(6, this.scene().getSceneType());
      this.assertMusic("musicfx/game/intro.mp3");
      // The middle tap goes to scene type 5, and one second later play begins in scene type 4 with
      // the hint overlay and a HUD of 180.
      this.tapMiddle();
      assertEquals(5, this.scene().getSceneType());
      this.frames(1.0F);
      assertEquals(4, this.scene().getSceneType());
      assertTrue(this.overlay() instanceof PlatformHintScene);
      assertEquals("180", this.hud().get(0));
      this.assertMusic("musicfx/game/ingame.mp3");
      this.back();

      // Fourteen seconds without input on level 2 must end in GameOverScene; its first touch area
      // leaves that screen.
      this.openLevel(2);
      this.frames(14.0F);
      assertTrue(this.overlay() instanceof GameOverScene);
      this.tapEntity((org.anddev.andengine.d.a_2)this.overlay().engineTouchAreas().get(0), true);

      this.openLevel(1);
      // The first HUD button opens the pause menu; its second button is tapped, and after 5 s
      // finishLevel must bring up ResultScene.
      this.tapEntity(find(this.camera().engineHud(), TouchButton.class).get(0), true);
      assertTrue(this.overlay() instanceof PauseMenuScene);
      this.tapEntity(find(this.overlay(), TouchButton.class).get(1), true);
      this.frames(5.0F);
      this.finishLevel();
      assertTrue(this.overlay() instanceof ResultScene);
      this.tapEntity((org.anddev.andengine.d.a_2)this.overlay().engineTouchAreas().get(1), true);

      this.frames(1.0F);
      float width = this.surface().getWidth();
      float height = this.surface().getHeight();
      // The drag runs from 3/4 to 1/8 of the width at 7/8 of the height, for example from 600 to
      // 100 at y 420 on an 800 x 480 surface. It moves the level list so that openLevel(3) reaches
      // the last level, whose finish leads to scene type 6.
      this.drag(width * 0.75F, height * 0.875F, width * 0.125F, height * 0.875F);
      this.openLevel(3);
      this.finishLevel();
      assertEquals(6, this.scene().getSceneType());
      this.assertMusic("musicfx/game/victory.mp3");
      this.tapMiddle();
      assertTrue(this.overlay() instanceof VictoryScene);

      AssetsManager assets = AssetsManager.getInstance();
      // Every texture region and tiled region must have positive b() and c(), and a failure names
      // the region key.
      for(Map.Entry<String, org.anddev.andengine.opengl.c.d.b> region : assets.textureRegions.entrySet()) {
         assertTrue(region.getKey(), region.getValue().b() > 0 && region.getValue().c() > 0);
      }
      for(Map.Entry<String, org.anddev.andengine.opengl.c.d.c> region : assets.tiledTextureRegions.entrySet()) {
         assertTrue(region.getKey(), region.getValue().b() > 0 && region.getValue().c() > 0);
      }
      for(Map.Entry<String, org.anddev.andengine.a.b.a> sound : assets.soundMap.entrySet()) {
         assertNotNull(sound.getKey(), sound.getValue());
      }
      assertEquals(50, assets.soundMap.size());
      assertTrue(ShadowLog.getLogsForTag("AndEngine").isEmpty());
   }

   private void assertMusic(String path) {
      // Fails with the path as the message when g() is false for the music loaded from that path.
      assertTrue(path, AssetsManager.getInstance().loadMusic(path).g());
   }

   private void tapMiddle() {
      this.tap(this.surface().getWidth() / 2, this.surface().getHeight() / 2);
   }
}
