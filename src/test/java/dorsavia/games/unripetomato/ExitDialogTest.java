/*
 * Exercises the exit dialog's touch areas: the two rate-it areas and the promo start store
 * intents, the cross closes the dialog, and the tick finishes the activity.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorsavia.games.unripetomato.scene.ExitDialogScene;

public class ExitDialogTest extends GameTest {
   private String tapAndGetStarted(org.anddev.andengine.d.c.b.c area) {
      this.tapEntity((org.anddev.andengine.d.a_2)area, true);
      // Returns the data URI of the intent that the tap started.
      return shadowOf(this.activity).getNextStartedActivity().getDataString();
   }

   @Test
   public void rateItAndPromoOpenTheStoreCrossClosesTickFinishes() {
      this.startToMainMenu();
      this.back();
      assertTrue(this.overlay() instanceof ExitDialogScene);
      // Registered in this order: rate-it beside the text, tick, rate-it, cross, the in-house promo.
      List<org.anddev.andengine.d.c.b.c> areas = this.overlay().engineTouchAreas();
      assertEquals("market://details?id=com.example.thisgame", this.tapAndGetStarted(areas.get(0)));
      assertEquals("market://details?id=com.example.thisgame", this.tapAndGetStarted(areas.get(2)));
      assertTrue(this.tapAndGetStarted(areas.get(4)).startsWith("market://details?id=com.example.game"));
      // with no store app the promo's tap fails to start one and the game goes on
      shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
      this.tapEntity((org.anddev.andengine.d.a_2)areas.get(4), true);

      this.tapEntity((org.anddev.andengine.d.a_2)areas.get(3), true);
      assertNull(this.overlay());

      this.back();
      shadowOf(this.activity).resetIsFinishing();
      // Area 1 is the tick.
      this.tapEntity((org.anddev.andengine.d.a_2)this.overlay().engineTouchAreas().get(1), true);
      assertTrue(this.activity.isFinishing());
   }
}
