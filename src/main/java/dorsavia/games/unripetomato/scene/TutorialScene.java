/*
 * Lays out a hint card on top of HintScene. After HintScene.createScene it resizes the inherited
 * woodSign and positions it, then places bulbHint, three tiles of the direction-pod region, and
 * tomato, finger and falling-tomato sprites. Each position is an offset from the sign's corner (x,
 * y) divided by densityScale. A touch for which g() holds calls z() and onDismiss() on
 * SceneManager's current scene.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public final class TutorialScene extends HintScene {

	@Override
	public final void createScene(final Bundle savedInstanceState) {

		super.createScene(savedInstanceState);

		final org.anddev.andengine.opengl.c.d.b tomatoTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_TOMATOGREEN");
		final org.anddev.andengine.opengl.c.d.b fingerTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_FINGER");
		final org.anddev.andengine.opengl.c.d.c directionTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_DIRECTIONPOD");
		final org.anddev.andengine.opengl.c.d.b tomatoFallingRegion = AssetsManager.getInstance().getTextureRegion("HINT_TOMATOFALL");

		// The factors 1.25 and 1.5 feed the x, y calculation below, which reads the resized a()
		// and e().
		woodSign.f(woodSign.a() * 1.25f);
		woodSign.g(woodSign.e() * 1.5f);

		final float x = (GameConfig.cameraWidth - woodSign.a()) / 2.0f;
		final float y = (GameConfig.cameraHeight - woodSign.e()) / 2.0f;

		woodSign.a_(x, y);

		this.b(woodSign);

		bulbHint.a_(x - 20.0f / GameConfig.densityScale, y - 30.0f / GameConfig.densityScale);

		this.b(bulbHint);

		// direction pods
		for (int i = 0; i < 3; i++) {
			// The tiles start at 70 and are 120 units apart: with densityScale 1, i = 0, 1, 2 give
			// x + 70, x + 190 and x + 310. Each tile is built from directionTextureRegion.p() and
			// gets c(i) with its own index.
			final org.anddev.andengine.d.e.a tiledSprite = new org.anddev.andengine.d.e.a(x + (70.0f / GameConfig.densityScale) + i * 120 / GameConfig.densityScale, y + 80.0f / GameConfig.densityScale,
					directionTextureRegion.p());
			tiledSprite.c(i);
			this.b(tiledSprite);
		}

		// green tomato
		final org.anddev.andengine.d.e.c tomatoSprite = new org.anddev.andengine.d.e.c(x + 50.0f / GameConfig.densityScale, y + 20.0f / GameConfig.densityScale, tomatoTextureRegion);
		tomatoSprite.b(true);
		this.b(tomatoSprite);

		final org.anddev.andengine.d.e.c fingerSprite = new org.anddev.andengine.d.e.c(x + 100.0f / GameConfig.densityScale, y + 120.0f / GameConfig.densityScale, fingerTextureRegion);
		this.b(fingerSprite);

		// Uses the m() variant of the same tomato region, at column 210 on the green tomato's row
		// 20.
		final org.anddev.andengine.d.e.c hadTomatoSprite = new org.anddev.andengine.d.e.c(x + 210.0f / GameConfig.densityScale, y + 20.0f / GameConfig.densityScale, tomatoTextureRegion.m());
		this.b(hadTomatoSprite);

		// Column 320 at row 120 pairs with the finger's row 120.
		final org.anddev.andengine.d.e.c tomatoFallingSprite = new org.anddev.andengine.d.e.c(x + 320.0f / GameConfig.densityScale, y + 120.0f / GameConfig.densityScale, tomatoFallingRegion);
		this.b(tomatoFallingSprite);

	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		boolean result = false;

		// Acts only when g() holds. Then z() and onDismiss() go to whatever scene SceneManager
		// reports as current, and true is returned.
		if (pSceneTouchEvent.g()) {
			SceneManager.getInstance().getCurrentScene().z();
			SceneManager.getInstance().getCurrentScene().onDismiss();
			result = true;
		}

		return result;
	}
}
