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
import dorsavia.games.unripetomato.scene.VictoryScene;

public class ProgressTest extends GameTest {
   @Test
   public void finishingAnEpisodesLastLevelSavesItUnlocksTheNextEpisodeAndThePartsBonus() throws Exception {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      for(int level = 22; level < 32; ++level) {
         Progress.setStars(0, level, 3);
      }
      Progress.finishLevel(0, 31);
      this.toMainMenu();
      this.tap(400, 240);
      this.tap(400, 240);
      this.drag(600, 240, 300, 240);
      this.frames(1);
      this.tap(510, 200);
      this.frames(4.5F);
      assertEquals(4, this.scene().getSceneType());
      assertEquals(32, Progress.getCurrentLevel());
      assertFalse(EpisodeUtil.isEpisodeUnlocked(1));
      // the tomato jumps onto the box and walks on to the ripe pod
      this.tap(30, 270);
      for(int i = 0; i < 40 && this.scene().getSceneType() != 6; ++i) {
         this.frames(0.5F);
      }
      assertEquals(6, this.scene().getSceneType());
      assertEquals(3, Progress.getStars(0, 32));
      assertTrue(Progress.getScore(0, 32) > 0);
      assertTrue(EpisodeUtil.isEpisodeUnlocked(1));
      assertTrue(Progress.isBonusUnlocked("SF3"));
      this.frames(10.5F);
      assertTrue(this.overlay() instanceof VictoryScene);
      assertTrue(texts(this.overlay()).contains("unlocked episode 2. FALL"));
   }

   @Test
   public void bestStarsAndScoreAreKeptAndFinishesUnlockTheNextLevelAndEpisode() {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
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

      assertTrue(Progress.isLevelUnlocked(1, 0));
      assertFalse(Progress.isLevelUnlocked(1, 5));
      Progress.finishLevel(1, 4);
      assertTrue(Progress.isLevelUnlocked(1, 5));
      assertFalse(Progress.isLevelUnlocked(1, 6));
      assertFalse(Progress.isLevelUnlocked(99, 0));
      Progress.unlockBonus("SF1");
      assertTrue(Progress.isLevelUnlocked(99, 0));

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
      Object[][] parts = {{0, 0, 10, "SF1"}, {1, 11, 21, "TF2"}, {2, 22, 32, "TC3"}};
      for(Object[] part : parts) {
         int episode = (Integer)part[0], first = (Integer)part[1], last = (Integer)part[2];
         EpisodeUtil.setCurrentEpisode(episode);
         Progress.setCurrentLevel(last);
         for(int level = first; level < last; ++level) {
            Progress.setStars(episode, level, 3);
         }
         Progress.setStars(episode, last, 2);
         LevelData.getInstance().levelSelected = false;
         LevelSelector.chooseNextLevel();
         assertFalse(part[3].toString(), Progress.isBonusUnlocked((String)part[3]) || LevelData.getInstance().levelSelected);
         Progress.setStars(episode, last, 3);
         LevelSelector.chooseNextLevel();
         assertTrue(part[3].toString(), Progress.isBonusUnlocked((String)part[3]) && LevelData.getInstance().levelSelected);
         assertEquals(part[3], LevelData.getInstance().selectedLevel);
         LevelData.getInstance().levelSelected = false;
         LevelSelector.chooseNextLevel();
         assertFalse(LevelData.getInstance().levelSelected);
      }
   }

   /** startToMainMenu, waiting on for a splash that lasts as long as the ad setup's background task took (cold JVM). */
   private void toMainMenu() throws InterruptedException {
      this.startToMainMenu();
      for(int i = 0; i < 1000 && this.scene().getSceneType() != 1; ++i) {
         Thread.sleep(20);
         this.frames(0.02F);
      }
   }
}
