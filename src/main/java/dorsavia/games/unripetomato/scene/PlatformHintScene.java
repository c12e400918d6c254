/*
 * First hint card: a green tomato on a three-piece platform and a red tomato over a ripe pod,
 * drawn on an enlarged wood sign with thumbs-up and bulb markers. A touch closes it and opens the
 * card for SceneFactory index 1, so the two cards play in sequence.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public final class PlatformHintScene extends HintScene {

	@Override
	public final void createScene(Bundle args) {

		// Must run first, because it creates woodSign, thumbsUp and bulbHint and adds the overlay
		// that this method then relies on.
		super.createScene(args);

		org.anddev.andengine.opengl.c.d.b platformLeftTextureRegion = AssetsManager
				.getInstance().getTextureRegion("GAME_PLATFORMLEFT");
		org.anddev.andengine.opengl.c.d.b platformTextureRegion = AssetsManager
				.getInstance().getTextureRegion("GAME_PLATFORM");
		org.anddev.andengine.opengl.c.d.b platformRightTextureRegion = AssetsManager
				.getInstance().getTextureRegion("GAME_PLATFORMRIGHT");

		org.anddev.andengine.opengl.c.d.b tomatoHintTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TOMATOGREEN");

		org.anddev.andengine.opengl.c.d.b tomatoRedTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TOMATORED");
		org.anddev.andengine.opengl.c.d.b jumpPodHintTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_RIPEPOD");

		// Scaled by 1.5, more than the 1.25 the tomato cards use. xWood and yWood are computed
		// afterwards, from the scaled a() and e().
		woodSign.f(woodSign.a() * 1.5f);
		woodSign.g(woodSign.e() * 1.5f);

		final float xWood = ((GameConfig.cameraWidth - woodSign.a()) / 2);
		final float yWood = ((GameConfig.cameraHeight - woodSign.e()) / 2);

		woodSign.a_(xWood, yWood);

		b(woodSign);

		org.anddev.andengine.d.e.c tomatoHintSprite = new org.anddev.andengine.d.e.c(
				xWood + (140 / GameConfig.densityScale), yWood
						+ (30 / GameConfig.densityScale),
				tomatoHintTextureRegion);

		// The three platform pieces share y yWood + 90/densityScale and step 60/densityScale apart
		// in x (80, 140, 200). The green tomato above uses x 140, the same as the middle piece,
		// with y 30.
		org.anddev.andengine.d.e.c platformLeft = new org.anddev.andengine.d.e.c(
				xWood + (80 / GameConfig.densityScale), yWood
						+ (90 / GameConfig.densityScale),
				platformLeftTextureRegion);
		org.anddev.andengine.d.e.c platform = new org.anddev.andengine.d.e.c(
				xWood + (140 / GameConfig.densityScale), yWood
						+ (90 / GameConfig.densityScale), platformTextureRegion);
		org.anddev.andengine.d.e.c platformRight = new org.anddev.andengine.d.e.c(
				xWood + (200 / GameConfig.densityScale), yWood
						+ (90 / GameConfig.densityScale),
				platformRightTextureRegion);
		// The pod and the red tomato share x 320/densityScale, at y offsets of 90 and 30.
		org.anddev.andengine.d.e.c couldHaveJumpedPodSprite = new org.anddev.andengine.d.e.c(
				xWood + (320 / GameConfig.densityScale), yWood
						+ (90 / GameConfig.densityScale),
				jumpPodHintTextureRegion);

		org.anddev.andengine.d.e.c couldHaveJumpedTomatoSprite = new org.anddev.andengine.d.e.c(
				xWood + (320 / GameConfig.densityScale), yWood
						+ (30 / GameConfig.densityScale),
				tomatoRedTextureRegion);

		// thumbsUp starts from xWood plus the sign's a(), then subtracts its own a() and
		// 90/densityScale.
		thumbsUp
				.a_(xWood + woodSign.a() - thumbsUp.a()
						- (90 / GameConfig.densityScale), yWood
						+ (60 / GameConfig.densityScale));
		bulbHint.a_(xWood - (20 / GameConfig.densityScale), yWood
				- (30 / GameConfig.densityScale));

		b(tomatoHintSprite);
		b(platformLeft);
		b(platform);
		b(platformRight);
		b(couldHaveJumpedPodSprite);
		b(couldHaveJumpedTomatoSprite);

		b(thumbsUp);
		b(bulbHint);

	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		// onBack runs first, so the getCurrentScene call after it attaches the index 1 card
		// (BoxHintScene) to whatever scene is current once this card has closed. createHintScene
		// is static, so the factory instance plays no part in which card is chosen.
		if (pSceneTouchEvent.g()) {

			SceneManager.getInstance().getCurrentScene().onBack();

			HintScene nextHint = SceneFactory.getInstance().createHintScene(1);
			SceneManager.getInstance().getCurrentScene()
					.attachAndStart(nextHint, null);

			return true;
		}
		return false;

	}

}
