/*
 * Walks the back key through the splash, the exit dialog, episode select, level select and a
 * level, checking which scene type each back lands on.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;

import dorsavia.games.unripetomato.scene.ExitDialogScene;

public class BackKeyTest extends GameTest {
   private void backTo(int sceneType) {
      this.back();
      assertEquals(sceneType, this.scene().getSceneType());
   }

   @Test
   public void backKeyFollowsHandleBackInEveryScene() {
      // GameTest holds the ad setup, so the splash stays until the back key.
      this.start();
      this.dialogButton(AlertDialog.BUTTON_POSITIVE);
      // The first back leaves the splash for the main menu; the second opens the exit dialog, and
      // the third closes it.
      this.backTo(1);
      this.backTo(1);
      assertTrue(this.overlay() instanceof ExitDialogScene);
      this.backTo(1);
      assertNull(this.overlay());

      this.tap(400, 240);
      this.backTo(1);
      this.tap(400, 240);
      this.tap(400, 200);
      assertEquals(3, this.scene().getSceneType());
      // Level select's onBackAction opens episode select, then handleBack goes on to the main menu.
      this.backTo(1);
      this.tap(400, 240);
      this.tap(400, 200);
      this.tap(70, 80);
      assertEquals(6, this.scene().getSceneType());
      this.backTo(3);
      this.tap(70, 80);
      // From type 3, these taps reach a level (type 4) after half a second of loading, and back
      // from the level returns to type 3.
      this.tap(400, 240);
      this.frames(0.5F);
      assertEquals(4, this.scene().getSceneType());
      this.backTo(3);
   }
}
