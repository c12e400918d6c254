/*
 * Builds the pause screen over a dimmed overlay: a banner with PAUSE text, three toggles for
 * sound, vibration and reduced detail, and menu, resume and retry buttons. Each toggle starts
 * selected when its Preferences key is true, and onSelected writes the new state back to the same
 * key and applies it at once. The optional GameScene passed in is the only target of the detail
 * toggle; every other action goes through SceneManager's current scene.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.VibrationManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.ToggleButton;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.menu.GameScene;
import dorsavia.games.unripetomato.progress.Preferences;

public final class PauseMenuScene extends BaseScene implements ButtonListener {

	ToggleButton soundToggle;
	ToggleButton vibrateToggle;
	ToggleButton guiToggle;

	TouchButton menuButton;
	TouchButton resumeButton;
	TouchButton retryButton;

	/**
	 * May stay null. The detail toggle still saves lowGUI in that case, but applyLowGui then
	 * changes no scene.
	 */
	private GameScene gameScene = null;

	public PauseMenuScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	@Override
	public final void createScene(Bundle sceneData) {

		org.anddev.andengine.opengl.c.d.b bannerTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_BANNER");
		org.anddev.andengine.opengl.c.d.b trowelButtonTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TROWEL");
		org.anddev.andengine.opengl.c.d.b gloveButtonTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_GLOVE");

		org.anddev.andengine.opengl.c.d.c resumeButtonTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("HINT_RESUME");
		org.anddev.andengine.opengl.c.d.c soundButtonTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("MAINMENU_SOUNDBUTTON");
		org.anddev.andengine.opengl.c.d.c vibrateButtonTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("MAINMENU_VIBRATEBUTTON");
		org.anddev.andengine.opengl.c.d.c guiButtonTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("MAINMENU_GUIBUTTON");

		org.anddev.andengine.opengl.c.d.c menuHintTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("HINT_MENU");
		org.anddev.andengine.opengl.c.d.c retryButtonTextureRegion = AssetsManager
				.getInstance().getTiledTextureRegion("HINT_RETRY");

		org.anddev.andengine.d.e.c bannerSprite = new org.anddev.andengine.d.e.c(
				0, 0, bannerTextureRegion);
		org.anddev.andengine.d.e.c trowelSprite = new org.anddev.andengine.d.e.c(
				0, 0, trowelButtonTextureRegion);
		org.anddev.andengine.d.e.c gloveSprite = new org.anddev.andengine.d.e.c(
				0, 0, gloveButtonTextureRegion);

		bannerSprite.f(bannerSprite.a() * 1.5f);
		bannerSprite.g(bannerSprite.e() * 1.2f);

		// The banner's a() and e() are read after the 1.5 and 1.2 factors, so these offsets use
		// the enlarged values.
		final float xBanner = ((GameConfig.cameraWidth - bannerSprite.a()) / 2);
		final float yBanner = ((GameConfig.cameraHeight - bannerSprite.e()) / 2);

		bannerSprite.a_(xBanner, yBanner);
		// Trowel is offset from xBanner plus the banner's q(), and glove from xBanner alone; each
		// is then pulled back by half of its own a() and e().
		trowelSprite.a_(xBanner + bannerSprite.q() - trowelSprite.a() / 2,
				(yBanner - trowelSprite.e() / 2));
		gloveSprite.a_(xBanner - gloveSprite.a() / 2,
				(yBanner - gloveSprite.e() / 2));

		org.anddev.andengine.d.b.b overlayEntity;
		overlayEntity = new org.anddev.andengine.d.b.b(
				0f, 0f, GameConfig.cameraWidth, GameConfig.cameraHeight);
		overlayEntity.a(0f, 0f, 0f);
		overlayEntity.d(0.3f);

		org.anddev.andengine.opengl.b.a font = AssetsManager
				.getInstance().getFont();
		org.anddev.andengine.d.f.b hintText = new org.anddev.andengine.d.f.b(
				0, 0, font, "PAUSE");

		hintText.c(1.5f);
		hintText.a_(((bannerSprite.q() - hintText.q()) / 2) + xBanner,
				yBanner + 30 / GameConfig.densityScale);

		// Division binds tighter than subtraction, so x is xBanner + q() - half the region's b() -
		// 10/densityScale, and y is yBanner + 30/densityScale. vibrateToggle below uses the same x
		// with a y offset of 100/densityScale.
		soundToggle = new ToggleButton(xBanner
				+ bannerSprite.q()
				- (soundButtonTextureRegion.b() / 2) - 10
				/ GameConfig.densityScale, yBanner + 30
				/ GameConfig.densityScale, soundButtonTextureRegion, this, this);

		// Selecting here only shows the stored setting on screen. Muting, vibration and detail are
		// not applied in createScene; that happens only in onSelected.
		if (Preferences.getInstance().getBoolean("noSound"))
			soundToggle.select();

		vibrateToggle = new ToggleButton(xBanner
				+ bannerSprite.q()
				- (vibrateButtonTextureRegion.b() / 2) - 10
				/ GameConfig.densityScale, yBanner + 100
				/ GameConfig.densityScale, vibrateButtonTextureRegion, this,
				this);

		if (Preferences.getInstance().getBoolean("noVibration"))
			vibrateToggle.select();

		// Placed 60/densityScale before soundToggle's b(), so soundToggle must exist first.
		guiToggle = new ToggleButton(soundToggle.b() - 60
				/ GameConfig.densityScale, yBanner + 30f
				/ GameConfig.densityScale, guiButtonTextureRegion, this, this);
		if (Preferences.getInstance().getBoolean("lowGUI"))
			guiToggle.select();

		// Unlike the toggles, this button starts from x 0 and y 90/densityScale, with no xBanner
		// or yBanner. Each following button is offset by the previous one's b() plus q() plus
		// 20/densityScale, and all three are handed to bannerSprite.b below rather than to the
		// scene's own b.
		menuButton = new TouchButton(0,
				(90 / GameConfig.densityScale), menuHintTextureRegion, this,
				this);
		menuButton.c(0.7f);

		resumeButton = new TouchButton(
				menuButton.b()
						+ menuButton.q() + (20 / GameConfig.densityScale),
				menuButton.c(), resumeButtonTextureRegion, this, this);
		resumeButton.c(0.7f);

		retryButton = new TouchButton(
				resumeButton.b() + resumeButton.q()
						+ (20 / GameConfig.densityScale), menuButton.c(),
				retryButtonTextureRegion, this, this);
		retryButton.c(0.7f);

		b(overlayEntity);
		b(bannerSprite);
		b(trowelSprite);
		b(gloveSprite);
		b(hintText);

		b(soundToggle);
		b(vibrateToggle);
		b(guiToggle);
		
		bannerSprite.b(menuButton);
		bannerSprite.b(resumeButton);
		bannerSprite.b(retryButton);

	}

	@Override
	public final boolean onSelected(TouchButton button) {
		// Toggles are matched by reference, like the plain buttons. When toggled is true the
		// noSound key and the mute flag are both set to true, otherwise both to false, so the
		// stored key and the live state stay in step.
		if (button == soundToggle) {
			if (button.toggled) {
				Preferences.getInstance().setBoolean("noSound", true);
				AssetsManager.getInstance().setSoundMuted(true);
			} else {
				Preferences.getInstance().setBoolean("noSound", false);
				AssetsManager.getInstance().setSoundMuted(false);
			}
			return true;
		} else if (button == vibrateToggle) {
			if (button.toggled) {
				// vibrateShort is called before vibration is disabled, and vibrateLong before it
				// is enabled.
				Preferences.getInstance().setBoolean("noVibration", true);
				VibrationManager.getInstance().vibrateShort();
				VibrationManager.getInstance().setVibrationEnabled(false);
			} else {
				Preferences.getInstance().setBoolean("noVibration", false);
				VibrationManager.getInstance().vibrateLong();
				VibrationManager.getInstance().setVibrationEnabled(true);
			}
			return true;
		} else if (button == guiToggle) {
			// Only here is lowGUI applied to the GameScene; the preference read in createScene
			// only selects the button.
			if (button.toggled) {
				Preferences.getInstance().setBoolean("lowGUI", true);
				applyLowGui(true);
			} else {
				Preferences.getInstance().setBoolean("lowGUI", false);
				applyLowGui(false);
			}
			return true;
		} else if (button == menuButton) {
			// Loads scene 3, the same target as the game-over screen's menu button.
			SceneManager.getInstance().loadScene(3);
			return true;
		} else if (button == resumeButton) {
			// Resume calls onSuspend and then onBack on the current scene. Retry instead calls
			// resetScene before onBack. Any other button returns false.
			SceneManager.getInstance().getCurrentScene().onSuspend();
			SceneManager.getInstance().getCurrentScene().onBack();
			return true;
		} else if (button == retryButton) {
			SceneManager.getInstance().resetScene();
			SceneManager.getInstance().getCurrentScene().onBack();
			return true;
		}
		return false;
	}

	/**
	 * Maps lowGui true to setDetailed(false) and false to setDetailed(true); with no GameScene it
	 * does nothing.
	 */
	private void applyLowGui(boolean lowGui) {
		if (this.gameScene != null) {
			if (lowGui)
				gameScene.setDetailed(false);
			else
				gameScene.setDetailed(true);
		}
	}

	/**
	 * Returns false without reading any state.
	 */
	@Override
	public final boolean onToggled() {
		return false;
	}

	@Override
	public final void refresh() {
	}

}
