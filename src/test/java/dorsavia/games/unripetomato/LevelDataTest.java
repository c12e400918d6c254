/*
 * Walks every level of episodes 0 to 3 and the bonus episode 99. For each level it first checks
 * the raw tile grid from its LevelSource: there must be exactly one start cell (code 90 or 91),
 * and no tile code that the level's art set cannot show. It then loads the level into the running
 * game and checks that the built world holds exactly one RipePod and that the Player stands on the
 * start cell. Tile and layer codes from all levels go into one set, and at the end a fixed list of
 * codes must each appear somewhere.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import dorsavia.games.unripetomato.entity.Player;
import dorsavia.games.unripetomato.entity.RipePod;
import dorsavia.games.unripetomato.level.BonusLevels;
import dorsavia.games.unripetomato.level.Episode0Levels;
import dorsavia.games.unripetomato.level.Episode1Levels;
import dorsavia.games.unripetomato.level.Episode2Levels;
import dorsavia.games.unripetomato.level.Episode3Levels;
import dorsavia.games.unripetomato.level.LevelSource;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.LevelSelector;
import dorsavia.games.unripetomato.progress.Progress;

public class LevelDataTest extends GameTest {
   /**
    * These code groups serve two checks: rejecting tiles an art set cannot show, and requiring
    * each code to turn up in at least one level.
    */
   private static final int[] TRUNKS = {-1, -2};
   private static final int[] SUBWAYS = {50, 51, 60, 61, 70, 71, 80, 81};
   private static final int[] ICE = {52, 62, 72, 82, 53, 63, 73, 83};

   @Test
   public void everyLevelOfEveryEpisodeLoadsAndBuildsWithOneTomatoAndAFinish() throws Exception {
      this.startToMainMenu();
      // GameScene keeps player private, so setAccessible is needed before the field is read after
      // each level loads.
      Field playerField = dorsavia.games.unripetomato.menu.GameScene.class.getDeclaredField("player");
      playerField.setAccessible(true);
      // sources and episodes are parallel arrays: index e pairs a LevelSource with its episode
      // number, so their orders must match, with BonusLevels paired to 99.
      LevelSource[] sources = {Episode0Levels.getInstance(), Episode1Levels.getInstance(), Episode2Levels.getInstance(),
            Episode3Levels.getInstance(), BonusLevels.getInstance()};
      int[] episodes = {0, 1, 2, 3, 99};
      // The set drops duplicates; only whether a code occurs matters for the coverage check at the
      // end.
      Set<Integer> used = new TreeSet<>();
      for(int e = 0; e < episodes.length; ++e) {
         // The level count comes from EpisodeUtil rather than the source, so the loop relies on it
         // matching the number of grids each source holds.
         for(int level = 0; level < EpisodeUtil.getLevelCount(episodes[e]); ++level) {
            String where = "episode " + episodes[e] + " level " + level;
            int[][] tiles = sources[e].getTiles(level);
            int[][] layers = sources[e].getLayers(level);
            int starts = 0, startColumn = 0, startRow = 0;
            // Grids are read as 13 rows by 20 columns from both tiles and layers. A start found
            // later overwrites startColumn and startRow, but the count below rejects such levels
            // anyway.
            for(int row = 0; row < 13; ++row) {
               for(int column = 0; column < 20; ++column) {
                  used.add(tiles[row][column]);
                  used.add(layers[row][column]);
                  if(tiles[row][column] == 90 || tiles[row][column] == 91) {
                     ++starts;
                     startColumn = column;
                     startRow = row;
                  }
               }
            }
            // Zero or duplicate starts fail here, before the level is loaded.
            assertEquals(where, 1, starts);
            // the art set loaded: sunny fields without trunks, subways or ice; the fall adds trunks; the city subways
            String art = episodes[e] == 99 ? LevelSelector.levelNames[level].substring(0, 2) : new String[]{"SF", "TF", "TC", "FW"}[e];
            // Each art set forbids the groups that later sets add. SF allows no trunks, subways or
            // ice; TF allows trunks; TC adds subways; only other prefixes such as FW escape all
            // three checks.
            assertFalse(where, art.matches("SF") && uses(tiles, TRUNKS));
            assertFalse(where, art.matches("SF|TF") && uses(tiles, SUBWAYS));
            assertFalse(where, art.matches("SF|TF|TC") && uses(tiles, ICE));

            // episode select unloads the game art before another episode, bonus level select before each bonus level
            if(level == 0 || episodes[e] == 99) {
               AssetsManager.getInstance().unloadGameResources();
            }
            // Episode and level must be set before loadScene(4), because the scene that follows is
            // expected to be the game for that level.
            EpisodeUtil.setCurrentEpisode(episodes[e]);
            Progress.setCurrentLevel(level);
            SceneManager.getInstance().loadScene(4);
            // A twentieth of a second of frames lets the scene switch finish before the scene is
            // inspected.
            this.frames(0.05F);
            assertTrue(where, this.scene() instanceof dorsavia.games.unripetomato.menu.GameScene);
            int finishes = 0;
            for(int row = 0; row < 13; ++row) {
               for(int column = 0; column < 20; ++column) {
                  // getObject takes column then row, the reverse of the tiles[row][column]
                  // indexing above.
                  if(LevelData.getObject(column, row) instanceof RipePod) {
                     ++finishes;
                  }
               }
            }
            assertEquals(where, 1, finishes);
            Player player = (Player)playerField.get(this.scene());
            // The player's position is in pixels: the start cell times GameConfig.tileSize. For
            // example, column 3 and row 10 with a tile size of 32 give (96, 320), checked within
            // 0.01.
            assertEquals(where, startColumn * GameConfig.tileSize, player.getX(), 0.01F);
            assertEquals(where, startRow * GameConfig.tileSize, player.getY(), 0.01F);
         }
      }
      // Every listed code, every code from 27 to 44, and all subway and ice codes must appear in
      // at least one tile or layer grid across all levels.
      for(int code : new int[]{0, 11, 12, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24, -1, -2, 25, 46}) {
         assertTrue("tile " + code, used.contains(code));
      }
      for(int code = 27; code <= 44; ++code) {
         assertTrue("tile " + code, used.contains(code));
      }
      for(int code : SUBWAYS) {
         assertTrue("tile " + code, used.contains(code));
      }
      for(int code : ICE) {
         assertTrue("tile " + code, used.contains(code));
      }
   }

   /**
    * Returns true at the first cell matching any of the codes; an empty grid or empty code list
    * gives false.
    */
   private static boolean uses(int[][] grid, int[] codes) {
      for(int[] row : grid) {
         for(int tile : row) {
            for(int code : codes) {
               if(tile == code) {
                  return true;
               }
            }
         }
      }
      return false;
   }
}
