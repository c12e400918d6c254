/*
 * Seeds progress, then checks episode select: totals, the greying of locked episodes, swipe
 * paging, and that only an unlocked episode opens its level select.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;

public class EpisodeSelectTest extends GameTest {
   @Test
   public void episodeSelectShowsTotalsGreysLockedEpisodesSwipesAndOpens() throws Exception {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // Stars 3 + 2 give "5 / 99" and scores 1200 + 800 give "2000". Finishing episode 0 leaves
      // exactly two episodes locked.
      Progress.setStars(0, 0, 3);
      Progress.setScore(0, 0, 1200);
      Progress.setStars(0, 1, 2);
      Progress.setScore(0, 1, 800);
      EpisodeUtil.markEpisodeFinished(0);
      this.startToMainMenu();
      this.tap(400, 240);
      assertEquals(2, this.scene().getSceneType());
      List<String> texts = texts(this.scene());
      assertTrue(texts.toString(), texts.containsAll(List.of("1. SUNNY FIELDS", "2. FALL", "3. THE CITY", "4. FROZEN WORLD", "BONUS LEVELS",
            "2000", "5 / 99", "0 / 99", "0 / 63", "0 / 30")));
      assertEquals(2, Collections.frequency(texts, "LOCKED"));
      int greyed = 0;
      for(org.anddev.andengine.d.b_2 child : this.scene().engineChildren()) {
         boolean locked = texts(child).contains("LOCKED");
         // Locked pages are tinted to a red of 0.3, and all other pages keep 1.
         assertEquals(locked ? 0.3F : 1F, red(child), 0.001F);
         greyed += locked ? 1 : 0;
      }
      assertEquals(2, greyed);
      assertEquals(3, this.scene().engineTouchAreas().size());

      // This corner tap returns to the main menu.
      this.tap(35, 445);
      assertEquals(1, this.scene().getSceneType());
      this.tap(400, 240);
      assertEquals(2, this.scene().getSceneType());
      this.drag(600, 240, 300, 240);
      this.drag(600, 240, 300, 240);
      // Each 300-pixel swipe moves one page of 400 units, so two swipes put the camera's left edge
      // at 800.
      this.frames(1);
      assertEquals(800, this.camera().engineMinX(), 1);
      // episode 2 is locked: a tap leaves the selection open
      this.tap(400, 240);
      assertEquals(2, this.scene().getSceneType());
      this.drag(300, 240, 600, 240);
      this.frames(1);
      // One swipe back gives 400, the page of episode index 1, which opens and becomes the current
      // episode.
      assertEquals(400, this.camera().engineMinX(), 1);
      this.tap(400, 240);
      assertEquals(3, this.scene().getSceneType());
      assertEquals(1, EpisodeUtil.getCurrentEpisode());
   }
}
