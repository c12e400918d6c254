/*
 * Finishes the last level of episode 0 from seeded progress and checks the unlocks, the victory
 * music, the VictoryScene texts, the share text and the return to scene type 2. Episode 1 opens
 * only after the victory screen is left.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.VictoryScene;

public class VictoryTest extends GameTest {
   @Test
   public void lastLevelOfAnEpisodeUnlocksTheNextEpisodeAndThePartsBonusAndEndsInTheVictoryScreen() {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // Finishing level 31 opens level 32. Level 0 is given 2 stars and a score of 1000, and
      // levels 22 to 31 get 3 stars, so a three-star finish of level 32 completes that part and
      // unlocks SF3.
      Progress.finishLevel(0, 31);
      Progress.setStars(0, 0, 2);
      Progress.setScore(0, 0, 1000);
      for(int level = 22; level < 32; ++level) {
         Progress.setStars(0, level, 3);
      }
      this.startToMainMenu();
      this.tapArea(0);
      this.tapArea(0);
      // Dragging from x 600 to 100 at y 420 scrolls the level list so that area 1 is the last
      // level; 6 s then pass before play starts.
      this.drag(600, 420, 100, 420);
      this.frames(1.0F);
      this.tapArea(1);
      this.frames(6.0F);
      // The next episode must still be locked here, because it only opens when the victory screen
      // is left.
      assertFalse(EpisodeUtil.isEpisodeUnlocked(1));
      // a tap on the tomato makes it jump the box in its way
      this.tapCell(0, 9);
      this.frames(16.0F);
      assertEquals(6, this.scene().getSceneType());
      assertEquals(3, Progress.getStars(0, 32));
      assertTrue(Progress.isBonusUnlocked("SF3"));
      assertTrue(AssetsManager.getInstance().loadMusic("musicfx/game/victory.mp3").g());
      this.tap(400, 240);
      assertTrue(this.overlay() instanceof VictoryScene);

      List<String> texts = texts(this.overlay());
      assertTrue(texts.contains("EPISODE\n1. SUNNY FIELDS\nCleared!"));
      // The star total counts 2 for level 0, 30 for levels 22 to 31 and 3 for level 32, giving 35.
      // The score adds level 0's 1000 to level 32's saved score.
      assertTrue(texts.contains("35 / 99"));
      assertTrue(texts.contains(Integer.toString(1000 + Progress.getScore(0, 32))));
      assertTrue(texts.contains("unlocked episode 2. FALL"));

      this.tapEntity((org.anddev.andengine.d.a_2)this.overlay().engineTouchAreas().get(1), true);
      Intent chooser = shadowOf(this.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      assertTrue(((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("cleared episode 1!"));

      // The first touch area leads back to scene type 2, where episode 1 is now open and two
      // LOCKED texts remain.
      this.tapEntity((org.anddev.andengine.d.a_2)this.overlay().engineTouchAreas().get(0), true);
      assertEquals(2, this.scene().getSceneType());
      assertTrue(EpisodeUtil.isEpisodeUnlocked(1));
      assertEquals(2, Collections.frequency(texts(this.scene()), "LOCKED"));
   }
}
