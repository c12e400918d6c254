/*
 * Opens the credits from the main menu and checks the version heading, the automatic scroll, drag
 * limits in both directions, the two link sprites and the back button.
 */
package dorsavia.games.unripetomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;

import dorsavia.games.unripetomato.menu.CreditsScene;

public class CreditsTest extends GameTest {
   @Test
   public void creditsShowTheVersionScrollAndDragWithinLimitsOpenLinksAndGoBack() throws Exception {
      this.startToMainMenu();
      this.tap(696, 130);
      assertTrue(this.overlay() instanceof CreditsScene);
      String version = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
      org.anddev.andengine.d.f.b heading = find(this.overlay(), org.anddev.andengine.d.f.b.class).get(0);
      // The heading's version must match the package's versionName, which is what VersionInfo
      // reads.
      assertTrue(heading.engineText().startsWith("UNRIPE TOMATO\nV." + version + "\n"));
      float top = heading.engineSceneY();

      this.frames(2.0F);
      float scrolled = heading.engineSceneY();
      // Two seconds of frames alone move the heading upward.
      assertTrue(scrolled < top);
      this.drag(100, 400, 100, 100);
      // A 300-pixel upward drag moves the heading 300 units, to within 1.
      assertEquals(scrolled - 300, heading.engineSceneY(), 1.0F);
      this.drag(100, 50, 100, 450);
      // Dragging down cannot push the text below its starting top.
      assertTrue(heading.engineSceneY() <= top);
      this.drag(100, 450, 100, 0);
      this.drag(100, 450, 100, 0);
      // Two long upward drags still leave the heading less than 700 units above its start, so
      // scrolling stops at a limit.
      assertTrue(heading.engineSceneY() > top - 700);

      // The back button, then the two link sprites.
      List<org.anddev.andengine.d.c.b.c> areas = this.overlay().engineTouchAreas();
      this.tapEntity((org.anddev.andengine.d.a_2)areas.get(1), true);
      assertEquals("http://www.playonloop.com", shadowOf(this.activity).getNextStartedActivity().getDataString());
      this.tapEntity((org.anddev.andengine.d.a_2)areas.get(2), true);
      assertEquals("http://www.partnersinrhyme.com/", shadowOf(this.activity).getNextStartedActivity().getDataString());

      // Area 0 is the back button; it removes the overlay and leaves the main menu current.
      this.tapEntity((org.anddev.andengine.d.a_2)areas.get(0), true);
      assertNull(this.overlay());
      assertEquals(1, this.scene().getSceneType());
   }
}
