/*
 * Checks how the activity's pause, resume and destroy callbacks, driven through the Robolectric
 * controller, affect a running level. The HUD timer and game music must stop on pause and come
 * back on resume. They stay stopped if the pause menu is open or noSound is set. Destroy must halt
 * the frames, destroy the banner view and leave no music reporting g().
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.scene.PauseMenuScene;

public class LifecycleTest extends GameTest {
   @Test
   public void pauseSilencesAndUnloadsGameMusicAndResumeRestoresItUnlessNoSound() {
      // The music checks below expect g() to be true on the game music once 5.5 s of frames have
      // run.
      this.loadLevel(0, 7);
      this.frames(5.5F);
      org.anddev.andengine.a.a.a music = AssetsManager.getInstance().getGameMusic(0);
      assertTrue(music.g());
      this.controller.pause();
      assertEquals(0.0F, this.activity.h().a(), 0.0F);
      assertFalse(music.g());
      // The timer is the first HUD text; the same text 2 s later means frames are not advancing.
      String timer = this.hud().get(0);
      this.frames(2.0F);
      assertEquals(timer, this.hud().get(0));

      this.controller.resume();
      this.frames(2.0F);
      assertEquals(1.0F, this.activity.h().a(), 0.0F);
      // After resume, getGameMusic(0) returns a different object, so the reference held from
      // before the pause is no longer the one in use.
      assertNotSame(music, AssetsManager.getInstance().getGameMusic(0));
      assertTrue(AssetsManager.getInstance().getGameMusic(0).g());
      assertFalse(timer.equals(this.hud().get(0)));

      // paused and resumed under the pause menu: the music waits for the menu's resume
      this.tapEntity(find(this.camera().engineHud(), TouchButton.class).get(0), true);
      // The pause menu is already open, so a lifecycle resume alone must leave the music off. Only
      // the menu's button at index 1 starts it again.
      this.controller.pause();
      this.controller.resume();
      this.frames(0.5F);
      assertTrue(this.overlay() instanceof PauseMenuScene);
      assertFalse(AssetsManager.getInstance().getGameMusic(0).g());
      this.tapEntity(find(this.overlay(), TouchButton.class).get(1), true);
      assertTrue(AssetsManager.getInstance().getGameMusic(0).g());

      // With noSound set, resume leaves h().a() at 0 and the music off.
      Preferences.getInstance().setBoolean("noSound", true);
      this.controller.pause();
      this.controller.resume();
      this.frames(0.5F);
      assertEquals(0.0F, this.activity.h().a(), 0.0F);
      assertFalse(AssetsManager.getInstance().getGameMusic(0).g());
   }

   @Test
   public void destroyStopsTheEngineAndDestroysTheBanner() {
      this.loadLevel(0, 7);
      this.frames(5.5F);
      // Destroyed straight from play, so only the game's own stop in onDestroy can halt the frames.
      this.controller.destroy();
      String timer = this.hud().get(0);
      this.frames(2.0F);
      assertEquals(timer, this.hud().get(0));
      // The banner is expected as the first child of admob_layout.
      ViewGroup admob = (ViewGroup)this.activity.findViewById(R.id.admob_layout);
      assertTrue(((com.google.android.gms.ads.d_2)admob.getChildAt(0)).engineDestroyed());
      // engineAll holds every music object created; none may report g() after destroy.
      for(org.anddev.andengine.a.a.a music : org.anddev.andengine.a.a.a.engineAll) {
         assertFalse(music.g());
      }
   }
}
