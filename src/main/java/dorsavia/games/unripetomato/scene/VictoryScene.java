/*
 * Builds the end-of-episode screen. It first asks AdManager for an interstitial, then lays out a
 * parchment near the top, a trophy and a heading chosen by levelUnlocked for the current episode.
 * It adds star and score totals from EpisodeUtil, an animated star, a menu TouchButton and a share
 * sprite. When LevelData reports episodeUnlocked, an extra panel names the next episode. The scene
 * acts as its own ButtonListener, so a menu press arrives in onSelected, which loads scene 2.
 */
package dorsavia.games.unripetomato.scene;

import android.content.Intent;
import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.LevelInfo;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;

public final class VictoryScene extends BaseScene implements ButtonListener {

	/**
	 * Kept as a field; shareButton's x is computed from its b() + a() once it exists.
	 */
	private TouchButton menuButton;

	@Override
	public final void createScene(final Bundle savedInstanceState) {

		// Requested before any sprite is built, once on every createScene call.
		AdManager.getInstance().tryShowInterstitial();

		final org.anddev.andengine.opengl.c.d.b paperTextureRegion = AssetsManager.getInstance().getTextureRegion("MAINMENU_PARCHMENT");
		final org.anddev.andengine.opengl.c.d.c starTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("VICTORY_STAR");
		final org.anddev.andengine.opengl.c.d.b trophyTextureRegion = AssetsManager.getInstance().getTextureRegion("VICTORY_TROPHY");
		final org.anddev.andengine.opengl.c.d.c menuTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("VICTORY_MENU");
		final org.anddev.andengine.opengl.c.d.b coinsTextureRegion = AssetsManager.getInstance().getTextureRegion("VICTORY_COINS");
		final org.anddev.andengine.opengl.c.d.b shareTextureRegion = AssetsManager.getInstance().getTextureRegion("MAINMENU_SHARE");

		final org.anddev.andengine.d.e.c parchmentSprite = new org.anddev.andengine.d.e.c(0, 0, paperTextureRegion);
		// f() and g() receive a() × 2.8 and e() × 2.0, and x is computed from the resized a().
		parchmentSprite.f(parchmentSprite.a() * 2.8f);
		parchmentSprite.g(parchmentSprite.e() * 2.0f);
		final float x = (GameConfig.cameraWidth - parchmentSprite.a()) / 2.0f;
		// The y is a fixed 3 with no scaling. Every other y on this screen adds 3 to its scaled
		// offset so it follows the parchment.
		parchmentSprite.a_(x, 3);

		final org.anddev.andengine.d.e.c trophy = new org.anddev.andengine.d.e.c(35.0f / GameConfig.densityScale + x, 90.0f / GameConfig.densityScale + 3, trophyTextureRegion);

		org.anddev.andengine.d.f.b episodeUnlockedText = null;
		// levelUnlocked for the current episode picks the heading: true gives "EPISODE", the
		// episode's name and "Cleared!" on three lines; false gives "TO BE CONTINUED!".
		if (LevelInfo.levelUnlocked[EpisodeUtil.getCurrentEpisode()]) {
			episodeUnlockedText = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "EPISODE\n" + LevelInfo.levelNames[EpisodeUtil.getCurrentEpisode()]
					+ "\nCleared!", org.anddev.andengine.g.c.CENTER);
		} else {
			episodeUnlockedText = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "TO BE\nCONTINUED!", org.anddev.andengine.g.c.CENTER);
		}

		// x is half the gap between parchmentSprite.q() and the text's q(), plus x; 700 and 300
		// with x 50 give 250.
		final float tx = (parchmentSprite.q() - episodeUnlockedText.q()) / 2.0f + x;
		episodeUnlockedText.a_(tx, 3 + 30.0f / GameConfig.densityScale);
		episodeUnlockedText.c(1.2f);

		// x takes half of the menu region's b() from cameraWidth and halves the result: with 800
		// and 200 that is (800 - 100) / 2 = 350. This scene is passed twice, including as the
		// listener that receives onSelected.
		menuButton = new TouchButton((GameConfig.cameraWidth - menuTextureRegion.b() / 2) / 2.0f, 250.0f / GameConfig.densityScale, menuTextureRegion, this,
				this);
		menuButton.c(0.7f);

		// text showing total stars for this episode
		final org.anddev.andengine.d.f.b starsText = new org.anddev.andengine.d.f.b(280.0f / GameConfig.densityScale + x, 150.0f / GameConfig.densityScale + 3, AssetsManager.getInstance().getFont(),
				EpisodeUtil.getTotalStars(EpisodeUtil.getCurrentEpisode()) + " / " + EpisodeUtil.getMaxStars(EpisodeUtil.getCurrentEpisode()));
		starsText.c(1.1f);

		// a sprite to show next to the total score
		final org.anddev.andengine.d.e.c coinsSprite = new org.anddev.andengine.d.e.c(200.0f / GameConfig.densityScale + x, 200.0f / GameConfig.densityScale + 3, coinsTextureRegion);

		// a text showing total score for this episode
		final org.anddev.andengine.d.f.b coinsText = new org.anddev.andengine.d.f.b(280.0f / GameConfig.densityScale + x, 210.0f / GameConfig.densityScale + 3, AssetsManager.getInstance().getFont(),
				Long.toString(EpisodeUtil.getTotalScore(EpisodeUtil.getCurrentEpisode())));
		coinsText.c(1.1f);

		// the animated star
		final org.anddev.andengine.d.e.a starSprite = new org.anddev.andengine.d.e.a(200.0f / GameConfig.densityScale + x, 140.0f / GameConfig.densityScale + 3, starTextureRegion);
		starSprite.a(500, -1, null);

		this.b(parchmentSprite);
		this.b(trophy);
		this.b(episodeUnlockedText);
		this.b(menuButton);
		this.b(starSprite);
		this.b(starsText);
		this.b(coinsSprite);
		this.b(coinsText);

		// in case a new episode has been unlocked,
		// display a short message to notify the player of that
		if (LevelData.getInstance().episodeUnlocked) {
			final org.anddev.andengine.d.e.c episodeChangedContainer = new org.anddev.andengine.d.e.c(0, 0, paperTextureRegion);
			// Names levelNames at the current episode index plus one, which is the episode just
			// unlocked.
			final org.anddev.andengine.d.f.b episodeChangedText = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "unlocked episode "
					+ LevelInfo.levelNames[EpisodeUtil.getCurrentEpisode() + 1]);
			episodeChangedText.c(1.15f);

			// The panel is sized from the text after its 1.15 scale: f() gets the text's q() plus
			// 80 / densityScale, and g() gets its r() × 2. It is then placed at (cameraWidth - its
			// q()) / 2, 335 / densityScale.
			episodeChangedContainer.f(episodeChangedText.q() + 80.0f / GameConfig.densityScale);
			episodeChangedContainer.g(episodeChangedText.r() * 2.0f);
			episodeChangedContainer.a_((GameConfig.cameraWidth - episodeChangedContainer.q()) / 2.0f, 335.0f / GameConfig.densityScale);
			this.b(episodeChangedContainer);

			// The text goes to episodeChangedContainer.b() rather than this.b(), and its offsets
			// come from the container's q() and r(): with q() 400 and a() 320, x is 40.
			episodeChangedText.a_((episodeChangedContainer.q() - episodeChangedText.a()) / 2.0f,
					(episodeChangedContainer.r() - episodeChangedText.e()) / 2.0f);
			episodeChangedContainer.b(episodeChangedText);

		}

		// code for a share button.
		// the share button brings up a chooser through which the player
		// can share a link to this game.
		final org.anddev.andengine.d.e.c shareButton = new org.anddev.andengine.d.e.c(menuButton.b() + menuButton.a() + 30.0f / GameConfig.densityScale, 260.0f / GameConfig.densityScale,
				shareTextureRegion) {
			@Override
			public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				boolean result = false;

				// Needs both g() and f_(). It sends ACTION_SEND as text/plain with a subject and a
				// message naming the episode as current + 1, so episode index 0 reads as episode
				// 1.
				if (pSceneTouchEvent.g() && this.f_()) {

					final Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, "Invasion of the Veggies!");
					share.putExtra(Intent.EXTRA_TEXT, "Check out this great Android game! I just cleared episode " + (EpisodeUtil.getCurrentEpisode() + 1) + "! http://share.example/game");

					// The chooser is started with an empty title from SceneManager's activity.
					SceneManager.getInstance().getActivity().startActivity(Intent.createChooser(share, ""));
					result = true;
				}

				return result;
			}
		};

		this.a((org.anddev.andengine.d.c.b.c) shareButton);
		this.b(shareButton);
	}

	@Override
	public final boolean onSelected(final TouchButton button) {
		// Ignores which button was pressed, since menuButton is the only TouchButton built with
		// this listener, and loads scene 2.
		SceneManager.getInstance().loadScene(2);
		return true;
	}

	@Override
	public final boolean onToggled() {
		// Returns false for every toggle.
		return false;
	}

	@Override
	public final void refresh() {
	}

}
