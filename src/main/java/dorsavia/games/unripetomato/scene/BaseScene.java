/*
 * Declares two abstract hooks each scene subclass must implement: createScene(Bundle) and
 * refresh().
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

public abstract class BaseScene extends org.anddev.andengine.c.a.a.a {

	public abstract void createScene(Bundle savedInstanceState);

	public abstract void refresh();

}
