/*
 * Hint card with a jump pod and a finger sprite, a second pod sprite and a jumping tomato, on a
 * wood sign scaled by 1.25. A touch closes the card and dismisses the scene that is current
 * afterwards, in the same way as the green-tomato card, and opens no further hint.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import javax.microedition.khronos.opengles.GL10;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public final class TomatoJumpHintScene extends HintScene {

	@Override
	public final void createScene(Bundle args) {
		super.createScene(args);

		org.anddev.andengine.opengl.c.d.b jumpFingerTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_FINGER");

		org.anddev.andengine.opengl.c.d.b tomatoHintTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TOMATOJUMP");

		org.anddev.andengine.opengl.c.d.b jumpPodTextureRegion = AssetsManager
				.getInstance().getTextureRegion("GAME_JUMPPOD");

		// As in the other cards, the factors must run before xWood and yWood, which are derived
		// from the scaled a() and e().
		woodSign.f(woodSign.a() * 1.25f);
		woodSign.g(woodSign.e() * 1.25f);

		final float xWood = ((GameConfig.cameraWidth - woodSign.a()) / 2);
		final float yWood = ((GameConfig.cameraHeight - woodSign.e()) / 2);

		woodSign.a_(xWood, yWood);

		b(woodSign);

		// Both pods come from the GAME_JUMPPOD region. This one takes the region itself and
		// receives the b(GL_SRC_ALPHA) and d(0.4f) calls; the second takes the region's m() result
		// and receives neither.
		org.anddev.andengine.d.e.c jumpPodSprite = new org.anddev.andengine.d.e.c(
				xWood + (80 / GameConfig.densityScale), yWood
						+ (70 / GameConfig.densityScale), jumpPodTextureRegion);

		jumpPodSprite.b(GL10.GL_SRC_ALPHA);
		jumpPodSprite.d(0.4f);

		b(jumpPodSprite);

		bulbHint.a_(xWood - (20 / GameConfig.densityScale), yWood
				- (30 / GameConfig.densityScale));
		b(bulbHint);

		// The finger sits at (95, 110)/densityScale, 15 and 40 past the first pod's offsets of
		// (80, 70).
		org.anddev.andengine.d.e.c jumpFingerSprite = new org.anddev.andengine.d.e.c(
				xWood + (95 / GameConfig.densityScale), yWood
						+ (110 / GameConfig.densityScale),
				jumpFingerTextureRegion);
		b(jumpFingerSprite);

		org.anddev.andengine.d.e.c couldHaveJumpedPodSprite = new org.anddev.andengine.d.e.c(
				xWood + (260 / GameConfig.densityScale), yWood
						+ (100 / GameConfig.densityScale),
				jumpPodTextureRegion.m());

		b(couldHaveJumpedPodSprite);

		// The tomato's x of 280 lies 20 past the second pod's 260, and its y of 20 is 80 short of
		// the pod's 100.
		org.anddev.andengine.d.e.c tomatoHintSprite = new org.anddev.andengine.d.e.c(
				xWood + (280 / GameConfig.densityScale), yWood
						+ (20 / GameConfig.densityScale), tomatoHintTextureRegion);

		b(tomatoHintSprite);

	}

	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {

		// Same closing sequence as TomatoGreenHintScene: onBack, then onDismiss on whichever scene
		// is current after it; other touches return false.
		if (pSceneTouchEvent.g()) {

			SceneManager.getInstance().getCurrentScene().onBack();
			SceneManager.getInstance().getCurrentScene().onDismiss();

			return true;
		}
		return false;

	}
}
