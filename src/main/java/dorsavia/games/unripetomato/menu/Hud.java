/*
 * Shows a countdown score and a pause button over a running GameScene. loadHudElements resets the
 * shared LevelData score to 180, builds the coin sprite, the score text and the pause button, and
 * attaches all three. It must run before updateTimer, because updateTimer writes to coinText.
 * updateTimer derives the score from elapsed seconds, recolours and rewrites the text, and clamps
 * the score at zero. Pressing the pause button hides the game scene and starts a PauseMenuScene on
 * it.
 */
package dorsavia.games.unripetomato.menu;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.scene.PauseMenuScene;

public final class Hud extends org.anddev.andengine.c.a.a.a implements ButtonListener {
	// ===========================================================
	// Variables
	// ===========================================================
	private org.anddev.andengine.d.f.a coinText;
	private TouchButton pauseButton;
	private GameScene gameScene;

	// ===========================================================
	// DEBUG VARS
	// ===========================================================
	private static boolean debugEnabled = true;
	private static String TAG = "TomatoHUD";

	// ===========================================================
	// Constructor
	// ===========================================================
	public Hud(GameScene scene) {
		gameScene = scene;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public static void unloadTextures() {
	    AssetsManager.getInstance().unloadHudResources();
	}

	public final void loadHudElements() {
		// The score is shared through LevelData, so this reset restarts the countdown each time
		// the HUD is built; 180 is also the base that updateTimer subtracts from.
		LevelData.getInstance().score = 180;
		
		org.anddev.andengine.opengl.c.d.b coinsRegion = AssetsManager.getInstance().getTextureRegion("HUD_COINS");
		org.anddev.andengine.opengl.c.d.c pauseRegion = AssetsManager.getInstance().getTiledTextureRegion("HUD_PAUSE");

		// HUD COUNT-------------------------------------------
		org.anddev.andengine.d.e.c hudSquare = new org.anddev.andengine.d.e.c(3, 3, coinsRegion);
		// Placed 10 units past coinsRegion.b() and seeded with the score just reset, so it reads
		// "180" before the first update.
		coinText = new org.anddev.andengine.d.f.a(coinsRegion.b() + 10, 3, AssetsManager.getInstance().getFont(), Integer.toString(LevelData.getInstance().score), org.anddev.andengine.g.c.RIGHT, 3);
		coinText.a(0.2f, 0.9f, 0.1f);
		coinText.g_();
		coinText.c(1.6f);

		// Pause button -----------------------------------------
		pauseButton = new TouchButton(GameConfig.cameraWidth - (pauseRegion.b() / 2) - 5, 5, pauseRegion, this, this);

		b(hudSquare);
		b(coinText);
		b(pauseButton);
	}

	public final void updateTimer(float elapsedTime)
	{
		// Once the score has reached 0 this block is skipped and the text stays at "0"; the same
		// happens if the score is already 0 when updateTimer is first called.
		if(LevelData.getInstance().score > 0)
		{
			// Recomputed from the total elapsed time rather than decremented: 59.6 s rounds to 60,
			// giving 120.
			LevelData.getInstance().score = 180 - Math.round(elapsedTime);
			// The lower threshold is tested first, so it wins: 50 takes (1, 0, 0), 120 takes (1,
			// 0.5, 0), and above 120 no call is made and the earlier value stays.
			if(LevelData.getInstance().score <= 60)
			{
				coinText.a(1, 0, 0);
			}
			else if(LevelData.getInstance().score <= 120)
			{
				coinText.a(1, 0.5f, 0);
			}
			// For example, 200 s gives -20, which is stored as 0.
			if(LevelData.getInstance().score < 0)
			{
				LevelData.getInstance().score = 0;
			}
			coinText.a(Integer.toString(LevelData.getInstance().score));
			coinText.g_();
		}
	}

	@Override
	public boolean onSelected(TouchButton button) {
		// Identity check; any other button is reported as unhandled by returning false.
		if (button == pauseButton) {
			PauseMenuScene pauseMenuScene = new PauseMenuScene(gameScene);
			// onHide runs on the game scene before the pause menu is attached to that same scene.
			gameScene.onHide();
			gameScene.attachAndStart(pauseMenuScene, null);
			return true;
		}
		return false;
	}

	@Override
	public boolean onToggled() {
		return false;
	}
}
