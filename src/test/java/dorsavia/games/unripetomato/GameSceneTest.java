/*
 * Plays levels through GameScene: grid objects, the hint and the countdown, walking and the timer,
 * the music, reloading textures on a retry, and drag scrolling with its return to the tomato.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.entity.Box;
import dorsavia.games.unripetomato.entity.RipePod;
import dorsavia.games.unripetomato.entity.Star;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.CountdownScene;
import dorsavia.games.unripetomato.scene.StarHintScene;

public class GameSceneTest extends GameTest {

   @Test
   public void levelFromLevelSelectShowsItsHintThenCountsDownAndTheTomatoWalks() {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // With level 1 finished, the third tap opens level 2, whose index is 1.
      Progress.finishLevel(0, 0);
      this.startToMainMenu();
      // play, the first episode, then level 2 (level 1 is finished)
      this.tap(400, 240);
      this.tap(400, 240);
      this.tap(180, 80);
      this.frames(0.5F);
      assertEquals(4, this.scene().getSceneType());
      assertEquals(1, Progress.getCurrentLevel());
      // getObject takes the column first, while tileTypes is indexed by row first, so both refer
      // to the box at column 12, row 9.
      assertTrue(LevelData.getObject(12, 9) instanceof Box);
      assertTrue(LevelData.getObject(5, 9) instanceof Star);
      assertTrue(LevelData.getObject(1, 10) instanceof RipePod);
      assertEquals(15, LevelData.tileTypes[9][12]);
      assertEquals(Arrays.asList("180"), this.hud());
      assertEquals(1, find(this.camera().engineHud(), TouchButton.class).size());
      // The view's top is 300, which is the lowest it can go: the 780-unit level minus the
      // 480-unit screen.
      assertEquals(300, this.camera().engineMinY(), 0.01F);
      assertTrue(org.anddev.andengine.a.a.a.engineAll.stream().anyMatch(music -> music.g() && music.engineAssetPath().equals("musicfx/game/ingame.mp3")));

      // Level index 1 of episode 0 has the stars hint, and the tomato stays still until a tap
      // dismisses it.
      assertTrue(this.overlay() instanceof StarHintScene);
      float startX = this.player().getX();
      this.frames(2.0F);
      assertEquals(startX, this.player().getX(), 0.01F);
      this.tap(400, 240);
      List<String> counted = new ArrayList<>();
      // Records each new countdown text in order, for up to 8 s, checking on every step that the
      // tomato has not moved.
      for(int step = 0; step < 80 && this.overlay() instanceof CountdownScene; ++step) {
         String shown = texts(this.overlay()).get(0);
         if(counted.isEmpty() || !counted.get(counted.size() - 1).equals(shown)) {
            counted.add(shown);
         }
         assertEquals(startX, this.player().getX(), 0.01F);
         this.frames(0.1F);
      }
      assertEquals(Arrays.asList("3", "2", "1", "GO"), counted);
      assertEquals(Arrays.asList("180"), this.hud());
      this.frames(2.2F);
      // After 2.2 s the tomato has walked more than a tile (60 units), and the timer has gone from
      // 180 to 178.
      assertTrue(this.player().getX() > startX + 60);
      assertEquals(Arrays.asList("178"), this.hud());

      // a retry enters the level again: the sun's texture is replaced, not loaded beside the old one
      int loaded = this.activity.f().f().engineLoadedCount();
      // Reloading the level must not add to the engine's count of loaded textures.
      SceneManager.getInstance().resetScene();
      this.frames(0.5F);
      assertEquals(loaded, this.activity.f().f().engineLoadedCount());
   }

   @Test
   public void dragScrollsTheViewInsideTheLevelAndATapBringsItBack() {
      this.loadLevel(0, 5);
      this.frames(4.5F);
      assertNull(this.overlay());
      // Each of the ten 30-pixel moves passes 20 on its own, so the whole 300 pixels scroll, and
      // the view then holds through a second of frames.
      this.drag(400, 100, 100, 100);
      assertEquals(300, this.camera().engineMinX(), 0.01F);
      this.frames(1.0F);
      assertEquals(300, this.camera().engineMinX(), 0.01F);
      this.drag(600, 100, 0, 100);
      this.drag(400, 50, 400, 450);
      // The next drags push past the edges and are clamped: the left edge stops at 400 (1200 −
      // 800) and the top stops at 0.
      assertEquals(400, this.camera().engineMinX(), 0.01F);
      assertEquals(0, this.camera().engineMinY(), 0.01F);
      this.tap(400, 100);
      // A tap that is not a drag brings back following, so the view returns to the tomato at (0,
      // 300).
      assertEquals(0, this.camera().engineMinX(), 0.01F);
      assertEquals(300, this.camera().engineMinY(), 0.01F);
   }
}
