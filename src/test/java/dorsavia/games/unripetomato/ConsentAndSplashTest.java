/*
 * Covers the first-run ad-consent dialog and the splash. Quit finishes the activity and the dialog
 * asks again on the next start; accepting is stored and the dialog is not shown again. The splash
 * lasts as long as the held ad setup took.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;

public class ConsentAndSplashTest extends GameTest {
   private void restart() {
      // Runs the activity through a full background and foreground cycle, then one short frame
      // step.
      this.controller.pause().stop().restart().start().resume();
      this.frames(0.1F);
   }

   @Test
   public void quitFinishesAndAsksAgainAcceptIsStoredAndNotAskedAgain() {
      this.start();
      assertTrue(this.activity.consentDialog.isShowing());
      // The tamper check has already finished the activity; clear that to see what Quit does.
      shadowOf(this.activity).resetIsFinishing();
      this.dialogButton(AlertDialog.BUTTON_NEGATIVE);
      assertTrue(this.activity.isFinishing());
      this.restart();
      assertTrue(this.activity.consentDialog.isShowing());

      this.dialogButton(AlertDialog.BUTTON_POSITIVE);
      // Accepting writes false to the first-run flag in the "localPreferences" file.
      assertFalse(this.activity.getSharedPreferences("localPreferences", 0).getBoolean("isFirstRunForAdConsent", true));
      AlertDialog answered = this.activity.consentDialog;
      this.restart();
      // After a restart the same dialog object is kept but not shown.
      assertSame(answered, this.activity.consentDialog);
      assertFalse(answered.isShowing());
   }

   @Test
   public void splashShowsTheLogoAsLongAsTheAdSetupTookThenTheMainMenu() {
      this.start();
      this.dialogButton(AlertDialog.BUTTON_POSITIVE);
      org.anddev.andengine.d.e.c logo = find(this.scene(), org.anddev.andengine.d.e.c.class).get(0);
      // The logo sits at (280, 180) in scene units.
      assertEquals(280.0F, logo.engineSceneX(), 0.01F);
      assertEquals(180.0F, logo.engineSceneY(), 0.01F);
      ViewGroup inhouse = this.activity.findViewById(R.id.inhouse_layout);
      assertEquals(0, inhouse.getChildCount());

      // The held setup takes 1.4 s of game time from the splash's start; the splash then stays as long again.
      this.frames(1.2F);
      // The setup is released 1.2 s in. After 1.3 s more the in-house ad exists but the splash
      // (type 0) is still up; 0.3 s after that, the main menu (type 1) is current.
      this.adSetup.runAll();
      this.frames(1.3F);
      assertEquals(1, inhouse.getChildCount());
      assertEquals(0, this.scene().getSceneType());
      this.frames(0.3F);
      assertEquals(1, this.scene().getSceneType());
   }
}
