/*
 * Plays single levels through the shared GameTest harness and checks how the tomato moves and what
 * it changes. Each test loads an episode and level, then advances simulated time with frames or
 * playUntil. It taps grid cells or screen points and then checks the player's position, the tile
 * grid in LevelData.tileTypes, the star count, played sounds, overlays and saved progress. tapCell
 * takes column then row, while tileTypes is indexed row first, as the paired checks show:
 * tapCell(10, 9) is followed by a check of tileTypes[9][10].
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.GameOverScene;
import dorsavia.games.unripetomato.scene.ResultScene;

public class PlayerRulesTest extends GameTest {
   /**
    * Tests only membership of the sound's asset path in enginePlayed, so it says nothing about
    * when the sound played or how often.
    */
   private boolean played(String sound) {
      return org.anddev.andengine.a.b.a.enginePlayed.contains(AssetsManager.getInstance().getSound(sound).engineAssetPath());
   }

   @Test
   public void tomatoWalksTurnsAtBoxWallsAndEdgesAndCountsStars() {
      this.loadLevel(0, 5);
      this.frames(4.5F);
      float maxX = 0, minX = 1200, lastX = 0;
      // The 100 steps of 0.25 s sample 25 seconds of walking. minX is only tracked once maxX has
      // passed 500, so it records the lowest x after the turn on the right, and that lowest x must
      // be 0. The y of 540 must hold at every sample.
      for(int step = 0; step < 100; ++step) {
         this.frames(0.25F);
         lastX = this.player().getX();
         maxX = Math.max(maxX, lastX);
         minX = maxX > 500 ? Math.min(minX, lastX) : minX;
         assertEquals(540, this.player().getY(), 0.01F);
      }
      // maxX between 500 and 560 places the right-hand turn, minX of 0 places the left-hand one,
      // and a final x above 60 shows the tomato heading right again.
      assertTrue(maxX > 500 && maxX < 560);
      assertEquals(0, minX, 0.01F);
      assertTrue(lastX > 60);
      assertEquals(2, LevelData.getInstance().getStarCount());
      assertEquals(0, LevelData.tileTypes[9][5]);
      assertEquals(24, LevelData.tileTypes[9][13]);

      // One tap on column 10, row 9 must change that tile to 15 and play the wall sound. Only then
      // can the third star be reached within 20 s, with x past 660.
      this.tapCell(10, 9);
      assertEquals(15, LevelData.tileTypes[9][10]);
      assertTrue(this.played("SOUND_WALLOPEN"));
      assertTrue(this.playUntil(20, () -> LevelData.getInstance().getStarCount() == 3));
      assertTrue(this.player().getX() > 660);
   }

   @Test
   public void tapOnTheTomatoJumpsItOverTheBox() {
      this.loadLevel(0, 7);
      this.frames(3.0F);
      this.tapCell(0, 9);
      // The == checks need y to land exactly on 480 at the top of the jump and back on 540 after
      // it. x above 120 shows the tomato got past the box.
      assertTrue(this.playUntil(2, () -> this.player().getY() == 480));
      assertTrue(this.playUntil(4, () -> this.player().getY() == 540));
      assertTrue(this.player().getX() > 120);
   }

   @Test
   public void openDirectionPodDropsTheTomatoOntoPoisonAndItDies() {
      this.loadLevel(0, 8);
      // A y above 560 means the tomato has dropped below the floor row. The x window of 600 to 720
      // fixes where it fell, and GameOverScene must follow within 3 s.
      assertTrue(this.playUntil(20, () -> this.player().getY() > 560));
      float x = this.player().getX();
      assertTrue(x > 600 && x < 720);
      assertTrue(this.playUntil(3, () -> this.overlay() instanceof GameOverScene));
      assertTrue(this.played("SOUND_FAIL"));
   }

   @Test
   public void directionAndJumpPodsCarryTheTomatoToTheFinishWhichSavesTheLevel() {
      this.loadLevel(99, 0);
      // The tap must set row 10, column 14 to 19 before the tomato moves left under x 240, then
      // back past 240, then up to y 420.
      this.tapCell(14, 10);
      assertEquals(19, LevelData.tileTypes[10][14]);
      assertTrue(this.playUntil(20, () -> this.player().getX() < 240));
      assertTrue(this.playUntil(4, () -> this.player().getX() > 240));
      assertTrue(this.playUntil(20, () -> this.player().getY() == 420));
      assertTrue(this.playUntil(10, () -> this.overlay() instanceof ResultScene));
      assertEquals(1140, this.player().getX(), 0.01F);
      assertEquals(420, this.player().getY(), 0.01F);
      assertEquals(26, LevelData.tileTypes[8][19]);
      assertEquals(3, Progress.getStars(99, 0));
      // The saved score is score * 20 + 3000; for a score of 100 that is 100 * 20 + 3000 = 5000.
      // The finished flag is read back through its Preferences key.
      assertEquals(LevelData.getInstance().score * 20 + 3000, Progress.getScore(99, 0));
      assertTrue(Preferences.getInstance().getBoolean("EPISODE:99:LEVEL:0:FINISHED"));
   }

   @Test
   public void trunkWarpTappedToTheRightCarriesTheTomatoUpToTheFinish() {
      this.loadLevel(1, 0);
      this.tap(400, 240);
      this.tapCell(9, 5);
      // Tapping column 9, row 5 must set that tile to -2 and play the trunk sound. The tomato then
      // rises to y 300 and keeps moving right, since x grows over the next second.
      assertEquals(-2, LevelData.tileTypes[5][9]);
      assertTrue(this.played("SOUND_TRUNKMOVE"));
      assertTrue(this.playUntil(20, () -> this.player().getY() == 300));
      float x = this.player().getX();
      this.frames(1.0F);
      assertTrue(this.player().getX() > x);
      assertTrue(this.playUntil(15, () -> this.overlay() instanceof ResultScene));
      assertEquals(3, LevelData.getInstance().getStarCount());
   }

   @Test
   public void subwaySwitchOpenedByATapRidesTheTomatoToItsPairedStation() {
      this.loadLevel(2, 0);
      this.tap(400, 240);
      this.tapCell(9, 10);
      // A single tap changes two tiles to 51: row 10, column 9 and row 5, column 12. The tomato
      // then comes out at y 240, within 60 px of x 720.
      assertEquals(51, LevelData.tileTypes[10][9]);
      assertEquals(51, LevelData.tileTypes[5][12]);
      assertTrue(this.playUntil(30, () -> this.player().getY() == 240));
      assertEquals(720, this.player().getX(), 60);
      assertTrue(this.playUntil(15, () -> this.overlay() instanceof ResultScene));
   }

   @Test
   public void faucetFreezesItsPoisonFor15SecondsSoTheTomatoCrossesIt() {
      this.loadLevel(3, 0);
      this.tap(400, 240);
      this.tapCell(11, 9);
      // The tap on column 11, row 9 changes row 10, column 9, and that tile turns to 54 when the
      // tomato crosses it. playUntil stops at that moment, so 14.5 s later the tile is still 54
      // and 15.5 s later it is back to 53, which brackets the 15 s freeze.
      assertEquals(53, LevelData.tileTypes[10][9]);
      assertTrue(this.playUntil(20, () -> LevelData.tileTypes[10][9] == 54));
      assertTrue(this.player().getX() > 420);
      assertTrue(this.played("SOUND_WATERDROP"));
      this.frames(14.5F);
      assertTrue(this.overlay() instanceof ResultScene);
      assertEquals(540, this.player().getY(), 0.01F);
      assertEquals(54, LevelData.tileTypes[10][9]);
      this.frames(1.0F);
      assertEquals(53, LevelData.tileTypes[10][9]);
      assertTrue(this.played("SOUND_ICECRACKING02"));
   }
}
