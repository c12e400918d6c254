/*
 * Checks the bookkeeping of Progress, EpisodeUtil and LevelSelector directly against Preferences,
 * without playing a level. Each test first initialises Preferences with the application. The first
 * test covers best-value saving, level and episode unlocks and the bonus unlock of episode 99. The
 * second runs LevelSelector.chooseNextLevel over four parts, moving from an almost complete part
 * to a complete one.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.LevelSelector;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;

public class ProgressTest extends GameTest {
   @Test
   public void bestStarsAndScoreAreKeptAndFinishesUnlockTheNextLevelAndEpisode() {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // Only the best value is kept: stars 2 then 1 leave 2, and score 900 then 500 leaves 900.
      // The episode totals of 3 and 1500 show that only level 4 of episode 1 counts.
      Progress.setStars(1, 4, 2);
      Progress.setStars(1, 4, 1);
      Progress.setScore(1, 4, 900);
      Progress.setScore(1, 4, 500);
      assertEquals(2, Progress.getStars(1, 4));
      assertEquals(900, Progress.getScore(1, 4));
      Progress.setStars(1, 4, 3);
      Progress.setScore(1, 4, 1500);
      assertEquals(3, EpisodeUtil.getTotalStars(1));
      assertEquals(1500, EpisodeUtil.getTotalScore(1));

      // Level 0 is open from the start. finishLevel(1, 4) opens level 5 but not 6, and episode 99
      // stays closed until unlockBonus("SF1").
      assertTrue(Progress.isLevelUnlocked(1, 0));
      assertFalse(Progress.isLevelUnlocked(1, 5));
      Progress.finishLevel(1, 4);
      assertTrue(Progress.isLevelUnlocked(1, 5));
      assertFalse(Progress.isLevelUnlocked(1, 6));
      assertFalse(Progress.isLevelUnlocked(99, 0));
      Progress.unlockBonus("SF1");
      assertTrue(Progress.isLevelUnlocked(99, 0));

      // Episodes 0 and 99 start open. Marking episode 0 finished opens episode 1 only.
      assertTrue(EpisodeUtil.isEpisodeUnlocked(0) && EpisodeUtil.isEpisodeUnlocked(99));
      assertFalse(EpisodeUtil.isEpisodeUnlocked(1));
      EpisodeUtil.markEpisodeFinished(0);
      assertTrue(EpisodeUtil.isEpisodeUnlocked(1));
      assertFalse(EpisodeUtil.isEpisodeUnlocked(2));
   }

   @Test
   public void allStarsOfAPartUnlockItsBonusLevelOnce() {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // {episode, first level, last level, bonus}: the three parts of an episode
      Object[][] parts = {{0, 0, 10, "SF1"}, {1, 11, 21, "TF2"}, {2, 22, 32, "TC3"}, {3, 11, 20, "FW2"}};
      for(Object[] part : parts) {
         // The current episode and level must be set before chooseNextLevel, which judges the part
         // from them. The earlier levels get 3 stars and the last level gets 2, so one star is
         // missing.
         int episode = (Integer)part[0], first = (Integer)part[1], last = (Integer)part[2];
         EpisodeUtil.setCurrentEpisode(episode);
         Progress.setCurrentLevel(last);
         for(int level = first; level < last; ++level) {
            Progress.setStars(episode, level, 3);
         }
         Progress.setStars(episode, last, 2);
         // levelSelected is cleared by hand because each assertion reads it as the outcome of the
         // chooseNextLevel call that follows.
         LevelData.getInstance().levelSelected = false;
         LevelSelector.chooseNextLevel();
         assertFalse(part[3].toString(), Progress.isBonusUnlocked((String)part[3]) || LevelData.getInstance().levelSelected);
         Progress.setStars(episode, last, 3);
         LevelSelector.chooseNextLevel();
         assertTrue(part[3].toString(), Progress.isBonusUnlocked((String)part[3]) && LevelData.getInstance().levelSelected);
         assertEquals(part[3], LevelData.getInstance().selectedLevel);
         // A third call, with the bonus already unlocked, must select nothing, so the bonus is
         // offered only once.
         LevelData.getInstance().levelSelected = false;
         LevelSelector.chooseNextLevel();
         assertFalse(LevelData.getInstance().levelSelected);
      }
   }
}
