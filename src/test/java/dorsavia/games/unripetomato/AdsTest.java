/*
 * Checks the banner ad and the interstitial timing through AdManager: where the banner sits on
 * each screen, that it hides outside the menus, that it falls back to the in-house ad, and that
 * interstitials wait between checks.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.ads.InhouseAdView;

public class AdsTest extends GameTest {
   @Test
   public void bannerIsPlacedPerScreenHiddenOutsideMenusAndFallsBackToTheInhouseAd() {
      this.startToMainMenu();
      View banner = this.activity.findViewById(R.id.adLayoutMain);
      assertEquals(View.VISIBLE, banner.getVisibility());
      // On the main menu the banner sits at the top left, and AdMob's layout is gone, so the
      // in-house view shows.
      assertEquals(Gravity.LEFT | Gravity.TOP, ((FrameLayout.LayoutParams)banner.getLayoutParams()).gravity);
      assertEquals(View.GONE, this.activity.findViewById(R.id.admob_layout).getVisibility());
      ViewGroup inhouse = (ViewGroup)this.activity.findViewById(R.id.inhouse_layout);
      assertEquals(View.VISIBLE, inhouse.getVisibility());
      InhouseAdView ad = (InhouseAdView)inhouse.getChildAt(0);
      assertNotNull(ad.getDrawable());
      // Tapping the in-house ad starts a view intent with the market scheme.
      ad.performClick();
      Intent store = shadowOf(this.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertEquals("market", store.getData().getScheme());

      this.tapArea(0);
      // After the main menu's first touch area, the banner moves to the bottom right.
      assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((FrameLayout.LayoutParams)banner.getLayoutParams()).gravity);
      this.tapArea(0);
      this.tapArea(0);
      assertEquals(6, this.scene().getSceneType());
      // Scene type 6 hides the banner, and going back to type 3 shows it again with the in-house
      // ad.
      assertEquals(View.GONE, banner.getVisibility());
      this.back();
      assertEquals(3, this.scene().getSceneType());
      assertEquals(View.VISIBLE, banner.getVisibility());
      assertEquals(View.VISIBLE, inhouse.getVisibility());
   }

   @Test
   public void interstitialWaitsFourMinutesFiveSecondsBetweenChecksAndFiveMinutesAfterOne() {
      this.startToMainMenu();
      AdManager ads = AdManager.getInstance();
      // Six seconds in, no interstitial is due yet. Four more minutes on the system clock make one
      // due, and once it has shown, an immediate second try is refused.
      this.frames(6.0F);
      assertFalse(ads.tryShowInterstitial());
      ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
      this.frames(0.1F);
      assertTrue(ads.tryShowInterstitial());
      assertFalse(ads.tryShowInterstitial());
      this.frames(6.0F);
      // as the SDK reports a shown ad closed
      ads.onInterstitialClosed();
      assertFalse(ads.tryShowInterstitial());
      ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
      this.frames(0.1F);
      assertTrue(ads.tryShowInterstitial());
   }
}
