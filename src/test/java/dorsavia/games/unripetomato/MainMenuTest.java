/*
 * Taps the main menu at fixed screen points and checks the results. Share opens a chooser that
 * wraps a send intent, the button at (35, 380) opens a view intent, and the centre tap reaches
 * scene type 2. The gear slides a settings panel open and shut, and its three toggles write
 * noSound, noVibration and lowGUI to Preferences and change sound, vibration and how the menu's
 * title and play button look.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.button.SequenceButton;
import dorsavia.games.unripetomato.button.ToggleButton;
import dorsavia.games.unripetomato.progress.Preferences;

public class MainMenuTest extends GameTest {
   @Test
   public void shareAndFacebookStartTheirIntentsAndPlayOpensEpisodeSelect() {
      this.startToMainMenu();
      this.tap(765, 445);
      // The chooser carries the actual SEND intent in its EXTRA_INTENT extra.
      Intent chooser = shadowOf(this.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, share.getAction());
      assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://"));
      this.tap(35, 380);
      Intent facebook = shadowOf(this.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, facebook.getAction());
      assertTrue(facebook.getDataString().startsWith("https://www.facebook.com/"));
      this.tap(400, 240);
      assertEquals(2, this.scene().getSceneType());
   }

   @Test
   public void settingsGearOpensAndClosesThePanelAndEnablesItsToggles() {
      this.startToMainMenu();
      SequenceButton gear = find(this.scene(), SequenceButton.class).get(0);
      List<ToggleButton> toggles = find(this.scene(), ToggleButton.class);
      org.anddev.andengine.d.b.b panel = find(this.scene(), org.anddev.andengine.d.b.b.class).get(0);
      // With the panel still shut, a tap on the first toggle's spot changes nothing: it stays
      // untoggled and noSound stays false.
      this.tap(100, 445);
      assertFalse(toggles.get(0).toggled);
      assertFalse(Preferences.getInstance().getBoolean("noSound"));

      // The first gear tap plays the whip sound, widens the panel to 240 and enables every toggle.
      // After 1 s of frames the gear rests on tile index 5.
      this.tap(35, 445);
      assertTrue(org.anddev.andengine.a.b.a.enginePlayed.contains("sfx/menu/whip.mp3"));
      assertEquals(240.0F, panel.engineWidth(), 0.01F);
      for(ToggleButton toggle : toggles) {
         assertTrue(toggle.enabled);
      }
      this.frames(1.0F);
      assertEquals(5, gear.engineTileIndex());

      // A second gear tap shrinks the panel to width 0 and disables the toggles, and the gear
      // returns to tile index 0.
      this.tap(35, 445);
      assertEquals(0.0F, panel.engineWidth(), 0.01F);
      for(ToggleButton toggle : toggles) {
         assertFalse(toggle.enabled);
      }
      this.frames(1.0F);
      assertEquals(0, gear.engineTileIndex());
   }

   @Test
   public void settingsTogglesWriteTheirPreferencesAndTakeEffect() {
      // noSound is seeded true before the menu starts, so the first toggle starts toggled and the
      // menu music (the first entry of engineAll) does not report g().
      Preferences.getInstance().init(RuntimeEnvironment.getApplication());
      Preferences.getInstance().setBoolean("noSound", true);
      this.startToMainMenu();
      org.anddev.andengine.a.a.a menuMusic = org.anddev.andengine.a.a.a.engineAll.get(0);
      List<ToggleButton> toggles = find(this.scene(), ToggleButton.class);
      // The play button is the TouchButton whose span covers x = 400; the title is the text
      // starting with "UNRIPE".
      org.anddev.andengine.d.a_2 play = find(this.scene(), dorsavia.games.unripetomato.button.TouchButton.class).stream()
            .filter(button -> button.engineSceneX() < 400 && button.engineSceneX() + button.engineWidth() > 400).findFirst().get();
      org.anddev.andengine.d.f.b title = find(this.scene(), org.anddev.andengine.d.f.b.class).stream()
            .filter(text -> text.engineText().startsWith("UNRIPE")).findFirst().get();
      assertTrue(toggles.get(0).toggled);
      assertFalse(menuMusic.g());
      // Opens the panel so the toggles accept taps.
      this.tap(35, 445);

      // Clearing noSound sets h().a() to 1 and turns the menu music on; setting it again returns
      // h().a() to 0.
      this.tap(100, 445);
      assertFalse(Preferences.getInstance().getBoolean("noSound"));
      assertEquals(1.0F, this.activity.h().a(), 0);
      assertTrue(menuMusic.g());
      this.tap(100, 445);
      assertTrue(Preferences.getInstance().getBoolean("noSound"));
      assertEquals(0.0F, this.activity.h().a(), 0);

      // Turning vibration off still gives a 200 ms vibration, and turning it back on gives 600 ms,
      // as recorded by the vibrator shadow.
      this.tap(175, 445);
      assertTrue(Preferences.getInstance().getBoolean("noVibration"));
      assertEquals(200L, shadowOf((Vibrator)this.activity.getSystemService("vibrator")).getMilliseconds());
      this.tap(175, 445);
      assertFalse(Preferences.getInstance().getBoolean("noVibration"));
      assertEquals(600L, shadowOf((Vibrator)this.activity.getSystemService("vibrator")).getMilliseconds());

      // With full GUI the title is hidden. lowGUI shows it and keeps the play button's rotation at
      // 0. Turning lowGUI off hides the title again, and the rotation moves more than 0.1 away
      // from 0.
      assertFalse(title.engineVisible());
      this.tap(245, 445);
      assertTrue(Preferences.getInstance().getBoolean("lowGUI"));
      this.frames(0.5F);
      assertTrue(title.engineVisible());
      assertEquals(0.0F, play.engineRotation(), 0);
      this.tap(245, 445);
      assertFalse(Preferences.getInstance().getBoolean("lowGUI"));
      this.frames(0.5F);
      assertFalse(title.engineVisible());
      assertNotEquals(0.0F, play.engineRotation(), 0.1F);
   }
}
