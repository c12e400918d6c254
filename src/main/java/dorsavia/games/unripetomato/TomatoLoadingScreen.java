/*
 * Abstract game-activity base whose flags start with loading not begun and the loading view
 * visible.
 */
package dorsavia.games.unripetomato;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class TomatoLoadingScreen extends LayoutGameActivity {
   private boolean loadStarted = false;
   private String tag = "TomatoLoadingScreen";
   protected boolean loadingVisible = true;
}
