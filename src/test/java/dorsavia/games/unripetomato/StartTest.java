/*
 * Starts the activity and checks that splash scene type 0 comes up with an 800-wide camera. It
 * also checks that the ad layout and the admob and inhouse frame layouts exist and that the
 * cookielink string is not empty. It then waits for main menu scene type 1.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;

public class StartTest extends GameTest {
   @Test
   public void startShowsSplashBehindTheTamperCheckAndReachesTheMainMenu() {
      this.start();
      // The tamper check refuses this build and finishes the activity; the run goes on behind it.
      assertTrue(this.activity.isFinishing());
      assertEquals(0, this.scene().getSceneType());
      assertEquals(800.0F, GameConfig.cameraWidth, 0.01F);
      assertNotNull(this.activity.findViewById(R.id.adLayoutMain));
      assertTrue(this.activity.findViewById(R.id.admob_layout) instanceof FrameLayout);
      assertTrue(this.activity.findViewById(R.id.inhouse_layout) instanceof FrameLayout);
      assertTrue(this.activity.getString(R.string.cookielink).length() > 0);
      this.waitForScene(1);
   }
}
