/*
 * Shows a countdown of 3, 2, 1 and GO over a tomato sprite, then closes itself and restarts the
 * players. createScene builds the text, the sprite and the two sounds, refresh arms the count, and
 * the per-frame e method steps it. Each step sets tickPending and attaches a modifier whose
 * two-argument callback clears the flag again, so the count advances once per finished modifier
 * rather than once per frame. setEntities must be called before the count ends, because the final
 * step walks that list.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import java.util.ArrayList;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.entity.Player;

public final class CountdownScene extends BaseScene {

	private static boolean debug = false;
	private static String TAG = "GameStarter";

	/**
	 * Set only by refresh; while it is false the frame update does nothing beyond the superclass
	 * call.
	 */
	private boolean countingDown = false;

	private org.anddev.andengine.d.f.a countdownText;
	org.anddev.andengine.a.b.a readySound;
	org.anddev.andengine.a.b.a goSound;

	/**
	 * Starts at 4 so that the first decrement shows 3; it runs down to -1, and reaching -1 is what
	 * ends the countdown.
	 */
	private int countdown = 4;
	private boolean tickPending=false;
	org.anddev.andengine.d.e.c tomatoSprite;

	private ArrayList<Player> entities;

	@Override
	public final void createScene(Bundle sceneData) {

		org.anddev.andengine.opengl.c.d.b tomatoTextureRegion = AssetsManager
				.getInstance().getTextureRegion("HINT_TOMATOGREEN");

		tomatoSprite = new org.anddev.andengine.d.e.c(
				-70 / GameConfig.densityScale, -70 / GameConfig.densityScale,
				tomatoTextureRegion);
		org.anddev.andengine.opengl.b.a font = AssetsManager
				.getInstance().getFont();

		countdownText = new org.anddev.andengine.d.f.a(0, 0,
				font, "3", org.anddev.andengine.g.c.CENTER, 2);
		countdownText.a_((GameConfig.cameraWidth - countdownText.a()) / 2,
				(GameConfig.cameraHeight - countdownText.e()) / 2);
		countdownText.a(false);

		readySound = AssetsManager.getInstance().getSound(
				"SOUND_READY");
		goSound = AssetsManager.getInstance().getSound("SOUND_GO");

		b(tomatoSprite);
		b(countdownText);
	}

	public final void setEntities(ArrayList<Player> entities) {
		this.entities = entities;
	}

	@Override
	protected final void e(final float secondsElapsed) {
		super.e(secondsElapsed);
		if (countingDown) {
			if (countdown >= 0) {
				if (!tickPending) {
					// Trace: 4→3 plays readySound and shows 3; 3→2 and 2→1 show their digits; 1→0
					// shows GO and attaches the sound modifier; 0→-1 shows GO again but attaches
					// no modifier, so tickPending stays true and the next frame takes the else
					// branch below.
					countdown--;
					if (countdown == 3)
						AssetsManager.getInstance().playSound(
								readySound);
					// For the values 1 to 3 the hex string is the same single digit as the decimal
					// one.
					if (countdown > 0)
						countdownText
								.a(Integer.toHexString(countdown));
					else
						countdownText.a("GO");
					// The position is worked out again after each text change, from the new a()
					// and e() values of the text.
					countdownText
							.a_((GameConfig.cameraWidth - countdownText
									.a()) / 2,
									(GameConfig.cameraHeight - countdownText
											.e()) / 2);
					tickPending=true;
					if (countdown > 0) {
						countdownText
								.a(new org.anddev.andengine.d.a.o(
										1,
										4,
										0.1f,
										new org.anddev.andengine.d.a.h.a() {
											@Override
											public void a(
													Object pTag) {
											}

											@Override
											public void a(
													org.anddev.andengine.g.a.f pModifier,
													Object pItem) {
												tickPending = false;
											}
										}));
					} else if (countdown >= 0) {
						countdownText
								.a(new org.anddev.andengine.d.a.o(
										1,
										0.1f,
										4,
										new org.anddev.andengine.d.a.h.a() {
											@Override
											public void a(
													Object pTag) {
												AssetsManager
														.getInstance()
														.playSound(
																goSound);
											}

											@Override
											public void a(
													org.anddev.andengine.g.a.f pModifier,
													Object pItem) {
												tickPending=false;
											}
										}));
					}
				}
			} else {

				// GO!
				countingDown = false;
				//dismiss the tomato sprite
				tomatoSprite.i();
				
				//pop the countdown scene
				SceneManager.getInstance().getCurrentScene().onBack();

				// countingDown was cleared above, so later frames do not re-enter this branch.
				// Each non-null player is restarted and null slots are skipped, but a null list
				// itself throws here.
				for (int i = 0; i < entities.size(); i++) {
					Player entity = entities.get(i);
					if (entity != null)
						entity.restart();
				}

			}

		}
	}

	/**
	 * countdown is never reset to 4, so a later refresh goes straight to the end branch on the
	 * next frame.
	 */
	@Override
	public final void refresh() {
		countdownText.a(true);
		countingDown = true;
	}

}
