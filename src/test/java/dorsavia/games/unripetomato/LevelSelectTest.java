/*
 * Drives the episode and level select screens with seeded progress and checks what they show and
 * where taps lead. The first test finishes two levels of episode 0 with stars. It then counts
 * level tiles, locks and lit stars, pages the camera, and opens a level, the first level's tile
 * and the back button. The second test unlocks one bonus level and pages the episode select over
 * to it. Scenes are compared by their numeric type, and tile() finds a level tile by its label
 * text.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;

public class LevelSelectTest extends GameTest {
   @Test
   public void levelSelectShowsLocksAndStarsPagesAndOpensMovieOrLoading() throws Exception {
      // Preferences must be initialised before Progress writes to it, and all progress is seeded
      // before startToMainMenu so the select screen sees it.
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      Progress.setStars(0, 0, 3);
      Progress.finishLevel(0, 0);
      Progress.setStars(0, 20, 2);
      Progress.finishLevel(0, 20);
      this.startToMainMenu();
      this.tap(400, 240);
      this.tap(400, 240);
      assertEquals(3, this.scene().getSceneType());
      int tiles = 0, locked = 0, litStars = 0;
      // A child with no children of its own counts as a star, lit when its red is 1. Any other
      // child is a level tile whose first text is its 1-based number. A tile with exactly two
      // children is locked and tinted to red 0.3.
      for(org.anddev.andengine.d.b_2 child : this.scene().engineChildren()) {
         org.anddev.andengine.d.a_2 entity = (org.anddev.andengine.d.a_2)child;
         if(entity.engineChildren().isEmpty()) {
            litStars += red(entity) == 1F ? 1 : 0;
         } else {
            ++tiles;
            assertEquals(Integer.toString(tiles), texts(entity).get(0));
            boolean lock = entity.engineChildren().size() == 2;
            assertEquals(lock ? 0.3F : 1F, red(entity), 0.001F);
            locked += lock ? 1 : 0;
         }
      }
      // The seeded 3 stars plus 2 stars give 5 lit stars. Three tiles stay unlocked, which matches
      // the three touch areas.
      assertEquals(33, tiles);
      assertEquals(30, locked);
      assertEquals(5, litStars);
      assertEquals(3, this.scene().engineTouchAreas().size());

      // One 300-pixel leftward drag pages the camera to minX 800, where tile "22" stands for level
      // index 21.
      this.drag(600, 240, 300, 240);
      this.frames(1);
      assertEquals(800, this.camera().engineMinX(), 1);
      this.tapEntity(tile(this.scene(), "22"), false);
      // An unlocked level first shows scene type 5, which gives way to type 4 after 0.3 s of
      // frames.
      assertEquals(5, this.scene().getSceneType());
      this.frames(0.3F);
      assertEquals(4, this.scene().getSceneType());
      assertEquals(21, Progress.getCurrentLevel());
      this.back();
      assertEquals(3, this.scene().getSceneType());
      // Back returns to level select with the camera reset to the first page.
      assertEquals(0, this.camera().engineMinX(), 1);
      // Tile "1" (level 0) opens scene type 6 instead of going to type 5.
      this.tapEntity(tile(this.scene(), "1"), false);
      assertEquals(6, this.scene().getSceneType());
      this.back();
      // A tap at (35, 445) leaves level select for scene type 2.
      this.tap(35, 445);
      assertEquals(2, this.scene().getSceneType());
   }

   @Test
   public void bonusEpisodeShowsBonusLevelNamesAndOpensTheUnlockedOne() throws Exception {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // Only TF1 is unlocked, so level select should offer a single touch area.
      dorsavia.games.unripetomato.progress.Progress.unlockBonus("TF1");
      this.startToMainMenu();
      this.tap(400, 240);
      // Four drags page the episode select across to the entry whose tap sets episode 99.
      for(int i = 0; i < 4; ++i) {
         this.drag(600, 240, 300, 240);
      }
      this.frames(1);
      this.tap(400, 240);
      this.frames(1);
      assertEquals(3, this.scene().getSceneType());
      assertEquals(99, EpisodeUtil.getCurrentEpisode());
      assertTrue(texts(this.scene()).containsAll(List.of("SF1", "SF2", "SF3", "TF1", "TF2", "TF3", "TC1", "TC2", "TC3", "FW1")));
      assertEquals(1, this.scene().engineTouchAreas().size());
      this.tapEntity(tile(this.scene(), "TF1"), false);
      this.frames(0.3F);
      assertEquals(4, this.scene().getSceneType());
      // TF1 is loaded as bonus level index 3.
      assertEquals(3, Progress.getCurrentLevel());
   }

   /**
    * Returns the first direct child whose texts contain the label, and fails the test if no child
    * does.
    */
   private static org.anddev.andengine.d.a_2 tile(GameScene scene, String label) {
      for(org.anddev.andengine.d.b_2 child : scene.engineChildren()) {
         if(texts(child).contains(label)) {
            return (org.anddev.andengine.d.a_2)child;
         }
      }
      throw new AssertionError("no level " + label);
   }
}
