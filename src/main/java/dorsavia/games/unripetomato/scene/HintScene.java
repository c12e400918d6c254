/*
 * Base for the hint cards. createScene builds a dimmed overlay plus the woodSign, thumbsUp and
 * bulbHint sprites, and registers the scene as its own touch handler. Only the overlay is added
 * here, so subclasses must call super.createScene before they touch the protected sprites, and
 * must then place and add the ones they show.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public class HintScene extends BaseScene implements org.anddev.andengine.d.c.b.b_2 {

	org.anddev.andengine.d.b.b overlay;
	protected org.anddev.andengine.d.e.c woodSign;
	protected org.anddev.andengine.d.e.c thumbsUp;
	protected org.anddev.andengine.d.e.c bulbHint;

	@Override
	public void createScene(Bundle args) {
		org.anddev.andengine.opengl.c.d.b woodSignTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_WOODSIGN");
		woodSign = new org.anddev.andengine.d.e.c(0, 0,
				woodSignTextureRegion);

		org.anddev.andengine.opengl.c.d.b thumbsUpTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_THUMBSUP");

		thumbsUp = new org.anddev.andengine.d.e.c(0, 0,
				thumbsUpTextureRegion);

		org.anddev.andengine.opengl.c.d.b bulbHintTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_BULB");

		bulbHint = new org.anddev.andengine.d.e.c(0, 0,
				bulbHintTextureRegion);

		overlay = new org.anddev.andengine.d.b.b(0f,
				0f, GameConfig.cameraWidth, GameConfig.cameraHeight);
		overlay.a(0f, 0f, 0f);
		overlay.d(0.3f);

		b(overlay);
		// Passing this registers the scene's own a_ method to receive its touch events.
		a((org.anddev.andengine.d.c.b.b_2) this);
	}

	@Override
	public boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {

		// When g() is true the touch closes the hint through onBack on the current scene and
		// reports the event as handled; any other event returns false.
		if (pSceneTouchEvent.g()) {

			SceneManager.getInstance().getCurrentScene().onBack();

			return true;
		}
		return false;

	}

	@Override
	public final void refresh() {
	}

}
