/*
 * Plays a level to its ResultScene and checks that screen end to end: its texts, its star sprites,
 * the score count-up, the progress saved, the share chooser and its three buttons. Robolectric's
 * activity shadow captures the intents that are started. The button indexes the tests rely on are
 * 0 retry, 1 next and 2 menu.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.CountdownScene;
import dorsavia.games.unripetomato.scene.ResultScene;

public class ResultTest extends GameTest {
   private List<TouchButton> buttons() {
      // Collects the overlay's TouchButtons in the order find returns them, and the tests index
      // into that order.
      return find(this.overlay(), TouchButton.class);
   }

   @Test
   public void resultRatesCountsTheScoreSharesAndNextOpensTheNextLevel() {
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      // Three stars on levels 0 to 9 mean a three-star finish of level 10 completes the part that
      // ends there, which is why SF1 must show as unlocked.
      for(int level = 0; level < 10; ++level) {
         Progress.setStars(0, level, 3);
      }
      this.loadLevel(0, 10);
      this.tapCell(10, 9);
      assertTrue(this.playUntil(40, () -> this.overlay() instanceof ResultScene));
      List<String> shown = texts(this.overlay());
      assertTrue(shown.containsAll(Arrays.asList("excellent", "time bonus", "star bonus", "final score", "unlocked bonus level SF1")));
      List<Integer> stars = new ArrayList<>();
      // Every match that is not a TouchButton is collected, and the three tile indexes must all be
      // 0.
      for(org.anddev.andengine.d.e.a sprite : find(this.overlay(), org.anddev.andengine.d.e.a.class)) {
         if(!(sprite instanceof TouchButton)) {
            stars.add(sprite.engineTileIndex());
         }
      }
      assertEquals(Arrays.asList(0, 0, 0), stars);

      // Sampling every 0.1 s for 8 s must start below the time bonus, pass through it and through
      // 1500, and end on their sum. For a score of 120 the time bonus is 1200 and the final text
      // is 2700, which is also the saved score.
      int timeBonus = LevelData.getInstance().score * 10;
      org.anddev.andengine.d.f.a score = find(this.overlay(), org.anddev.andengine.d.f.a.class).get(0);
      List<String> counted = new ArrayList<>();
      for(int step = 0; step < 80; ++step) {
         this.frames(0.1F);
         counted.add(score.engineText());
      }
      assertTrue(Integer.parseInt(counted.get(0)) < timeBonus);
      assertTrue(counted.contains(String.valueOf(timeBonus)));
      assertTrue(counted.contains("1500"));
      assertEquals(String.valueOf(timeBonus + 1500), counted.get(counted.size() - 1));
      assertEquals(timeBonus + 1500, Progress.getScore(0, 10));
      assertEquals(3, Progress.getStars(0, 10));
      assertTrue(Progress.isLevelUnlocked(0, 11));
      assertTrue(Progress.isBonusUnlocked("SF1"));

      // Old intents are cleared so that the next started activity is the one from the share tap.
      // The last matching touch area is taken as the share sprite.
      shadowOf(this.activity).clearNextStartedActivities();
      org.anddev.andengine.d.e.c shareSprite = null;
      for(org.anddev.andengine.d.c.b.c area : this.overlay().engineTouchAreas()) {
         shareSprite = area instanceof org.anddev.andengine.d.e.c ? (org.anddev.andengine.d.e.c)area : shareSprite;
      }
      this.tapEntity(shareSprite, true);
      Intent chooser = shadowOf(this.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" " + EpisodeUtil.getOverallScore() + " points"));

      // Button 1 moves to scene type 4 with level 11 current and the countdown shown. The tile
      // check confirms that the grid has been reloaded for the new level.
      this.tapEntity(this.buttons().get(1), true);
      this.frames(0.5F);
      assertEquals(4, this.scene().getSceneType());
      assertEquals(11, Progress.getCurrentLevel());
      assertTrue(this.overlay() instanceof CountdownScene);
      assertEquals(15, LevelData.tileTypes[9][12]);
   }

   @Test
   public void retryBringsTheFinishedLevelBackToItsStartAndMenuGoesToLevelSelect() {
      this.loadLevel(0, 7);
      this.tapCell(1, 9);
      assertTrue(this.playUntil(30, () -> this.overlay() instanceof ResultScene));
      // Finishing level 7 leaves changed tiles; retry must restore 14 and 16, the start position
      // of 0, 540, a HUD of 180 and zero stars.
      assertEquals(15, LevelData.tileTypes[9][1]);
      assertEquals(26, LevelData.tileTypes[10][9]);
      assertEquals(3, this.buttons().size());

      this.tapEntity(this.buttons().get(0), true);
      this.frames(0.2F);
      assertEquals(7, Progress.getCurrentLevel());
      assertTrue(this.overlay() instanceof CountdownScene);
      assertEquals(14, LevelData.tileTypes[9][1]);
      assertEquals(16, LevelData.tileTypes[10][9]);
      assertEquals(0, this.player().getX(), 0.01F);
      assertEquals(540, this.player().getY(), 0.01F);
      assertEquals(Arrays.asList("180"), this.hud());
      assertEquals(0, LevelData.getInstance().getStarCount());

      this.tapCell(1, 9);
      assertTrue(this.playUntil(30, () -> this.overlay() instanceof ResultScene));
      // Button 2 leaves the level for scene type 3.
      this.tapEntity(this.buttons().get(2), true);
      this.frames(0.2F);
      assertEquals(3, this.scene().getSceneType());
   }
}
