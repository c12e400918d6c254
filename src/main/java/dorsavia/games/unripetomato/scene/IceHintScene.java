/*
 * Lays out a hint card on top of HintScene. createScene calls HintScene.createScene first, then
 * resizes and positions the inherited woodSign, bulbHint and thumbsUp. It adds two rows of faucet,
 * tomato, poison and ice sprites, with "=" texts between them. Every position is the sign's corner
 * (x, y) plus a design offset divided by densityScale. A touch for which g() holds calls z() and
 * then onDismiss() on SceneManager's current scene.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public final class IceHintScene extends HintScene {

	@Override
	public final void createScene(final Bundle savedInstanceState) {

		// Runs before the inherited woodSign, bulbHint and thumbsUp are used below.
		super.createScene(savedInstanceState);

		final org.anddev.andengine.opengl.c.d.b tomatoTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_TOMATOGREEN");
		final org.anddev.andengine.opengl.c.d.b tomatoDeadTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_DEADTOMATO");

		final org.anddev.andengine.opengl.c.d.b iceTextureRegion = AssetsManager.getInstance().getTextureRegion("GAME_ICE");
		final org.anddev.andengine.opengl.c.d.b faucetTextureRegion = AssetsManager.getInstance().getTextureRegion("GAME_FAUCET");
		final org.anddev.andengine.opengl.c.d.b freezingPoisonTextureRegion = AssetsManager.getInstance().getTextureRegion("GAME_FREEZINGPOISON");
		// f() and g() receive a() × 1.45 and e() × 1.8. x and y below are computed from the values
		// after this resize.
		woodSign.f(woodSign.a() * 1.45f);
		woodSign.g(woodSign.e() * 1.8f);

		// With cameraWidth 800 and a resized a() of 580, x is (800 - 580) / 2 = 110, and y is
		// found the same way from e().
		final float x = (GameConfig.cameraWidth - woodSign.a()) / 2.0f;
		final float y = (GameConfig.cameraHeight - woodSign.e()) / 2.0f;

		woodSign.a_(x, y);

		this.b(woodSign);

		// bulbHint sits 20 left of and 30 above the sign's corner, in design units divided by
		// densityScale.
		bulbHint.a_(x - 20.0f / GameConfig.densityScale, y - 30.0f / GameConfig.densityScale);
		this.b(bulbHint);

		// The left column is at 100, with faucets at rows 70 and 200 and the tomato between them
		// at 140. With densityScale 2, row 200 becomes y + 100.
		final org.anddev.andengine.d.e.c faucetSpriteTop = new org.anddev.andengine.d.e.c(x + 100.0f / GameConfig.densityScale, y + 70.0f / GameConfig.densityScale, faucetTextureRegion);
		final org.anddev.andengine.d.e.c faucetSpriteBottom = new org.anddev.andengine.d.e.c(x + 100.0f / GameConfig.densityScale, y + 200.0f / GameConfig.densityScale, faucetTextureRegion);

		final org.anddev.andengine.d.e.c tomatoSprite = new org.anddev.andengine.d.e.c(x + 100.0f / GameConfig.densityScale, y + 140.0f / GameConfig.densityScale, tomatoTextureRegion);

		// The right column at 280 uses the m() variant of the green tomato region and calls
		// b(true); its poison sprites repeat rows 70 and 200.
		final org.anddev.andengine.d.e.c tomatoGreenSprite = new org.anddev.andengine.d.e.c(x + 280.0f / GameConfig.densityScale, y + 140.0f / GameConfig.densityScale, tomatoTextureRegion.m());
		tomatoGreenSprite.b(true);

		final org.anddev.andengine.d.e.c poisonTopSprite = new org.anddev.andengine.d.e.c(x + 280.0f / GameConfig.densityScale, y + 70.0f / GameConfig.densityScale, freezingPoisonTextureRegion);
		final org.anddev.andengine.d.e.c poisonBottomSprite = new org.anddev.andengine.d.e.c(x + 280.0f / GameConfig.densityScale, y + 200.0f / GameConfig.densityScale, freezingPoisonTextureRegion);

		// The dead tomato sits highest in the right column, at row 10.
		final org.anddev.andengine.d.e.c tomatoDeadSprite = new org.anddev.andengine.d.e.c(x + 280.0f / GameConfig.densityScale, y + 10.0f / GameConfig.densityScale, tomatoDeadTextureRegion);

		// The ice sprites share row 200 with the bottom faucet and bottom poison, and g() receives
		// half of the ice region's c().
		final org.anddev.andengine.d.e.c iceSpriteLeft = new org.anddev.andengine.d.e.c(x + 100.0f / GameConfig.densityScale, y + 200.0f / GameConfig.densityScale, iceTextureRegion);
		final org.anddev.andengine.d.e.c iceSpriteRight = new org.anddev.andengine.d.e.c(x + 280.0f / GameConfig.densityScale, y + 200.0f / GameConfig.densityScale, iceTextureRegion);
		iceSpriteLeft.g(iceTextureRegion.c() / 2);
		iceSpriteRight.g(iceTextureRegion.c() / 2);

		// thumbsUp goes at column 350, past the 280 column, at row 150.
		thumbsUp.a_(x + 350.0f / GameConfig.densityScale, y + 150.0f / GameConfig.densityScale);

		final org.anddev.andengine.opengl.b.a font = AssetsManager.getInstance().getFont();
		// Both "=" texts sit at column 210, between the two sprite columns; the bottom one is at
		// row 220 rather than 200.
		final org.anddev.andengine.d.f.b equalsTop = new org.anddev.andengine.d.f.b(x + 210.0f / GameConfig.densityScale, y + 70.0f / GameConfig.densityScale, font, "=");
		final org.anddev.andengine.d.f.b equalsBottom = new org.anddev.andengine.d.f.b(x + 210.0f / GameConfig.densityScale, y + 220.0f / GameConfig.densityScale, font, "=");

		equalsTop.c(2.0f);
		equalsBottom.c(2.0f);

		this.b(faucetSpriteTop);
		this.b(tomatoSprite);
		this.b(poisonTopSprite);
		this.b(poisonBottomSprite);
		this.b(tomatoDeadSprite);
		this.b(tomatoGreenSprite);
		this.b(equalsTop);
		this.b(equalsBottom);
		this.b(faucetSpriteBottom);
		this.b(iceSpriteLeft);
		this.b(iceSpriteRight);
		this.b(thumbsUp);
	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		boolean result = false;

		// Any event for which g() holds calls z() and then onDismiss() on SceneManager's current
		// scene and returns true; every other event returns false.
		if (pSceneTouchEvent.g()) {
			SceneManager.getInstance().getCurrentScene().z();
			SceneManager.getInstance().getCurrentScene().onDismiss();
			result = true;
		}

		return result;
	}

}
