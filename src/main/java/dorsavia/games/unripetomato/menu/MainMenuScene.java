/*
 * Builds and runs the game's main menu. onEnter loads the menu music and sound effects, onStart
 * builds the sprites, buttons and a settings panel holding three toggles, and onShow loads and
 * plays the menu music again. Every press comes back through onSelected, which loads the next
 * scene, opens or closes the settings panel, or writes a preference. The preference keys noSound,
 * noVibration and lowGUI are read in onStart to preset the toggles and choose the background, and
 * written in onSelected, so their names must match in both places. Back presses call z() or show
 * the exit dialog, depending on o().
 */
package dorsavia.games.unripetomato.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import org.anddev.andengine.d.a.n;
import org.anddev.andengine.d.a.p;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.GameScene;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.VibrationManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.SequenceButton;
import dorsavia.games.unripetomato.button.ToggleButton;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.scene.ExitDialogScene;

/**
 * Main menu scene. Every button is built with this scene passed in, and presses come back through
 * onSelected, which tells the buttons apart by reference.
 */
public final class MainMenuScene extends GameScene implements ButtonListener {
	private static boolean DEBUG = false;
	private static String TAG = "TomatoMenuScene";
	
	
	/**
	 * These fields are assigned in onStart and compared by identity in onSelected. A press from
	 * any other button falls through there and is reported as not consumed.
	 */
	TouchButton playButton;
	ToggleButton guiButton;
	TouchButton creditsButton;
	
	
	/**
	 * Built once per onStart. It is attached to playButton only when lowGUI is off, and
	 * setLowGuiMode attaches this same instance again.
	 */
	org.anddev.andengine.d.a.i playButtonModifier;
	
	org.anddev.andengine.d.f.b titleText;
	
	
	
	
	/**
	 * The three sounds are assigned only in onEnter and played by onSelected and by the two touch
	 * handlers built in onStart.
	 */
	org.anddev.andengine.a.b.a buttonSound;
	org.anddev.andengine.a.b.a squeezeSound;
	org.anddev.andengine.a.b.a whipSound;
	org.anddev.andengine.d.e.c facebookSprite;
	/**
	 * Both backgrounds are kept as fields so that setLowGuiMode can pass either one to a(...)
	 * again without rebuilding it.
	 */
	org.anddev.andengine.d.c.a.e spriteBackground;
	org.anddev.andengine.d.c.a.b colorBackground;
	org.anddev.andengine.a.a.a menuMusic;
	ExitDialogScene exitDialog;
	/**
	 * The parent of the sound, vibrate and GUI toggles, so the f(...) calls that onSelected makes
	 * on it carry all three with it.
	 */
	org.anddev.andengine.d.b.b settingsPanel;
	SequenceButton settingsButton;
	ToggleButton soundButton;
	ToggleButton vibrateButton;

	public MainMenuScene() {
		super(1);
	}

	@Override
	public void onShow() {
		// The music is loaded and started again on every resume. A failure is only logged, so
		// super.onShow() still runs.
		menuMusic = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
		try
		{
			menuMusic.k();
			AssetsManager.getInstance().playMusic(menuMusic);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onShow();
	}
	
	@Override
	public void onStart()
	{
		
		AdManager.getInstance().placeBanner(3, Gravity.TOP);
		
		//Initialize camera
		SceneManager.getInstance().getActivity().k().b(1.0f);
		SceneManager.getInstance().getActivity().k().d(50000.0f, 50000.0f);

		
		
		org.anddev.andengine.opengl.c.d.b backgroundTextureRegion = AssetsManager.getInstance().getTextureRegion("MAINMENU_BACKGROUND");
		org.anddev.andengine.d.e.c backgroundSprite = new org.anddev.andengine.d.e.c(0, 0, backgroundTextureRegion);
		backgroundSprite.f(GameConfig.cameraWidth);
		backgroundSprite.g(GameConfig.cameraHeight);
		
		org.anddev.andengine.opengl.c.d.c playButtonTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("MAINMENU_PLAYBUTTON");
		// Centres the button from half of b(). With cameraWidth 800 and b() returning 200, x =
		// (800 - 200/2) / 2 = 350.
		float xCoordinate = (GameConfig.cameraWidth-playButtonTextureRegion.b()/2)/2;
		// With cameraHeight 480 and c() returning 100, y = (480 - 100) / 2 = 190.
		float yCoordinate = (GameConfig.cameraHeight-playButtonTextureRegion.c())/2;
		playButton = new TouchButton(xCoordinate, yCoordinate, playButtonTextureRegion, this, this);
		playButton.a_(10);
		
		playButtonModifier = new org.anddev.andengine.d.a.i(new p(
				new n(-20),
				new n(20)
		));
		
		
		
		org.anddev.andengine.opengl.c.d.c creditsButtonTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("MAINMENU_CREDITSBUTTON");
		// Unlike the other positions, this offset is not divided by densityScale. With cameraWidth
		// 800, x = 800 - 189 = 611.
		xCoordinate = GameConfig.cameraWidth-(231-42);
		yCoordinate = 100/GameConfig.densityScale;
		creditsButton = new TouchButton(xCoordinate, yCoordinate, creditsButtonTextureRegion, this, this);
		
		org.anddev.andengine.d.b.b menuRectangle = new org.anddev.andengine.d.b.b(	35/GameConfig.densityScale, 
																					416/GameConfig.densityScale, 
																					190/GameConfig.densityScale, 
																					58/GameConfig.densityScale);
		menuRectangle.a(0, 0, 0);
		menuRectangle.d(0.6f);
		// Starts with the same f(0) that onSelected applies when the settings button is untoggled,
		// so the panel begins in the closed state.
		menuRectangle.f(0);
		settingsPanel = menuRectangle;

		//Create settings button
		org.anddev.andengine.opengl.c.d.c settingsButtonTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("MAINMENU_SETTINGSBUTTON");
		settingsButton = new SequenceButton(	5/GameConfig.densityScale,
															415/GameConfig.densityScale,
															settingsButtonTextureRegion,
															this, this);
		
		//Create sound button
		org.anddev.andengine.opengl.c.d.c soundButtonTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("MAINMENU_SOUNDBUTTON");
		ToggleButton soundToggleButton = 
				new ToggleButton(	35/GameConfig.densityScale,
											5/GameConfig.densityScale,
											soundButtonTextureRegion,
											this, this);
		
		//Switch off the sound button
		soundToggleButton.enabled = false;
		// Selected means sound is off. This matches onSelected, which writes noSound=true
		// when the button is toggled.
		if(Preferences.getInstance().getBoolean("noSound"))
			soundToggleButton.select();
		soundButton = soundToggleButton;
		
		//Create vibrate button

		org.anddev.andengine.opengl.c.d.c vibrateButtonTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("MAINMENU_VIBRATEBUTTON");
		ToggleButton vibrateToggleButton = 
				new ToggleButton(	110/GameConfig.densityScale,
											5/GameConfig.densityScale,
											vibrateButtonTextureRegion,
											this, this);
		// All three toggles start disabled. onSelected enables them only while the settings button
		// is toggled.
		vibrateToggleButton.enabled = false;
		// Selected means vibration is off, matching the noVibration=true that onSelected writes
		// when this button is toggled.
		if(Preferences.getInstance().getBoolean("noVibration"))
			vibrateToggleButton.select();
		vibrateButton = vibrateToggleButton;
		
		//Create GUI button
		org.anddev.andengine.opengl.c.d.c guiButtonTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("MAINMENU_GUIBUTTON");
		ToggleButton guiToggleButton = 
				new ToggleButton(	180/GameConfig.densityScale,
											5/GameConfig.densityScale,
											guiButtonTextureRegion,
											this, this);
		guiToggleButton.enabled = false;
		// Selected means the low GUI is on. The same key decides the background and title further
		// down in onStart.
		if(Preferences.getInstance().getBoolean("lowGUI"))
			guiToggleButton.select();
		guiButton = guiToggleButton;

		// In debug mode facebookSprite is never created and stays null. The later attach is
		// guarded by the same flag.
		if(!GameConfig.debugMode)
		{
			org.anddev.andengine.opengl.c.d.b fbTextureRegion = AssetsManager.getInstance().getTextureRegion("MAINMENU_FACEBOOKBUTTON");
			facebookSprite = new org.anddev.andengine.d.e.c(5/GameConfig.densityScale, 350/GameConfig.densityScale, fbTextureRegion) {

				@Override
				public boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
					boolean consumed = false;
					Intent intent = null;
					// Both conditions must hold before the link opens. Otherwise false is returned
					// and the event is left unconsumed.
					if (pSceneTouchEvent.g() && f_()){
						AssetsManager.getInstance().playSound(buttonSound); 
						// Prefer the Facebook app when it is installed, else open the page in the browser
						try {
						    // getPackageInfo throws when the package is not installed, which sends
						    // control to the catch branch and its web address.
						    SceneManager.getInstance().getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
						    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
						} catch (Exception e) {
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExamplePage/100000000000000"));
						}
						SceneManager.getInstance().getActivity().startActivity(intent);
						consumed = true;
					}
					return consumed;
				}			
			};
			a((org.anddev.andengine.d.c.b.c) facebookSprite);
			org.anddev.andengine.d.e.c arrowFB = new org.anddev.andengine.d.e.c(70/GameConfig.densityScale, 365/GameConfig.densityScale, AssetsManager.getInstance().getTextureRegion("MAINMENU_FBARROW"));
			b(arrowFB);
			
			org.anddev.andengine.d.f.b like = new org.anddev.andengine.d.f.b(110/GameConfig.densityScale, 365/GameConfig.densityScale, AssetsManager.getInstance().getFont(),  "Like us!");
			// Colour channels are given as 0–255 values divided by 255, e.g. 232 / 255 ≈ 0.91.
			like.a(	48.0f / 255.0f, 
					232.0f / 255.0f, 
					255.0f / 255.0f);
			b(like);
		}
		
		org.anddev.andengine.d.e.c shareSprite = new org.anddev.andengine.d.e.c(GameConfig.cameraWidth-65/GameConfig.densityScale, 415/GameConfig.densityScale, AssetsManager.getInstance().getTextureRegion("MAINMENU_SHARE")) {

			@Override
			public boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
				boolean consumed = false;
				if (pSceneTouchEvent.g() && f_()){
					AssetsManager.getInstance().playSound(buttonSound); 
					// A plain-text send intent wrapped in a chooser, so the user picks the target
					// app.
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, "Unripe Tomato!");
					share.putExtra(Intent.EXTRA_TEXT, "Check out this awesome game! http://share.example/game");
					
					SceneManager.getInstance().getActivity().startActivity(Intent.createChooser(share, ""));
					consumed = true;
				}
				return consumed;
			}			
		};
		// shareSprite is built in every mode but registered and attached only outside debug mode.
		if(!GameConfig.debugMode)
			a((org.anddev.andengine.d.c.b.c) shareSprite);
		
		spriteBackground = new org.anddev.andengine.d.c.a.e(backgroundSprite);

		colorBackground = new org.anddev.andengine.d.c.a.b(0.6f, 0.9f, 1.0f);
		
		titleText = new org.anddev.andengine.d.f.b(	180/GameConfig.densityScale,
											160/GameConfig.densityScale, 
											AssetsManager.getInstance().getFont(), 
											"UNRIPE\n      TOMATO", 
											org.anddev.andengine.g.c.LEFT);
		titleText.c(3);
		titleText.a_(30);
		// The same choice that setLowGuiMode makes at runtime. The two must stay in step.
		if(Preferences.getInstance().getBoolean("lowGUI"))
		{
			a(colorBackground);
			titleText.a(true);
		}
		else
		{
			a(spriteBackground);
			titleText.a(false);
		}
		b(titleText);

		
		//Attach menu buttons to the menu scene
		b(creditsButton);
		b(settingsPanel);
		b(settingsButton);
		// The toggles are children of the panel, not of the scene, so they follow the panel's
		// changes.
		settingsPanel.b(soundButton);
		settingsPanel.b(vibrateButton);
		settingsPanel.b(guiButton);
		b(playButton);
		
		if(!GameConfig.debugMode){
			b(facebookSprite);
			b(shareSprite);
		}
		
		// The modifier runs only in the normal GUI. setLowGuiMode calls i() and l() on the button
		// when switching to low GUI.
		if(!Preferences.getInstance().getBoolean("lowGUI")){
			playButton.a(playButtonModifier);
		}
			
		// A new exit dialog is created on each onStart. onBackAction shows it when o() is
		// false.
		exitDialog = new ExitDialogScene();
		exitDialog.createScene(null);
		
		AdManager.getInstance().tryShowInterstitial();
	}

	@Override
	public void onUnloadScene() {
	}

	@Override
	public void onEnter() {
		// Loads the same music file as onShow, plus the sound effects used by the button handlers.
		menuMusic = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
		buttonSound = AssetsManager.getInstance().loadSound("sfx/menu/button-21.mp3");
		squeezeSound  = AssetsManager.getInstance().loadSound("sfx/menu/twist-squeeze-2.mp3");
		whipSound  = AssetsManager.getInstance().loadSound("sfx/menu/whip.mp3");
		try
		{
			menuMusic.k();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		// playMusic and loadMainMenuResources share one try block, so an exception from playMusic
		// skips loadMainMenuResources and is only logged.
		try
		{
			AssetsManager.getInstance().playMusic(menuMusic);
			AssetsManager.getInstance().loadMainMenuResources();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onExit() {
	}

	@Override
	public boolean onToggled() {
		
		// Always returns false. Toggle state is read from each button's toggled field in
		// onSelected instead.
		return false;
	}
	

	@Override
	public boolean onSelected(TouchButton touchButton) {
		// Starts true. Only the final else branch, reached by a button that none of the fields
		// match, turns it false.
		boolean consumed = true;
		if(touchButton == playButton){
			AssetsManager.getInstance().playSound(squeezeSound); 
			SceneManager.getInstance().loadScene(2);
		}else if(touchButton == settingsButton){
			AssetsManager.getInstance().playSound(whipSound);
			// The toggled state after the press decides whether the panel opens or closes. For
			// example, a densityScale of 1.5 gives 240 / 1.5 = 160.
			if(settingsButton.toggled){
				settingsPanel.f(240f/GameConfig.densityScale);
				soundButton.enabled = true;
				vibrateButton.enabled = true;
				guiButton.enabled = true;
			}else{
				settingsPanel.f(0);
				soundButton.enabled = false;
				vibrateButton.enabled = false;
				guiButton.enabled = false;
			}
		}else if(touchButton == soundButton){
			// The toggled field already holds the state after the press. Muting only sets the
			// flag. Unmuting also reloads and plays the menu music, as onShow does.
			if(touchButton.toggled){
				Preferences.getInstance().setBoolean("noSound", true);
				AssetsManager.getInstance().setSoundMuted(true); 
			}else{
				Preferences.getInstance().setBoolean("noSound", false);
				AssetsManager.getInstance().setSoundMuted(false); 
				menuMusic = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
				try
				{
					menuMusic.k();
					AssetsManager.getInstance().playMusic(menuMusic);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}else if(touchButton == vibrateButton){
			if(touchButton.toggled){
				Preferences.getInstance().setBoolean("noVibration", true);
				// On disabling, vibrateShort is called before setVibrationEnabled(false). On
				// enabling, vibrateLong is called before setVibrationEnabled(true).
				VibrationManager.getInstance().vibrateShort();
				VibrationManager.getInstance().setVibrationEnabled(false);
			}else{
				Preferences.getInstance().setBoolean("noVibration", false);
				VibrationManager.getInstance().vibrateLong();
				VibrationManager.getInstance().setVibrationEnabled(true);
			}
		}else if(touchButton == guiButton){
			if(touchButton.toggled){
				// The preference is written before the scene change, so the next onStart reads the
				// new value.
				Preferences.getInstance().setBoolean("lowGUI", true);
				setLowGuiMode(true);
			}else{
				Preferences.getInstance().setBoolean("lowGUI", false);
				setLowGuiMode(false);
			}
		}else if(touchButton == creditsButton){
			AssetsManager.getInstance().playSound(buttonSound); 
			// A new CreditsScene is created on each press.
			attachAndStart(new CreditsScene(), null);
		}else{
			consumed = false;
		}
		return consumed;
	}
	
	private void setLowGuiMode(boolean lowGuiMode)
	{
		// Each branch mirrors the lowGUI setup in onStart. Keep the two in step.
		if(lowGuiMode)
		{
			// Both branches wrap the scene changes in a Runnable handed to the activity's a(...),
			// rather than changing the scene directly inside the touch callback.
			SceneManager.getInstance().getActivity().a(new Runnable() {

                    public void run() {
                            playButton.i();
                            playButton.l();
                            a(colorBackground);
                            titleText.a(true);
                    }
            });
		}
		else
		{
			SceneManager.getInstance().getActivity().a(new Runnable() {

                    public void run() {
                    	// Reattaches the modifier that onStart built, so onStart must have run
                    	// before this branch.
                    	playButton.a(playButtonModifier);
                    	a(spriteBackground);
                    	titleText.a(false);
                    }
            });	
		}
	}
	
	@Override
	public void onBackAction() {
		if(o())
		{
			z();
			
			// The banner is placed again after z(), with the same arguments as in onStart.
			AdManager.getInstance().placeBanner(3, Gravity.TOP);
		}
		else
		{
			a(exitDialog);
		}
	}
}
