package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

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

   @Test
   // Player, Faucet and FreezingPoison fix their physics from the screen when loaded: another instrumentation config gives this test a sandbox of its own.
   @Config(qualifiers = "w480dp-h320dp-land-mdpi", instrumentedPackages = {"dorsavia.games.unripetomato", "dorsavia.games.layers"})
   public void narrowScreenTakesTheLowCameraAndArt() {
      this.start();
      assertEquals(2.0F, GameConfig.densityScale, 0);
      assertEquals(360.0F, this.camera().engineWidth(), 0.01F);
      assertEquals(240.0F, this.camera().engineHeight(), 0.01F);
      assertEquals(30, GameConfig.fpsLimit);
      org.anddev.andengine.d.e.c logo = find(this.scene(), org.anddev.andengine.d.e.c.class).get(0);
      assertEquals(120.0F, logo.engineWidth(), 0.01F);
      assertEquals(90.0F, logo.engineSceneY(), 0.01F);
   }
}
