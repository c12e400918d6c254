/*
 * Builds the failure screen: a dimmed full-camera overlay, a banner with a sad-tomato board and
 * FAILED text, and menu and retry buttons whose presses arrive in onSelected. An interstitial ad
 * is requested each time the scene is created. Everything is laid out from xBanner and yBanner, so
 * moving the banner moves the rest with it.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;

public final class GameOverScene extends BaseScene implements ButtonListener {

	TouchButton menuButton;
	TouchButton retryButton;

	@Override
	public final void createScene(Bundle sceneData) {

		AdManager.getInstance().tryShowInterstitial();

		org.anddev.andengine.opengl.c.d.b bannerTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_BANNER");
		org.anddev.andengine.opengl.c.d.b gameOverBoardTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_SADTOMATO");

		org.anddev.andengine.opengl.c.d.c menuHintTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("HINT_MENU");
		org.anddev.andengine.opengl.c.d.c retryButtonTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("HINT_RETRY");

		org.anddev.andengine.d.e.c bannerSprite = new org.anddev.andengine.d.e.c(
				0, 0, bannerTextureRegion);
		org.anddev.andengine.d.e.c gameOverBoardSprite = new org.anddev.andengine.d.e.c(
				0, 0, gameOverBoardTextureRegion);

		bannerSprite.f(bannerSprite.a()* 1.5f);
		bannerSprite.g(bannerSprite.e() * 1.2f);

		bannerSprite.a(0f, 1.0f, 0);

		// xBanner and yBanner are half of the camera size minus the banner's a() and e() values.
		// They are read after the 1.5 and 1.2 factors above have been applied, so those lines must
		// stay before this one.
		final float xBanner = ((GameConfig.cameraWidth - bannerSprite.a()) / 2);
		final float yBanner = (((GameConfig.cameraHeight - bannerSprite.e()) / 2));

		bannerSprite.a_(xBanner, yBanner);

		// The board's origin is pulled back from the banner's origin by half of its own a() and
		// e() values.
		gameOverBoardSprite.a_(
				xBanner - (gameOverBoardSprite.a() / 2),
				yBanner - (gameOverBoardSprite.e() / 2));

		org.anddev.andengine.d.b.b overlayEntity;
		overlayEntity = new org.anddev.andengine.d.b.b(
				0f, 0f, GameConfig.cameraWidth, GameConfig.cameraHeight);
		overlayEntity.a(0f, 0f, 0f);
		overlayEntity.d(0.3f);

		org.anddev.andengine.opengl.b.a font = AssetsManager
				.getInstance().getFont();
		org.anddev.andengine.d.f.b hintText = new org.anddev.andengine.d.f.b(
				0, 0, font, "FAILED");
		hintText.c(1.5f);

		// The text is offset from xBanner by half the difference of the banner's and the text's
		// q() values, and sits 30/densityScale below yBanner.
		hintText.a_(((bannerSprite.q() - hintText.q()) / 2) + xBanner,
				yBanner + (30 / GameConfig.densityScale));

		// The menu button sits 50/densityScale past xBanner. Its y starts from yBanner plus the
		// banner's r() value and then subtracts the region's c() and 70/densityScale.
		menuButton = new TouchButton(xBanner
				+ (50 / GameConfig.densityScale), yBanner
				+ bannerSprite.r() - menuHintTextureRegion.c()
				- (70 / GameConfig.densityScale), menuHintTextureRegion, this,
				this);
		// Retry takes the menu button's b() plus a() plus a 30/densityScale gap, and reuses the
		// menu button's c(), so the menu button must be built first.
		retryButton = new TouchButton(menuButton.b() + menuButton.a()
				+ (30 / GameConfig.densityScale), menuButton.c(),
				retryButtonTextureRegion, this, this);

		menuButton.c(0.8f);
		retryButton.c(0.8f);

		b(overlayEntity);
		b(bannerSprite);
		b(hintText);
		b(gameOverBoardSprite);

		b(menuButton);
		b(retryButton);

	}

	@Override
	public final boolean onSelected(TouchButton button) {
		// Buttons are matched by reference. Menu loads scene 3; retry resets the scene and then
		// calls onBack on whatever scene is current after the reset. Any other button returns
		// false, meaning it was not handled.
		if (button == menuButton) {
			SceneManager.getInstance().loadScene(3);
			return true;
		} else if (button == retryButton) {
			SceneManager.getInstance().resetScene();
			SceneManager.getInstance().getCurrentScene().onBack();
			return true;
		}
		return false;
	}

	@Override
	public final boolean onToggled() {
		return false;
	}

	@Override
	public final void refresh() {
	}

}
