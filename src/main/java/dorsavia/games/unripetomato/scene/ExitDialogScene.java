/*
 * Builds an exit dialog: a full-camera backdrop, a parchment sprite placed at the camera's centre,
 * two text lines, four tappable sprites and a promotional banner chosen at random above the
 * parchment. The tick sprite finishes the activity. The cross sprite calls z() on SceneManager's
 * current scene. Both rate-it sprites open this game's store page. pickRandomGame sets storeUrl
 * and textureFile from a random index and loads the banner texture into textureAtlas. createScene
 * has to create random and textureAtlas before it first calls pickRandomGame, and refresh() calls
 * it again later.
 */
package dorsavia.games.unripetomato.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Random;

import org.anddev.andengine.opengl.c.a.a.a_2;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

public final class ExitDialogScene extends BaseScene {

	/**
	 * Created in createScene with origin 0,0 and the camera's full width and height, then handed
	 * to b() before any other child.
	 */
	org.anddev.andengine.d.b.b background;

	/**
	 * Created 256 by 64 in createScene just before the first pickRandomGame call, and reused by
	 * every later call.
	 */
	private a_2 textureAtlas;
	private org.anddev.andengine.opengl.c.d.b inhouseTexture;
	/**
	 * The banner's touch handler reads this when it is tapped, so after refresh() a tap opens
	 * whichever game the latest pick chose.
	 */
	private String storeUrl;
	private Random random;
	/**
	 * Holds the last random.nextInt(5) result, 0 to 4; only the switch in pickRandomGame reads it.
	 */
	private int gameIndex;
	private String textureFile;

	@Override
	public final void createScene(final Bundle savedInstanceState) {

		final org.anddev.andengine.opengl.c.d.b dialogBackground = AssetsManager.getInstance().getTextureRegion("MAINMENU_PARCHMENT");
		final org.anddev.andengine.opengl.c.d.b tickButton = AssetsManager.getInstance().getTextureRegion("MAINMENU_TICKBUTTON");
		final org.anddev.andengine.opengl.c.d.b crossButton = AssetsManager.getInstance().getTextureRegion("MAINMENU_CROSSBUTTON");
		final org.anddev.andengine.opengl.c.d.b rateItButton = AssetsManager.getInstance().getTextureRegion("MAINMENU_RATEITBUTTON");
		final org.anddev.andengine.opengl.c.d.b rateItExit = AssetsManager.getInstance().getTextureRegion("MAINMENU_RATEITEXIT");
		final org.anddev.andengine.a.b.a soundClick = AssetsManager.getInstance().getSound("sfx/menu/button-21.mp3");

		final org.anddev.andengine.d.e.c paperSprite = new org.anddev.andengine.d.e.c(0, 0, dialogBackground);
		paperSprite.g_();
		paperSprite.b(2.2f, 1.2f);

		background = new org.anddev.andengine.d.b.b(0, 0, GameConfig.cameraWidth, GameConfig.cameraHeight);
		background.a(0.0f, 0.0f, 0.0f);
		background.d(0.3f);

		// The point passed to a_ is half the camera space left after q() and r(): with cameraWidth
		// 800 and q() 500, x is (800 - 500) / 2 = 150.
		paperSprite.a_((GameConfig.cameraWidth - paperSprite.q()) / 2.0f, (GameConfig.cameraHeight - paperSprite.r()) / 2.0f);

		final org.anddev.andengine.opengl.b.a font = AssetsManager.getInstance().getFont();
		final org.anddev.andengine.d.f.b text1 = new org.anddev.andengine.d.f.b(0, 0, font, "Leaving already?");
		text1.c(1.3f);
		final org.anddev.andengine.d.f.b text2 = new org.anddev.andengine.d.f.b(0, 0, font, "if you like this\ngame, please!", org.anddev.andengine.g.c.LEFT);
		text2.c(0.9f);

		text1.a_((GameConfig.cameraWidth - text1.a()) / 2.0f, 170.0f / GameConfig.densityScale);
		// text2 starts at the parchment's x plus 30 design units divided by densityScale; with
		// densityScale 2 the inset is 15.
		final float textX = (GameConfig.cameraWidth - paperSprite.q()) / 2.0f + 30.0f / GameConfig.densityScale;
		final float textY = 215.0f / GameConfig.densityScale;
		text2.a_(textX, textY);

		// x is 20 / densityScale past textX + text2.q(), and the sprite shares text2's row at
		// textY.
		final org.anddev.andengine.d.e.c rateItButtonSprite = new org.anddev.andengine.d.e.c(textX + text2.q() + 20.0f / GameConfig.densityScale, textY, rateItButton) {
			@Override
			public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				boolean result = false;

				// Acts only when both this.f_() and the event's g() hold; every other event
				// returns false.
				if (this.f_() && pSceneTouchEvent.g()) {

					AssetsManager.getInstance().playSound(soundClick);

					try {
						if (GameConfig.debugMode) {
							final Intent i = new Intent();
							i.setData(Uri.parse("samsungapps://ProductDetail/com.example.thisgame"));
							i.addFlags(0x14000020);
							SceneManager.getInstance().getActivity().startActivity(i);
						} else {
							final Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setData(Uri.parse("market://details?id=com.example.thisgame"));
							SceneManager.getInstance().getActivity().startActivity(intent);
						}
					} catch (final Exception e) {
						e.printStackTrace();
					}
					result = true;
				}
				return result;
			}
		};
		this.a((org.anddev.andengine.d.c.b.c) rateItButtonSprite);

		// x is paperSprite.b() plus 100 / densityScale, less half of the tick region's b(). The y
		// expression, paperSprite.c() + r() less half of tickButton.c(), is reused for the rate-it
		// and cross sprites, so all three share one row.
		final org.anddev.andengine.d.e.c tickSprite = new org.anddev.andengine.d.e.c(paperSprite.b() + 100.0f / GameConfig.densityScale - tickButton.b() / 2, paperSprite.c() + paperSprite.r() - tickButton.c()
				/ 2, tickButton) {
			@Override
			public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				boolean result = false;

				if (this.f_() && pSceneTouchEvent.g()) {
					// Finishes the activity directly, and no click sound plays here, unlike the
					// other dialog buttons.
					SceneManager.getInstance().getActivity().finish();
					result = true;
				}

				return result;
			}
		};
		this.a((org.anddev.andengine.d.c.b.c) tickSprite);

		// x is paperSprite.b() + q() / 2 less half of rateItExit.b(), which puts it between the
		// tick and cross sprites.
		final org.anddev.andengine.d.e.c rateItSprite = new org.anddev.andengine.d.e.c(paperSprite.b() + paperSprite.q() / 2 - rateItExit.b() / 2, paperSprite.c() + paperSprite.r() - tickButton.c() / 2,
				rateItExit) {
			@Override
			public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				boolean result = false;

				if (this.f_() && pSceneTouchEvent.g()) {
					AssetsManager.getInstance().playSound(soundClick);

					try {
						if (GameConfig.debugMode) {
							final Intent i = new Intent();
							i.setData(Uri.parse("samsungapps://ProductDetail/com.example.thisgame"));
							i.addFlags(0x14000020);
							SceneManager.getInstance().getActivity().startActivity(i);
						} else {
							final Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setData(Uri.parse("market://details?id=com.example.thisgame"));
							SceneManager.getInstance().getActivity().startActivity(intent);
						}
					} catch (final Exception e) {
						e.printStackTrace();
					}

					result = true;
				}

				return result;
			}
		};
		this.a((org.anddev.andengine.d.c.b.c) rateItSprite);

		// Mirrors the tick sprite's placement: x is 100 / densityScale in from paperSprite.b() +
		// q(), less half of the cross region's b().
		final org.anddev.andengine.d.e.c crossSprite = new org.anddev.andengine.d.e.c(paperSprite.b() + paperSprite.q() - crossButton.b() / 2 - 100.0f / GameConfig.densityScale, paperSprite.c()
				+ paperSprite.r() - tickButton.c() / 2, crossButton) {
			@Override
			public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				boolean result = false;

				if (this.f_() && pSceneTouchEvent.g()) {

					AssetsManager.getInstance().playSound(soundClick);

					// z() goes to whatever scene SceneManager reports as current, which need not
					// be this dialog.
					SceneManager.getInstance().getCurrentScene().z();
					result = true;
				}

				return result;
			}
		};
		this.a((org.anddev.andengine.d.c.b.c) crossSprite);

		this.b(background);
		random = new Random();

		// The atlas must exist before pickRandomGame runs, because that method loads into it and
		// assigns the inhouseTexture that the banner sprite below is built from.
		textureAtlas = new a_2(256, 64, org.anddev.andengine.opengl.c.d_2.b);
		pickRandomGame();

		// Uses the inhouseTexture set by the call just above. Its x is 260 units in from
		// cameraWidth with no densityScale division, and y is 70 above paperSprite.c().
		final org.anddev.andengine.d.e.c inhouseButton = new org.anddev.andengine.d.e.c(GameConfig.cameraWidth - 260.0f, paperSprite.c() - 70.0f, inhouseTexture) {

			@Override
			public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				// Unlike the other buttons this skips f_() and returns true for every event, but
				// it starts an activity only when g() holds.
				if (pSceneTouchEvent.g()) {
					final Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse(storeUrl));
					try {
						SceneManager.getInstance().getActivity().startActivity(intent);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}

				return true;
			}

		};

		final org.anddev.andengine.d.f.b promoText = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "download our free game");
		// x is inhouseButton.b() plus half of (inhouseButton.a() - promoText.a()); with 540, 200
		// and 120 that gives 580. y is 90 above paperSprite.c(), 20 higher than the banner.
		promoText.a_(inhouseButton.b() + (inhouseButton.a() - promoText.a()) / 2.0f, paperSprite.c() - 90.0f);
		promoText.c(0.5f);

		this.b(promoText);
		this.b(inhouseButton);
		// The banner goes to both b() and a(), while the other buttons went to a() at creation and
		// go to b() further down.
		this.a((org.anddev.andengine.d.c.b.c) inhouseButton);

		this.b(paperSprite);
		this.b(text1);
		this.b(text2);
		this.b(rateItButtonSprite);
		this.b(tickSprite);
		this.b(crossSprite);
		this.b(rateItSprite);

	}

	@Override
	public final void refresh() {
		// Draws a new random game, replaces storeUrl and textureFile, and loads the new file into
		// the same textureAtlas.
		pickRandomGame();
	}

	// picks one of five promoted games and loads its banner texture
	private void pickRandomGame() {
		// nextInt(5) returns 0 to 4 with equal chance. Each case sets a store URI, using the debug
		// or the release scheme, and a banner file name.
		gameIndex = random.nextInt(5);
		switch (gameIndex) {
		case 0:
			if (GameConfig.debugMode)
				storeUrl = "samsungapps://ProductDetail/com.example.gameone";
			else
				storeUrl = "market://details?id=com.example.gameone";
			textureFile = "inhouse_rob.png";
			break;
		case 1:
			if (GameConfig.debugMode)
				storeUrl = "samsungapps://ProductDetail/com.example.gametwo";
			else
				storeUrl = "market://details?id=com.example.gametwo";
			textureFile = "inhouse_veggies.png";
			break;
		case 2:
			if (GameConfig.debugMode)
				storeUrl = "samsungapps://ProductDetail/com.example.gamethree";
			else
				storeUrl = "market://details?id=com.example.gamethree";
			textureFile = "inhouse_neurons.png";
			break;
		case 3:
			if (GameConfig.debugMode)
				storeUrl = "samsungapps://ProductDetail/com.example.gamefour";
			else
				storeUrl = "market://details?id=com.example.gamefour";
			textureFile = "inhouse_pdx.png";
			break;
		case 4:
			if (GameConfig.debugMode)
				storeUrl = "samsungapps://ProductDetail/com.example.gamefive";
			else
				storeUrl = "market://details?id=com.example.gamefive";
			textureFile = "inhouse_runemover.png";
			break;
		default:
			if (GameConfig.debugMode)
				storeUrl = "samsungapps://ProductDetail/com.example.gametwo";
			else
				storeUrl = "market://details?id=com.example.gametwo";
			textureFile = "inhouse_veggies.png";
			break;
		}

		// The gfx/wall/ folder is given before the load, since the file names set in the switch
		// carry no folder.
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/wall/");
		inhouseTexture = org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, SceneManager.getInstance().getActivity().getApplicationContext(), textureFile, 0);

		SceneManager.getInstance().getActivity().g().a(textureAtlas);
	}

}
