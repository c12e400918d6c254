/*
 * Opens the first level's tile on level select and checks the type 6 scene. Its two backgrounds
 * sit at x 0 and 799, the camera pans from 0 to 800 over about 7.5 s, and then level 0 loads as
 * type 4. A second run checks that a tap skips straight to the level within 0.3 s.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import dorsavia.games.unripetomato.progress.Progress;

public class MovieTest extends GameTest {
   @Test
   public void movieScrollsTheLevelsBackgroundsThenLoadsTheLevelAndATapSkips() {
      this.startToMainMenu();
      this.tap(400, 240);
      this.tap(400, 240);
      this.tap(70, 80);
      assertEquals(6, this.scene().getSceneType());
      List<org.anddev.andengine.d.e.c> backgrounds = find(this.scene(), org.anddev.andengine.d.e.c.class);
      assertEquals(2, backgrounds.size());
      assertEquals(0, backgrounds.get(0).engineSceneX(), 0.01F);
      assertEquals(799, backgrounds.get(1).engineSceneX(), 0.01F);
      assertEquals(0, this.camera().engineMinX(), 1);
      this.frames(4.5F);
      float x = this.camera().engineMinX();
      // Partway through, minX must lie strictly between 50 and 750, which shows a gradual pan
      // rather than a jump.
      assertTrue(Float.toString(x), x > 50 && x < 750);
      this.frames(3);
      assertEquals(800, this.camera().engineMinX(), 1);
      assertEquals(6, this.scene().getSceneType());
      this.frames(3);
      assertEquals(4, this.scene().getSceneType());
      assertEquals(0, Progress.getCurrentLevel());

      // Back returns to level select so the same tile can be tapped again.
      this.back();
      this.tap(70, 80);
      assertEquals(6, this.scene().getSceneType());
      this.tap(400, 240);
      this.frames(0.3F);
      assertEquals(4, this.scene().getSceneType());
   }
}
