/*
 * Lets a level run until the tomato fails, then checks that retry rebuilds the level from scratch
 * and that menu goes to level select.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.CountdownScene;
import dorsavia.games.unripetomato.scene.GameOverScene;

public class GameOverTest extends GameTest {

   @Test
   public void retryRestartsTheLevelAfterADeathAndMenuGoesToLevelSelect() {
      this.loadLevel(0, 6);
      assertTrue(this.playUntil(30, () -> this.overlay() instanceof GameOverScene));
      assertTrue(texts(this.overlay()).contains("FAILED"));
      // The star at row 9, column 5 was collected before the failure, so its cell is now 0.
      assertEquals(0, LevelData.tileTypes[9][5]);
      List<String> timer = this.hud();
      this.frames(2.0F);
      // The timer on the HUD stays frozen while the game-over overlay shows.
      assertEquals(timer, this.hud());

      this.tapEntity(find(this.overlay(), TouchButton.class).get(1), true);
      this.frames(0.2F);
      assertEquals(4, this.scene().getSceneType());
      assertEquals(6, Progress.getCurrentLevel());
      assertTrue(this.overlay() instanceof CountdownScene);
      // Retry puts the tomato back at (180, 540), which is column 3, row 9 with 60-unit tiles. It
      // also resets the timer to 180, restores the star tile 24 and sets the star count back to 0.
      assertEquals(180, this.player().getX(), 0.01F);
      assertEquals(540, this.player().getY(), 0.01F);
      assertEquals(Arrays.asList("180"), this.hud());
      assertEquals(24, LevelData.tileTypes[9][5]);
      assertEquals(0, LevelData.getInstance().getStarCount());

      assertTrue(this.playUntil(30, () -> this.overlay() instanceof GameOverScene));
      // Button 0 leads to level select (type 3).
      this.tapEntity(find(this.overlay(), TouchButton.class).get(0), true);
      this.frames(0.2F);
      assertEquals(3, this.scene().getSceneType());
   }
}
