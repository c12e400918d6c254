/*
 * Hint card that pairs a green tomato and a finger with an equals sign and a jumping tomato, on a
 * wood sign scaled by 1.25. A touch closes the card and then dismisses the scene that is current
 * after that, without opening another hint.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public final class TomatoGreenHintScene extends HintScene {

	@Override
	public final void createScene(Bundle args) {
		super.createScene(args);

		org.anddev.andengine.opengl.c.d.b tomatoTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TOMATOGREEN");
		org.anddev.andengine.opengl.c.d.b jumpFingerTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_FINGER");

		org.anddev.andengine.opengl.c.d.b tomatoHintTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TOMATOJUMP");

		// The 1.25 factors must come before xWood and yWood, which read the scaled a() and e().
		woodSign.f(woodSign.a() * 1.25f);
		woodSign.g(woodSign.e() * 1.25f);

		final float xWood = ((GameConfig.cameraWidth - woodSign.a()) / 2);
		final float yWood = ((GameConfig.cameraHeight - woodSign.e()) / 2);

		woodSign.a_(xWood, yWood);

		b(woodSign);

		// Every offset is taken from xWood and yWood and divided by densityScale: tomato at (130,
		// 40), finger at (150, 70), '=' at (220, 60), jumping tomato at (280, 23).
		org.anddev.andengine.d.e.c tomatoSprite = new org.anddev.andengine.d.e.c(
				xWood + (130 / GameConfig.densityScale), yWood
						+ (40 / GameConfig.densityScale), tomatoTextureRegion);
		org.anddev.andengine.d.e.c tomatoHintSprite = new org.anddev.andengine.d.e.c(
				xWood + (280 / GameConfig.densityScale), yWood
						+ (23 / GameConfig.densityScale), tomatoHintTextureRegion);

		org.anddev.andengine.opengl.b.a font = AssetsManager
				.getInstance().getFont();
		org.anddev.andengine.d.f.b eqText = new org.anddev.andengine.d.f.b(xWood
				+ (220 / GameConfig.densityScale), yWood
				+ (60 / GameConfig.densityScale), font, "=");
		eqText.c(2f);

		org.anddev.andengine.d.e.c jumpFingerSprite = new org.anddev.andengine.d.e.c(
				xWood + (150 / GameConfig.densityScale), yWood
						+ (70 / GameConfig.densityScale),
				jumpFingerTextureRegion);

		bulbHint.a_(xWood - (20 / GameConfig.densityScale), yWood
				- (30 / GameConfig.densityScale));
		b(bulbHint);

		b(tomatoHintSprite);
		b(tomatoSprite);
		b(jumpFingerSprite);
		b(eqText);

	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {

		// onBack and onDismiss each look up the current scene again, so onDismiss reaches the
		// scene left current after the hint closes. Touches for which g() is false return false.
		if (pSceneTouchEvent.g()) {

			SceneManager.getInstance().getCurrentScene().onBack();
			SceneManager.getInstance().getCurrentScene().onDismiss();

			return true;
		}
		return false;

	}
}
