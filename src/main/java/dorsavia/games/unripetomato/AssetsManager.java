/*
 * Loads, caches and releases the textures, font, music and sounds of each game screen through one
 * shared instance. Each load…Resources method checks its own flag, builds one or more textures
 * sized by GameConfig.densityScale, loads image files into them, and stores every result in the
 * name-keyed textureRegions or tiledTextureRegions map. It then hands the textures to the activity
 * and sets the flag only if that final step throws nothing. Screens later fetch entries by key
 * through getTextureRegion and getTiledTextureRegion, so a screen's loader must run before its
 * getters. The unload methods reset flags and pass stored textures to unloadTexture, while music
 * and sounds are cached by asset path in musicMap and soundMap.
 */
package dorsavia.games.unripetomato;

import android.util.Log;

import java.util.HashMap;

import org.anddev.andengine.a.b.c;
import org.anddev.andengine.opengl.b.a;
import org.anddev.andengine.opengl.c.d.b;

import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelSelector;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;

/**
 * Every loader and getter works on the maps and flags of one object reached through getInstance;
 * the static helpers playMusic, pauseMusic, playSound and unloadTexture touch no instance state.
 */
public final class AssetsManager {
	
    /**
     * With DEBUG false every Log call in this class is skipped, but the printStackTrace calls
     * still run because none of them checks DEBUG.
     */
    private static     String TAG = "AssetsMgr";	
    private static     boolean DEBUG = false;	
	
    /**
     * Created on the first getInstance call; nothing in this class sets it back to null, so the
     * same maps and flags live for as long as the class does.
     */
    static AssetsManager instance = null;
    
    /**
     * Whole textures, kept so the unload methods can find them again by key; the keys written are
     * FONT, MAINMENU2, OBJECT_SUN, EPISODES_PART2, LEVELS2 and GAME_PART3.
     */
    HashMap<String, org.anddev.andengine.opengl.c.a.a.a_2> textures = new HashMap<String, org.anddev.andengine.opengl.c.a.a.a_2>();	
    /**
     * Packs kept for the unload methods under CREDITS, VICTORY, MAINMENU, EPISODES_PART1, LEVELS,
     * HUD, GAME_PART1 and GAME_PART2.
     */
    HashMap<String, org.anddev.andengine.opengl.c.a.a.c> packedTextures = new HashMap<String, org.anddev.andengine.opengl.c.a.a.c>();
    /**
     * Keyed by a screen prefix plus an item name, such as CREDITS_LOGO or GAME_BRICK. No method
     * here removes entries; a later load writing the same key replaces the old value, which is how
     * each episode loader swaps in its own GAME_DIRT and the rest.
     */
    HashMap<String, b> textureRegions = new HashMap<String, b>();
    /**
     * Holds every result loaded with a trailing pair of ints such as 2,1; these are read only
     * through getTiledTextureRegion, never getTextureRegion.
     */
    HashMap<String, org.anddev.andengine.opengl.c.d.c> tiledTextureRegions = new HashMap<String, org.anddev.andengine.opengl.c.d.c>();
    /**
     * Keyed by the asset path exactly as passed to loadMusic, for example musicfx/game/fall.mp3.
     */
    HashMap<String, org.anddev.andengine.a.a.a> musicMap = new HashMap<String, org.anddev.andengine.a.a.a>();
    /**
     * One sound can sit here under two keys: its asset path, stored by loadSound, and a SOUND_
     * alias, stored by loadGameResources.
     */
    HashMap<String, org.anddev.andengine.a.b.a> soundMap = new HashMap<String, org.anddev.andengine.a.b.a>();        
    /**
     * Null until loadFont runs; it is assigned before registration is attempted, so it holds the
     * newest font even when that registration throws.
     */
    a font;
    
    /**
     * Each loader does its work only while its flag is false and sets it true as the last
     * statement of its final try block, so a caught failure leaves the flag false and the next
     * call repeats the whole load from scratch.
     */
    private boolean mainMenuLoaded = false;
    private boolean objectsLoaded = false;
    
    private boolean episodeSelectLoaded = false; 
    private boolean fontLoaded = false;
    
    private boolean levelSelectLoaded = false;
    
    private boolean gameLoaded = false;
    private boolean hudLoaded = false;
    private boolean victoryLoaded = false;
    
	private boolean creditsLoaded = false;
	
	/**
	 * One pool built with the argument 10, shared by every sound created in loadSound and given
	 * 0.0f or 1.0f by setSoundMuted.
	 */
	c soundPool = new c(10);
	
	/**
	 * Lazily creates the instance on the first call and returns that same object on every later
	 * call.
	 */
	public static AssetsManager getInstance() {
		if (instance == null) {
			instance = new AssetsManager();
		}
		
		return instance;
	}

	
	/**
	 * Returns m() of the entry stored under name. For an unknown name HashMap.get returns null, so
	 * the m() call throws NullPointerException; that, like any other exception, is caught, its
	 * trace printed, and null returned. Callers must therefore check for null rather than expect
	 * an exception.
	 */
	public final b getTextureRegion(String name) {
		b region = null;

		try {
			region = textureRegions.get(name).m();
		} catch (Exception e) {
			if (DEBUG) Log.e(TAG, "missing texture " + name );
			e.printStackTrace();
		}
		return region;
	}
	
	/**
	 * Same lookup as getTextureRegion but against tiledTextureRegions, returning p() of the entry.
	 * A key stored only in textureRegions, such as GAME_BRICK, is absent here and yields null.
	 */
	public final org.anddev.andengine.opengl.c.d.c getTiledTextureRegion(String name) {
		org.anddev.andengine.opengl.c.d.c region = null;

		try {
			region = tiledTextureRegions.get(name).p();
		} catch (Exception e) {
			if (DEBUG) Log.e(TAG, "missing texture " + name );
			e.printStackTrace();
		}
		return region;
	}	
	
	/**
	 * Returns null until loadFont has run at least once.
	 */
	public final a getFont() {
		return this.font;
	}	
	
	/**
	 * Builds a fixed 256 by 256 texture, places the blank image whose file name carries those same
	 * numbers at offset 0, and creates the font from vitamin.ttf on that texture with the value 25
	 * divided by GameConfig.densityScale, which is 25 at a scale of 1.0. The texture and the font
	 * are then registered in turn, and only after both succeed are FONT stored and the flag set.
	 */
	public final void loadFont() {
		if (!this.fontLoaded) {		
			if (DEBUG) Log.i(TAG,  "loadFont ");
			// The font factory class gets its own folder string, separate from the texture factory
			// class used for images; the texture factory's folder is set two lines below.
			org.anddev.andengine.opengl.b.b.a("font/");
			
			org.anddev.andengine.opengl.c.a.a.a_2 texture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.d_2.b);
							
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");
			org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(), "empty_256_256.png", 0);
			
			// The font is created on the same texture that just received the blank image, so both
			// share one 256 by 256 surface.
			final a drfont = org.anddev.andengine.opengl.b.b.a(texture, SceneManager.getInstance().getActivity(), 
					"vitamin.ttf", 
					25/GameConfig.densityScale);		
			
			font = drfont;
			
			// Both registration calls run before the FONT key and the flag are written. If either
			// throws, the message is logged only with DEBUG, the flag stays false, and the next
			// call builds a new texture and font.
			try {
				SceneManager.getInstance().getActivity().f().f().a(texture);
				SceneManager.getInstance().getActivity().f().g().a(drfont);
				// Stored under FONT so that unloadAllResources can pass it to unloadTexture later.
				textures.put("FONT", texture);					
			
				fontLoaded = true;						
			} catch (Exception e) {
				if (DEBUG) Log.e(TAG, e.getMessage());					
			}
		}		
	}
	
	/**
	 * Builds a fixed 256 by 512 pack that does not shrink with densityScale; only the folder
	 * switches to gfx/low/... above a scale of 1.0. Six plain credit images and the back button
	 * are loaded into it and stored under CREDITS_ keys, then the pack is finished and handed to
	 * the activity.
	 */
	public final void loadCreditsResources() {

		if (!this.creditsLoaded) {
			
			final org.anddev.andengine.opengl.c.a.a.c texturePack = 
					new org.anddev.andengine.opengl.c.a.a.c(256, 512, org.anddev.andengine.opengl.c.d_2.b);
			
			// The blank image added first has a file name whose numbers match the pack's 256 by
			// 512 size, and it goes in before the first a(...) call on the pack.
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");
			org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"empty_256_512.png");
			
			// The call with builder argument 1 has its own try, so a failure there is only logged
			// with DEBUG and region loading below carries on; the flag depends only on the later
			// call with argument 2.
			try {			
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}		
			
			b tomatoRegion;
			b logoRegion;
			b edgeRegion;
			b playOnLoopRegion;
			b pirRegion;
			b andEngineRegion;
			
			// A densityScale above 1.0 picks the gfx/low/ folders; exactly 1.0 or less picks the
			// regular ones. The same test appears before every group of loads in this class.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/credits/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/credits/");
			}
			
			tomatoRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "tomato.png");
			logoRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "xantgames.png");
			edgeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "edge.png");
			playOnLoopRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "playonloop.png");
			pirRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "PIR.png");
			andEngineRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "badge.png");	
			
			final org.anddev.andengine.opengl.c.d.c backButtonRegion;
			
			// back.png comes from the episodes folder, the same file the episode and level select
			// loaders put into their own packs, so each screen holds a separate copy under its own
			// key.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
			}			
			
			// Loaded with the pair 2,1, so it is stored in tiledTextureRegions and must be fetched
			// with getTiledTextureRegion("CREDITS_BACKBUTTON").
			backButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
					SceneManager.getInstance().getActivity(), 
					"back.png",
					2,1);					
						
			
			// The regions go into the maps before the final try; a later successful call writes
			// these same keys again.
			textureRegions.put("CREDITS_TOMATO", tomatoRegion);
			textureRegions.put("CREDITS_LOGO", logoRegion);						
			textureRegions.put("CREDITS_EDGE", edgeRegion);
			textureRegions.put("CREDITS_PLAYONLOOP", playOnLoopRegion);
			textureRegions.put("CREDITS_PIR", pirRegion);
			textureRegions.put("CREDITS_ANDENGINE", andEngineRegion);
			tiledTextureRegions.put("CREDITS_BACKBUTTON", backButtonRegion);			
			
			// The pack is handed to the activity and recorded under CREDITS only after the call
			// with argument 2 returns; unloadCreditsResources finds it through that key.
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
							
				SceneManager.getInstance().getActivity().f().f().a(texturePack);
				packedTextures.put("CREDITS", texturePack);
				
				creditsLoaded = true;						
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}			
		}		
	}
	
	/**
	 * Same sequence as the credits loader, on a fixed 512 by 512 pack. Star and menu are loaded
	 * with the pair 2,1 into tiledTextureRegions, trophy and share are plain regions from the
	 * hints folder, and coins comes from the hud folder. The results are stored under VICTORY_
	 * keys.
	 */
	public final void loadVictoryResources() {

		if (!this.victoryLoaded) {
			
			final org.anddev.andengine.opengl.c.a.a.c texturePack = 
					new org.anddev.andengine.opengl.c.a.a.c(512, 512, org.anddev.andengine.opengl.c.d_2.b);
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");
			org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"empty_512_512.png");
			
			try {			
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}		
			
			org.anddev.andengine.opengl.c.d.c starRegion;
			b trophyRegion;
			org.anddev.andengine.opengl.c.d.c menuRegion;
			b shareRegion;
						
			// Star, trophy, menu and share are loaded after this hints folder call; coins gets its
			// own folder call further down.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hints/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/hints/");
			}
			
			starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack,
					SceneManager.getInstance().getActivity(),
					"star.png",
					2,1);	
			
			trophyRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "trophy.png");
			
			menuRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack,
					SceneManager.getInstance().getActivity(),
					"menu.png",
					2,1);			
			
			shareRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "share.png");
			
			b coinsRegion;
			
			// coins.png is named again here from the hud folder, the same file loadHudResources
			// loads into the HUD pack, so VICTORY_COINS and HUD_COINS are separate regions in
			// separate packs.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hud/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/hud/");				
			}

			coinsRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "coins.png");			
			
			tiledTextureRegions.put("VICTORY_STAR", starRegion);
			textureRegions.put("VICTORY_TROPHY", trophyRegion);
			
			textureRegions.put("VICTORY_COINS", coinsRegion);
			textureRegions.put("VICTORY_SHARE", shareRegion);
			tiledTextureRegions.put("VICTORY_MENU", menuRegion);
			
			// Only after the call with argument 2 and the hand-over both succeed are the pack
			// recorded under VICTORY and the flag set, so unloadVictoryResources has nothing to
			// release after a failed load.
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
							
				SceneManager.getInstance().getActivity().f().f().a(texturePack);
				packedTextures.put("VICTORY", texturePack);
				
				victoryLoaded = true;						
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}			
		}		
	}	
	
	/**
	 * Loads two textures of 1024/(int)densityScale by 512/(int)densityScale: a pack for the
	 * buttons and switches, and an RGB_565 texture holding only mainmenu.png at offset 0. At a
	 * scale of 2.0 the cast gives 2 and both become 512 by 256, matching the empty_512_256.png
	 * chosen below.
	 */
	public final void loadMainMenuResources() {
		
		if (DEBUG) Log.i(TAG, "loadMainMenuResources enter " + Boolean.toString(this.mainMenuLoaded));		
		
		if (!this.mainMenuLoaded) {
			if (DEBUG) Log.i(TAG, "loadMainMenuResources actual loading ");		
			final org.anddev.andengine.opengl.c.a.a.c texturePack = 
					new org.anddev.andengine.opengl.c.a.a.c(1024/(int) GameConfig.densityScale, 
							512/(int) GameConfig.densityScale,
							org.anddev.andengine.opengl.c.d_2.b);
			
			// This second texture receives only the background image and is registered together
			// with the pack.
			org.anddev.andengine.opengl.c.a.a.a_2 texture = new org.anddev.andengine.opengl.c.a.a.a_2(1024/(int) GameConfig.densityScale, 512/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.b.a.a_2.RGB_565,
					org.anddev.andengine.opengl.c.d_2.b);
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");
			
			// The blank file name follows the pack size: empty_512_256.png when the scale is above
			// 1.0, and empty_1024_512.png otherwise.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_512_256.png");
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_1024_512.png");
			}
			
			// As in the other loaders, a failure of the first a(...) call is logged only with
			// DEBUG and does not stop the region loads.
			try {			
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}
			
			b mainMenuBackgroundRegion;
			org.anddev.andengine.opengl.c.d.c playButtonRegion;
			org.anddev.andengine.opengl.c.d.c scoresButtonRegion;
			org.anddev.andengine.opengl.c.d.c creditsButtonRegion;
			org.anddev.andengine.opengl.c.d.c settingsButtonRegion;
			org.anddev.andengine.opengl.c.d.c soundButtonRegion;
			org.anddev.andengine.opengl.c.d.c guiButtonRegion;
			org.anddev.andengine.opengl.c.d.c vibrateButtonRegion;
			b fbArrowRegion;
			b facebookRegion;
			b tickRegion;
			b crossRegion;
			b rateItExitRegion;
			b parchmentRegion;			
			b rateItRegion;
			b shareRegion;
			
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/main/");
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/main/");
			}
			
			// The background alone goes into the separate texture at offset 0; every other main
			// menu image goes into the pack.
			mainMenuBackgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(), "mainmenu.png", 0);
			// Play, scores, credits, sound, vibrate and gui all use the pair 2,1, while the
			// settings image below uses 6,1. Each result is stored in tiledTextureRegions.
			playButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"play_button.png",
					2,1);
			scoresButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"scores_button.png",
					2,1);
			creditsButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"credits_button.png",
					2,1);
			settingsButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"gear_ani_button.png",
					6,1);
			soundButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"sound_switch.png",
					2,1);
			vibrateButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"vibrate_switch.png",
					2,1);			
			guiButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"gui_switch.png",
					2,1);		
			// The remaining images are plain loads with no int pair and go to textureRegions under
			// MAINMENU_ keys.
			fbArrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fbarrow.png");
			
			facebookRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "facebook.png");
			
			tickRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
					SceneManager.getInstance().getActivity(), "tick.png");
			crossRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "cross.png");
			
			rateItExitRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "rateit2.png");
			
			parchmentRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "parchment.png");
			
			rateItRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "rateit.png");
			
			shareRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "share.png");
			
			// Keys are split between the two maps by how each image was loaded, so a caller must
			// use getTiledTextureRegion for the seven button and switch keys and getTextureRegion
			// for the rest.
			textureRegions.put("MAINMENU_BACKGROUND", mainMenuBackgroundRegion);
			tiledTextureRegions.put("MAINMENU_PLAYBUTTON", playButtonRegion);
			tiledTextureRegions.put("MAINMENU_SCORESBUTTON", scoresButtonRegion);
			tiledTextureRegions.put("MAINMENU_CREDITSBUTTON", creditsButtonRegion);
			tiledTextureRegions.put("MAINMENU_SETTINGSBUTTON", settingsButtonRegion);			
			tiledTextureRegions.put("MAINMENU_SOUNDBUTTON", soundButtonRegion);
			tiledTextureRegions.put("MAINMENU_GUIBUTTON", guiButtonRegion);
			tiledTextureRegions.put("MAINMENU_VIBRATEBUTTON", vibrateButtonRegion);			
			
			textureRegions.put("MAINMENU_FACEBOOKBUTTON", facebookRegion);
			
			textureRegions.put("MAINMENU_FBARROW", fbArrowRegion);
			
			textureRegions.put("MAINMENU_TICKBUTTON", tickRegion);
			
			textureRegions.put("MAINMENU_CROSSBUTTON", crossRegion);
			
			textureRegions.put("MAINMENU_PARCHMENT", parchmentRegion);
			
			textureRegions.put("MAINMENU_RATEITBUTTON", rateItRegion);
			
			textureRegions.put("MAINMENU_RATEITEXIT", rateItExitRegion);
			textureRegions.put("MAINMENU_SHARE", shareRegion);			
			
			// Both textures are handed to the activity in one call and recorded as MAINMENU (the
			// pack) and MAINMENU2 (the background texture). This class has no main menu unload of
			// its own; unloadAllResources releases both keys.
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
							
				SceneManager.getInstance().getActivity().f().f().a(texturePack, texture);
				packedTextures.put("MAINMENU", texturePack);
				textures.put("MAINMENU2",texture);
				
				mainMenuLoaded = true;						
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}			
		}
	}
	

	/**
	 * Loads the sun or moon image into a 1024/(int)densityScale by 256/(int)densityScale texture,
	 * which is 512 by 128 at a scale of 2.0 and matches empty_512_128.png. The result is stored in
	 * tiledTextureRegions as SUN_ANIM. Episode 99 loads moon.png; every other episode loads
	 * sun.png.
	 */
	public final void loadObjectResources() {
		
		if (!this.objectsLoaded) {	
			
			org.anddev.andengine.opengl.c.a.a.a_2 texture = new org.anddev.andengine.opengl.c.a.a.a_2(1024/(int)GameConfig.densityScale, 256/(int)GameConfig.densityScale,
					org.anddev.andengine.opengl.c.d_2.b);		
			
			String sunName = "sun.png";
			
			// The episode is read fresh on every call, so calling this method again after the
			// current episode changes picks the matching image.
			if (EpisodeUtil.getCurrentEpisode() == 99) {
				sunName = "moon.png";
			}
					
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");
			
			// The blank image is loaded from gfx/empty/ before the objects folder is named, inside
			// each branch; sun.png or moon.png is loaded after that switch.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(), "empty_512_128.png", 0);
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/objects/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(), "empty_1024_256.png", 0);
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/objects/");				
			}								
			
			final org.anddev.andengine.opengl.c.d.c sunAnim;			

			// This load passes no offset and no int pair, yet its result goes to
			// tiledTextureRegions; fetch it with getTiledTextureRegion("SUN_ANIM").
			sunAnim = org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(),
					sunName);					

			tiledTextureRegions.put("SUN_ANIM", sunAnim);
			
			SceneManager.getInstance().getActivity().f().f().a(texture);
			
			// objectsLoaded stays false, so each call loads the current episode's sun or moon; the
			// texture of the previous call, if any, is released before this one replaces it.
			unloadTexture(textures.get("OBJECT_SUN"));
			textures.put("OBJECT_SUN", texture);			
		}				
	}	
	
	/**
	 * Clears the flag first, then releases the VICTORY pack and drops its key, so the next
	 * loadVictoryResources builds a fresh pack. The VICTORY_ region entries stay in the maps until
	 * that reload overwrites them. A call while the flag is already false does nothing.
	 */
	public final void unloadVictoryResources() {

		if (this.victoryLoaded) {
			this.victoryLoaded = false;	
			unloadTexture(packedTextures.get("VICTORY"));
			packedTextures.remove("VICTORY");
		}
	}
	
	/**
	 * Same order as unloadVictoryResources, for the "HUD" entry.
	 */
	public final void unloadHudResources() {

		if (this.hudLoaded) {
			this.hudLoaded = false;
			unloadTexture(packedTextures.get("HUD"));
			packedTextures.remove("HUD");
		}
	}

	/**
	 * Same order as unloadVictoryResources for the CREDITS pack; afterwards loadCreditsResources
	 * will rebuild it on its next call.
	 */
	public final void unloadCreditsResources() {

		if (this.creditsLoaded) {
			this.creditsLoaded = false;
			unloadTexture(packedTextures.get("CREDITS"));
			packedTextures.remove("CREDITS");
		}
	}	
	
	/**
	 * Static and null-tolerant: a key that was never stored makes the map return null, and that is
	 * skipped. Callers may therefore pass lookups for screens that never loaded. It accepts
	 * entries from both textures and packedTextures, and hands non-null ones to the object reached
	 * through getActivity().g().
	 */
	public static void unloadTexture(final org.anddev.andengine.opengl.c.a_2 texture) {
		if (texture != null) SceneManager.getInstance().getActivity().g().b(texture);
	}	
	
	/**
	 * Resets every load flag, then releases each texture recorded under the known keys, including
	 * FONT and OBJECT_SUN. The texture and region maps keep their entries and musicMap is
	 * untouched. Only soundMap is emptied, which also drops the SOUND_ aliases, so getSound finds
	 * no gameplay sound until loadGameResources runs again; gameLoaded is now false, so it will.
	 */
	public final void unloadAllResources() {
		
		this.mainMenuLoaded = false;
		
		this.objectsLoaded = false;
		
		this.episodeSelectLoaded = false;
		this.fontLoaded = false;
				
		this.levelSelectLoaded = false;
				
		this.gameLoaded = false;
		this.hudLoaded = false;
		this.victoryLoaded = false;
		
		this.creditsLoaded = false;
		
		// Each lookup may be null for a screen that never loaded, for example GAME_PART1 before
		// any level was played; unloadTexture skips those.
		unloadTexture(packedTextures.get("MAINMENU"));
		unloadTexture(textures.get("MAINMENU2"));

		unloadTexture(packedTextures.get("EPISODES_PART1"));		
		unloadTexture(textures.get("EPISODES_PART2"));
		
		unloadTexture(textures.get("FONT"));
		
		unloadTexture(packedTextures.get("LEVELS"));		
		unloadTexture(textures.get("LEVELS2"));
		
		unloadTexture(packedTextures.get("GAME_PART1"));
		unloadTexture(packedTextures.get("GAME_PART2"));		
		unloadTexture(textures.get("GAME_PART3"));
		
		unloadTexture(packedTextures.get("HUD"));
		
		unloadTexture(textures.get("OBJECT_SUN"));
		
		unloadTexture(packedTextures.get("VICTORY"));
		
		unloadTexture(packedTextures.get("CREDITS"));
		
		// Clearing removes both the path keys and the SOUND_ aliases, so loadSound will create
		// every sound anew on its next call.
		soundMap.clear();
	}
	
	/**
	 * Passes 0.0f when mute is true and 1.0f otherwise, first to the shared soundPool and then to
	 * the activity's h() object. playMusic and playSound skip playback while h().a() reads zero or
	 * less. loadMusic and loadSound only ever mute, so this method with false is the only way back
	 * to 1.0f.
	 */
	public final void setSoundMuted(boolean mute) {
		
		try {
		
			// An IllegalStateException from either call is swallowed. If the soundPool call
			// succeeds and the h() call then throws, the pool keeps its new value.
			if (mute == true) {
				soundPool.a(0.0f);			
				SceneManager.getInstance().getActivity().h().a(0.0f);
			} else {
				soundPool.a(1.0f);			
				SceneManager.getInstance().getActivity().h().a(1.0f);
			}
		} catch (IllegalStateException e) {
			
		}
	}
	
	/**
	 * Returns the cached entry for this path if one exists; otherwise it creates one through the
	 * activity's h() object and caches it under the path. A creation failure prints a trace and
	 * returns null without caching, so a later call with the same path tries again.
	 */
	public final org.anddev.andengine.a.a.a loadMusic(String name) {
		
		if (DEBUG) Log.i(TAG, name);
				
		// When the noSound preference is true, every load mutes first. A false preference leaves
		// the current mute state as it is rather than unmuting.
		if (Preferences.getInstance().getBoolean("noSound")) {
			AssetsManager.getInstance().setSoundMuted(true);
		}		
		
		org.anddev.andengine.a.a.a music = null;
		
		if (musicMap.containsKey(name)) {
			
			if (DEBUG) Log.i(TAG, name + " FOUND IN MAP");
			try {
				music = musicMap.get(name);
			} catch (Exception e) {
				if (DEBUG) Log.e(TAG, "Error getting music: " + e.getMessage());
				music = null;				
			}
						
		} else {
			
			if (DEBUG) Log.i(TAG, name + " NOT FOUND IN MAP");	
			
			// The put runs only when creation returns normally, so the failing branch never leaves
			// an entry in musicMap.
			try {
				music = 
					org.anddev.andengine.a.a.b.a(SceneManager.getInstance().getActivity().h(), 
							SceneManager.getInstance().getActivity(), name);
				musicMap.put(name, music);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return music;			
	}
	
	
	/**
	 * Starts playback only for a non-null music whose g() is false and while the activity's
	 * h().a() is above zero, calling l() and then h() on it. The test is written as a negated <=
	 * 0f, so a NaN value would also pass. Any exception is caught and only its trace printed, so
	 * callers get no signal of failure.
	 */
	public static void playMusic(org.anddev.andengine.a.a.a music) {	
		
		if (DEBUG) Log.i(TAG, "playMusic");	
		
		try {
			if ( (music != null) && (!music.g()) && 
					!(SceneManager.getInstance().getActivity().h().a() <= 0f)) 
			{					
				music.l();
				music.h();			
			} 
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
	/**
	 * Counterpart of playMusic with the opposite g() test: j() is called only when g() is true.
	 * h().a() is not consulted, so this works even after setSoundMuted(true).
	 */
	public static void pauseMusic(org.anddev.andengine.a.a.a music) {			
		try {
			if ( (music != null) && music.g() ) {					
				music.j();							
			} 
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}	
	
	/**
	 * Calls f() on the cached entry and only then removes it; an unknown path does nothing. If f()
	 * throws, remove is not reached and the entry stays in musicMap.
	 */
	private void releaseMusic(String name) {					
		try {
			if (musicMap.containsKey(name)) {		
				
				musicMap.get(name).f();			
				musicMap.remove(name);
			} 
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
	/**
	 * Releases the seven game tracks and the menu intro by path, then clears musicMap, which drops
	 * any other cached path without an f() call. After this, loadMusic and getGameMusic create new
	 * entries on demand.
	 */
	public final void unloadGameMusic() {
		
		releaseMusic("musicfx/game/bonus.mp3");
		releaseMusic("musicfx/game/city.mp3");
		releaseMusic("musicfx/game/fall.mp3");
		releaseMusic("musicfx/game/ingame.mp3");
		releaseMusic("musicfx/game/intro.mp3");
		releaseMusic("musicfx/game/victory.mp3");
		releaseMusic("musicfx/game/winter.mp3");		
		releaseMusic("musicfx/menu/intro.mp3");
				
		musicMap.clear();
	}	
	
	/**
	 * Mirrors loadMusic for sounds: it returns the entry cached under the path, or creates one
	 * from soundPool and caches it. A failed creation prints a trace, caches nothing and returns
	 * null.
	 */
	public final org.anddev.andengine.a.b.a loadSound(String name) {
		
		if (DEBUG) Log.i(TAG, "loading sound " + name);
		
		// Same rule as in loadMusic: a true noSound preference mutes before each load, and a false
		// one changes nothing.
		if (Preferences.getInstance().getBoolean("noSound")) {
			AssetsManager.getInstance().setSoundMuted(true);
		}
		
		org.anddev.andengine.a.b.a sound = null;
		
		if (soundMap.containsKey(name)) {
			
			if (DEBUG) Log.i(TAG, name + " FOUND IN MAP");
			try {					
				
				sound = soundMap.get(name);
				
			} catch (Exception e) {
				if (DEBUG) Log.e(TAG, "Error getting sound: " + e.getMessage());
				sound = null;
			}
			
			
		} else {
			
			if (DEBUG) Log.i(TAG, name + " NOT FOUND IN MAP");	
			
			try {
				// Every sound comes from the one shared soundPool, so the value given to it by
				// setSoundMuted applies to all of them.
				sound = org.anddev.andengine.a.b.b.a(soundPool, SceneManager.getInstance().getActivity(), name);					
				soundMap.put(name, sound);
				
			} catch (Exception e) {
				if (DEBUG) Log.i(TAG, e.getMessage());
				e.printStackTrace();
			}
		}
		
		return sound;	
	}
	
	/**
	 * Plays a non-null sound while h().a() is above zero; a null from getSound or from a failed
	 * loadSound is skipped silently.
	 */
	public static void playSound(org.anddev.andengine.a.b.a sound) {
		
		try {			
			if ( (sound != null) && 
					!(SceneManager.getInstance().getActivity().h().a() <= 0f)) 
			{					
				sound.g();
			} 
		} catch (Exception e) { e.printStackTrace(); }
	}	
	
	/**
	 * Builds an RGB_565 texture of 1024/(int)densityScale by 512/(int)densityScale for the
	 * background, and a square pack of 1024/(int)densityScale per side for everything else. At a
	 * scale of 2.0 that pack is 512 by 512, matching empty_512_512.png. All images come from the
	 * episodes folder and are stored under EPISODES_ keys.
	 */
	public final void loadEpisodeSelectResources() {
		
		if (DEBUG) Log.i(TAG, "loadEpisodeSelectResources enter " + Boolean.toString(this.episodeSelectLoaded));
		
		if (!this.episodeSelectLoaded) {
			
			if (DEBUG) Log.i(TAG, "loadEpisodeSelectResources actual loading ");
			
			
			// Background texture
			org.anddev.andengine.opengl.c.a.a.a_2 texture = new org.anddev.andengine.opengl.c.a.a.a_2(1024/(int) GameConfig.densityScale, 512/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.b.a.a_2.RGB_565, 
					org.anddev.andengine.opengl.c.d_2.b);
			
			org.anddev.andengine.opengl.c.a.a.c texturePack = new org.anddev.andengine.opengl.c.a.a.c(
					1024/(int) GameConfig.densityScale, 1024/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.d_2.f);			
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");		
			
			
			// Unlike the main menu and game background textures, the separate background texture
			// here gets no blank image; only the pack does.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_512_512.png");
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_1024_1024.png");
			}
			
			
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
				
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}			
			
			b backgroundRegion;
			
			b tomatoesGreenRegion;
			b tomatoesRedRegion;
			
			b episode1Region;
			b episode2Region;
			b episode3Region;
			b episode4Region;
			b bonusRegion;
			
			org.anddev.andengine.opengl.c.d.c backButtonRegion;
			
			b boxRegion;
			b starRegion;
			b circleRegion;
									
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
			}
			
			// The background goes into the separate texture at offset 0; every other image in this
			// method goes into the pack.
			backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(), "episode_background.png", 0);			
						
			tomatoesGreenRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"tomatoes_green.png");
			
			tomatoesRedRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"tomatoes_red.png");
			
			episode1Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"sunnyfields.png");
			
			episode2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"thefall.png");
			
			episode3Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"thecity.png");
			
			episode4Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"winterblues.png");
			
			bonusRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"bonus.png");
			
			// The back button is the only image here loaded with the pair 2,1, so it is the only
			// EPISODES_ key in tiledTextureRegions.
			backButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
					SceneManager.getInstance().getActivity(), 
					"back.png",
					2,1);	
			
			boxRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"box.png");
			
			starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"star.png");

			circleRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"circle.png");
			
			textureRegions.put("EPISODES_BACKGROUND", backgroundRegion);
			textureRegions.put("EPISODES_TOMATOESGREEN", tomatoesGreenRegion);			
			textureRegions.put("EPISODES_TOMATOESRED", tomatoesRedRegion);			
			
			textureRegions.put("EPISODES_EPISODE1", episode1Region);
			textureRegions.put("EPISODES_EPISODE2", episode2Region);
			textureRegions.put("EPISODES_EPISODE3", episode3Region);
			textureRegions.put("EPISODES_EPISODE4", episode4Region);			
			
			// Integer.toString(100) yields the key EPISODES_EPISODE100, stored alongside
			// EPISODES_EPISODE1 to EPISODES_EPISODE4 for the four regular tiles.
			textureRegions.put("EPISODES_EPISODE" + Integer.toString(100), bonusRegion);
			
			tiledTextureRegions.put("EPISODES_BACK", backButtonRegion);
			
			textureRegions.put("EPISODES_BOX", boxRegion);
			textureRegions.put("EPISODES_STAR", starRegion);
			textureRegions.put("EPISODES_CIRCLE", circleRegion);
			
			// The texture is handed to the activity before the pack here. This try also catches
			// any other Exception, so a failure in the hand-over is swallowed too and leaves the
			// flag false.
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
				
				SceneManager.getInstance().getActivity().f().f().a(texture, texturePack);
				packedTextures.put("EPISODES_PART1", texturePack);
				textures.put("EPISODES_PART2", texture);
				
				episodeSelectLoaded = true;						
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());
			}  catch (Exception e1) {
				if (DEBUG) Log.e(TAG, e1.getMessage());
			}
		}
	}	
	
	/**
	 * Same layout as the episode select loader with a smaller pack of 256/(int)densityScale by
	 * 512/(int)densityScale, which is 128 by 256 at a scale of 2.0 and matches empty_128_256.png.
	 * Background, star, back button and circle come from the episodes folder, and red tomato and
	 * lock from the levels folder. All are stored under LEVELS_ keys, separate from the EPISODES_
	 * copies of the same files.
	 */
	public final void loadLevelSelectResources() {	
		if(!levelSelectLoaded) {
			org.anddev.andengine.opengl.c.a.a.a_2 texture = new org.anddev.andengine.opengl.c.a.a.a_2(1024/(int) GameConfig.densityScale, 512/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.b.a.a_2.RGB_565, 
					org.anddev.andengine.opengl.c.d_2.b);
			
			org.anddev.andengine.opengl.c.a.a.c texturePack = new org.anddev.andengine.opengl.c.a.a.c(
					256/(int) GameConfig.densityScale, 512/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.d_2.a);				
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");			
			
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_128_256.png");
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_256_512.png");
			}
			
			// A failure of the first a(...) call is only logged with DEBUG and loading continues
			// with the regions.
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
				
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}		
			
			b backgroundRegion;
			b starRegion;
			org.anddev.andengine.opengl.c.d.c backButtonRegion;		
			b circleRegion;
			
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
			}
			
			// episode_background.png is loaded again into this screen's own RGB_565 texture,
			// independent of the EPISODES_BACKGROUND copy.
			backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texture, SceneManager.getInstance().getActivity(), "episode_background.png", 0);
			starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"star.png");
								
			backButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
					SceneManager.getInstance().getActivity(), 
					"back.png",
					2,1);
			
			circleRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
					"circle.png");	
			
			b redTomatoRegion;
			b lockRegion;
			
			// The folder switches to levels only for the last two images; the four above were
			// loaded after the episodes folder call.
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/levels/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/levels/");
			}
			
			redTomatoRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "redtomato.png");
			lockRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "lock.png");			
			

			textureRegions.put("LEVELS_BACKGROUND", backgroundRegion);
			textureRegions.put("LEVELS_REDTOMATO", redTomatoRegion);
			textureRegions.put("LEVELS_STAR", starRegion);
			tiledTextureRegions.put("LEVELS_BACK", backButtonRegion);			
			textureRegions.put("LEVELS_CIRCLE", circleRegion);
			textureRegions.put("LEVELS_LOCK", lockRegion);			
			
			// Pack and texture are recorded as LEVELS and LEVELS2, the keys unloadAllResources
			// releases; this class has no level select unload of its own.
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
				
				SceneManager.getInstance().getActivity().f().f().a(texturePack, texture);
				packedTextures.put("LEVELS", texturePack);
				textures.put("LEVELS2", texture);
				
				levelSelectLoaded = true;
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());
			}
		}
	}		
	
	/**
	 * Builds a square pack of 256/(int)densityScale per side, 128 by 128 at a scale of 2.0 and
	 * matching empty_128_128.png. It loads coins and the pause button from the hud folder into
	 * HUD_COINS and HUD_PAUSE. unloadHudResources releases the pack through the HUD key.
	 */
	public final void loadHudResources() {	
		if(!hudLoaded) {
			
			org.anddev.andengine.opengl.c.a.a.c texturePack = new org.anddev.andengine.opengl.c.a.a.c(
					256/(int) GameConfig.densityScale, 256/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.d_2.f);				
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");			
			
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_128_128.png");
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_256_256.png");
			}
			
			
			try {			
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(1));
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}		
			
			b coinsRegion;
					
			if (GameConfig.densityScale > 1.0f) {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hud/");				
			} else {
				org.anddev.andengine.opengl.c.a.a.b.a("gfx/hud/");
			}
			
			coinsRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "coins.png");
		
			org.anddev.andengine.opengl.c.d.c pauseButtonRegion;
			
			// Loaded with the pair 2,1, so HUD_PAUSE must be fetched with getTiledTextureRegion.
			pauseButtonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
					SceneManager.getInstance().getActivity(), 
					"pause.png",
					2,1);
			
			textureRegions.put("HUD_COINS", coinsRegion);
			tiledTextureRegions.put("HUD_PAUSE", pauseButtonRegion);	
			
			
			try {
				texturePack.a(new org.anddev.andengine.opengl.c.a.b.a.a(2));
				
				SceneManager.getInstance().getActivity().f().f().a(texturePack);
				packedTextures.put("HUD", texturePack);
				hudLoaded = true;
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());
			}
		}
	}		
	
	/**
	 * Runs only after a successful loadGameResources. It releases the three game textures by key.
	 * Then, for each of five episode tracks that is cached, it passes the music to the activity's
	 * h().b(...), calls f() on it and removes the path. The victory and menu intro tracks stay
	 * cached, sounds and regions are kept, and the texture keys remain in their maps until
	 * loadGameResources stores new ones.
	 */
	public final void unloadGameResources() {
		
		if (gameLoaded) {
			unloadTexture(packedTextures.get("GAME_PART1"));
			unloadTexture(packedTextures.get("GAME_PART2"));		
			unloadTexture(textures.get("GAME_PART3"));
			
			// getMusic is called anew for each step instead of being kept in a local; it returns
			// the same cached entry each time until remove runs. Unlike releaseMusic, this path
			// also calls h().b(...) before f().
			if (this.getMusic("musicfx/game/ingame.mp3") != null) {				
				SceneManager.getInstance().getActivity().h().b(
						this.getMusic("musicfx/game/ingame.mp3"));	
				
				getMusic("musicfx/game/ingame.mp3").f();				
				musicMap.remove("musicfx/game/ingame.mp3");	
			}
			if (this.getMusic("musicfx/game/fall.mp3") != null) {
				SceneManager.getInstance().getActivity().h().b(
						this.getMusic("musicfx/game/fall.mp3"));
				
				getMusic("musicfx/game/fall.mp3").f();				
				musicMap.remove("musicfx/game/fall.mp3");
			}
			
			if (this.getMusic("musicfx/game/bonus.mp3") != null) {
				SceneManager.getInstance().getActivity().h().b(
						this.getMusic("musicfx/game/bonus.mp3"));		
				
				getMusic("musicfx/game/bonus.mp3").f();				
				musicMap.remove("musicfx/game/bonus.mp3");
			}
			if (this.getMusic("musicfx/game/city.mp3") != null) {
				SceneManager.getInstance().getActivity().h().b(
						this.getMusic("musicfx/game/city.mp3"));
				
				getMusic("musicfx/game/city.mp3").f();				
				musicMap.remove("musicfx/game/city.mp3");
			}	
			if (this.getMusic("musicfx/game/winter.mp3") != null) {
				SceneManager.getInstance().getActivity().h().b(
						this.getMusic("musicfx/game/winter.mp3"));	
				
				getMusic("musicfx/game/winter.mp3").f();				
				musicMap.remove("musicfx/game/winter.mp3");				
			}				
			
			// Clearing the flag lets the next loadGameResources rebuild everything, including the
			// background and tile set for whatever episode is current then.
			gameLoaded = false;
		}
	}
	
	/**
	 * Maps the episode number to a track path and returns loadMusic's cached or newly created
	 * entry: 1 gives fall, 2 city, 3 winter, 99 bonus, and 0 or any other value the in-game track.
	 * For example, episode 2 loads musicfx/game/city.mp3 once and returns the cached entry on
	 * later calls. The result is null when loading fails.
	 */
	public final org.anddev.andengine.a.a.a getGameMusic(final int episode) {
		
		org.anddev.andengine.a.a.a music = null;
		
		switch (episode) {
		case 0:
			music = this.loadMusic("musicfx/game/ingame.mp3");
			break;
		case 1:
			music = this.loadMusic("musicfx/game/fall.mp3");
			break;
		case 2:
			music = this.loadMusic("musicfx/game/city.mp3");
			break;
		case 3:
			music = this.loadMusic("musicfx/game/winter.mp3");
			break;
		case 99:
			music = this.loadMusic("musicfx/game/bonus.mp3");
			break;			
		default:
			music = this.loadMusic("musicfx/game/ingame.mp3");
			break;
		}
		
		return music;
	}
	
	/**
	 * Builds three textures sized by densityScale, then loads every gameplay sound. Depending on
	 * EpisodeUtil.getCurrentEpisode it loads that episode's background and its tile and hint
	 * images. Finally it finishes both packs, hands all three textures to the activity in one
	 * call, and records them as GAME_PART1, GAME_PART2 and GAME_PART3.
	 */
	public final void loadGameResources() {
		if(!gameLoaded) {
			
			// backgroundTexture receives only the episode background below. It uses RGB_565, which has no
			// alpha channel.
			final org.anddev.andengine.opengl.c.a.a.a_2 backgroundTexture = new org.anddev.andengine.opengl.c.a.a.a_2
					(1024/(int) GameConfig.densityScale, 512/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.b.a.a_2.RGB_565,
					org.anddev.andengine.opengl.c.d_2.b);
			
			// The first pack is square, 1024 by 1024 at a scale of 1.0; the second, created below,
			// is 1024 by 512. Both use the same d_2.f argument.
			org.anddev.andengine.opengl.c.a.a.c texturePack = new org.anddev.andengine.opengl.c.a.a.c(1024/(int) GameConfig.densityScale, 
					1024/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.d_2.f);
			
			org.anddev.andengine.opengl.c.a.a.c texturePack2 = new org.anddev.andengine.opengl.c.a.a.c(1024/(int) GameConfig.densityScale, 
					512/(int) GameConfig.densityScale, 
					org.anddev.andengine.opengl.c.d_2.f);
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/empty/");
			
			// At a scale of 2.0 the packs are 512 by 512 and 512 by 256, which is what the low
			// blank file names carry.
			if (GameConfig.densityScale > 1.0f) {				
				
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_512_512.png");
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "empty_512_256.png");
				
			} else {
				
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "empty_1024_1024.png");
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "empty_1024_512.png");
			}
			
			// One builder made with 1 is shared by both packs. If the first pack's call throws,
			// the second pack's call is skipped, and region loading continues either way.
			try {
				final org.anddev.andengine.opengl.c.a.b.a.a textureBuilder = new org.anddev.andengine.opengl.c.a.b.a.a(1);
				
				texturePack.a(textureBuilder);
				texturePack2.a(textureBuilder);
				
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());				
			}			
					
			b backgroundRegion;		
			
			// Sounds
			final org.anddev.andengine.a.b.a stepSound = this.loadSound("sfx/game/step.mp3");		
			// All sounds load before the episode switch, so they are cached under their paths even
			// if a later step fails; a repeat call after a failure reuses them from soundMap
			// instead of creating them again.
			final org.anddev.andengine.a.b.a failSound = this.loadSound("sfx/game/fail-buzzer-02.mp3");
			final org.anddev.andengine.a.b.a jumpSound = this.loadSound("sfx/game/jump.mp3");
			final org.anddev.andengine.a.b.a wallOpenSound = this.loadSound("sfx/game/wall_open.mp3");
			final org.anddev.andengine.a.b.a wallCloseSound = this.loadSound("sfx/game/wall_close.mp3");
			final org.anddev.andengine.a.b.a fallSound = this.loadSound("sfx/game/fall.mp3");
			final org.anddev.andengine.a.b.a harpSound = this.loadSound("sfx/game/harp.mp3");
			final org.anddev.andengine.a.b.a jumpHighSound = this.loadSound("sfx/game/highjump.mp3");
			final org.anddev.andengine.a.b.a arrowReverseSound = this.loadSound("sfx/game/reverse.mp3");
			final org.anddev.andengine.a.b.a arrowSound = this.loadSound("sfx/game/directionpod.mp3");
			final org.anddev.andengine.a.b.a jumppodSound = this.loadSound("sfx/game/jumppod.mp3");
			final org.anddev.andengine.a.b.a victorySound = this.loadSound("sfx/game/victory.mp3");
			final org.anddev.andengine.a.b.a starSound = this.loadSound("sfx/game/special.mp3");
			final org.anddev.andengine.a.b.a readySound = this.loadSound("sfx/game/ready.mp3");
			final org.anddev.andengine.a.b.a goSound = this.loadSound("sfx/game/go.mp3");			
			final org.anddev.andengine.a.b.a warpInSound = this.loadSound("sfx/game/trunkwarp_in.mp3");
			final org.anddev.andengine.a.b.a warpOutSound = this.loadSound("sfx/game/trunkwarp_out.mp3");
			final org.anddev.andengine.a.b.a moveCartSound = this.loadSound("sfx/game/trunkmove.mp3");			
			final org.anddev.andengine.a.b.a subwaySound = this.loadSound("sfx/game/train.mp3");			
			final org.anddev.andengine.a.b.a waterDropSound = this.loadSound("sfx/game/waterdrop.mp3");
			final org.anddev.andengine.a.b.a iceCracking01Sound = this.loadSound("sfx/game/icecracking01.mp3");
			final org.anddev.andengine.a.b.a iceCracking02Sound = this.loadSound("sfx/game/icecracking02.mp3");						
						
			// Episode 1 loads the fall set, 2 the city set, 3 the winter set and 99 the bonus
			// layout; any other value, 0 included, loads the sunny fields set. Every case names
			// the episodes folder first and loads its background into backgroundTexture at offset
			// 0.
			switch (EpisodeUtil.getCurrentEpisode()) {
			case 1:
				if (GameConfig.densityScale > 1.0f) {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
				} else {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
				}
				
				backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundTexture, SceneManager.getInstance().getActivity(), "02/fall.png", 0);
									
				this.loadTheFallResources(texturePack, texturePack2);				
				
				break;
			case 2:
				if (GameConfig.densityScale > 1.0f) {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
				} else {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
				}
				
				backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundTexture, SceneManager.getInstance().getActivity(), "03/thecity.png", 0);
				
				this.loadTheCityResources(texturePack, texturePack2);
				
				break;
			case 3:
				if (GameConfig.densityScale > 1.0f) {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
				} else {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
				}
				
				backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundTexture, 
						SceneManager.getInstance().getActivity(), "04/winterblues.png", 0);
				
				this.loadWinterBluesResources(texturePack, texturePack2);
					
				break;
				
			// The bonus episode uses the night sky background. Its tile set is chosen from the
			// current level's entry in LevelSelector.levelNames at Progress.getCurrentLevel(); a
			// name starting with TC, for instance, loads the city set. A name with none of the
			// four prefixes loads no tile set, leaving any GAME_ entries from an earlier load in
			// place.
			case 99:
				if (GameConfig.densityScale > 1.0f) {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
				} else {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
				}
				
				backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundTexture, 
						SceneManager.getInstance().getActivity(), "99/nightsky.png", 0);
				
				// The bonus episode reuses the tiles of the episode its level name refers to
				if (LevelSelector.levelNames[Progress.getCurrentLevel()].startsWith("SF")) {
					this.loadSunnyFieldsResources(texturePack, texturePack2);						
				} else if (LevelSelector.levelNames[Progress.getCurrentLevel()].startsWith("TF")) {				
					this.loadTheFallResources(texturePack, texturePack2);
				} else if (LevelSelector.levelNames[Progress.getCurrentLevel()].startsWith("TC")) {
					this.loadTheCityResources(texturePack, texturePack2);
				} else if (LevelSelector.levelNames[Progress.getCurrentLevel()].startsWith("FW")) {
					this.loadWinterBluesResources(texturePack, texturePack2);
				}								
				
				// The episode loader called above ends after naming the hints folder, so the game
				// folder is named again before the sparkle is loaded into the second pack.
				if (GameConfig.densityScale > 1.0f) {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/game/");				
				} else {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/game/");
				}
				
				// GAME_SPARKLE is written only in the bonus case, with the pair 8,1, so it is
				// fetched with getTiledTextureRegion.
				org.anddev.andengine.opengl.c.d.c sparkleAnim = 
				org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, 
						SceneManager.getInstance().getActivity(), 
						"common/sparkle.png",
						8, 1);
				
				tiledTextureRegions.put("GAME_SPARKLE", sparkleAnim);	
				
				break;
			default:				
				if (GameConfig.densityScale > 1.0f) {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/episodes/");				
				} else {
					org.anddev.andengine.opengl.c.a.a.b.a("gfx/episodes/");
				}
				
				backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(backgroundTexture, SceneManager.getInstance().getActivity(), "01/sunnyfields.png", 0);
									
				this.loadSunnyFieldsResources(texturePack, texturePack2);
				
				break;
			}
			
			// GAME_BACKGROUND is overwritten on every successful pass through the switch, since
			// each case assigns backgroundRegion.
			textureRegions.put("GAME_BACKGROUND", backgroundRegion);			

			// Each sound is stored a second time under a SOUND_ name, the key gameplay code can
			// pass to getSound; the path keys written by loadSound stay too. A sound whose load
			// failed is stored here as null.
			this.soundMap.put("SOUND_STEP", stepSound);		
			this.soundMap.put("SOUND_FAIL", failSound);
			this.soundMap.put("SOUND_JUMP", jumpSound);
			this.soundMap.put("SOUND_WALLOPEN", wallOpenSound);
			this.soundMap.put("SOUND_WALLCLOSE", wallCloseSound);
			this.soundMap.put("SOUND_FALL", fallSound);
			this.soundMap.put("SOUND_HARP", harpSound);
			this.soundMap.put("SOUND_HIGHJUMP", jumpHighSound);
			this.soundMap.put("SOUND_REVERSE", arrowReverseSound);
			this.soundMap.put("SOUND_DIRECTIONPOD", arrowSound);
			this.soundMap.put("SOUND_JUMPPOD", jumppodSound);
			this.soundMap.put("SOUND_VICTORY", victorySound);
			this.soundMap.put("SOUND_STAR", starSound);
			this.soundMap.put("SOUND_READY", readySound);
			this.soundMap.put("SOUND_GO", goSound);
			this.soundMap.put("SOUND_TRUNKIN", warpInSound);
			this.soundMap.put("SOUND_TRUNKOUT", warpOutSound);
			this.soundMap.put("SOUND_TRUNKMOVE", moveCartSound);				
			this.soundMap.put("SOUND_TRAIN", subwaySound);
			this.soundMap.put("SOUND_WATERDROP", waterDropSound);
			this.soundMap.put("SOUND_ICECRACKING01", iceCracking01Sound);
			this.soundMap.put("SOUND_ICECRACKING02", iceCracking02Sound);					
			
			// A fresh builder made with 2 finishes both packs. The three textures are recorded and
			// gameLoaded set only if both calls and the hand-over succeed.
			try {
				final org.anddev.andengine.opengl.c.a.b.a.a textureBuilder = new org.anddev.andengine.opengl.c.a.b.a.a(2);
				
				texturePack.a(textureBuilder);
				texturePack2.a(textureBuilder);
				
				SceneManager.getInstance().getActivity().f().f().a(texturePack, texturePack2, backgroundTexture);
				packedTextures.put("GAME_PART1", texturePack);
				packedTextures.put("GAME_PART2", texturePack2);
				textures.put("GAME_PART3", backgroundTexture);
				
				gameLoaded = true;					
			} catch (org.anddev.andengine.opengl.c.a.b.a.b.a e) {
				if (DEBUG) Log.e(TAG, e.getMessage());
			}
		}
	}	
	
	/**
	 * Loads the winter tile set. Shared sprites come from common; stone, rock, underground, box,
	 * pods, trunk, trunk extra and subway come from wintercommon; scenery comes from winterblues,
	 * split between the two packs. It is the only set that also loads the faucet, freezing poison
	 * and ice images, and it adds HINT_DEADTOMATO after the shared hint images.
	 */
	private void loadWinterBluesResources(final org.anddev.andengine.opengl.c.a.a.c texturePack, final org.anddev.andengine.opengl.c.a.a.c texturePack2) {
						
		b brickRegion;
		org.anddev.andengine.opengl.c.d.c starRegion;
		b cloudRegion;
		org.anddev.andengine.opengl.c.d.c ripePodRegion;	
		b poisonRegion;			
		org.anddev.andengine.opengl.c.d.c tomatomanRegion;
		b faucetRegion;
		b poisonFreezingRegion;
		b iceRegion;
		
		// Winter specific
		b undergroundRegion;
		b stoneRegion;		
		b rockRegion;
		org.anddev.andengine.opengl.c.d.c  boxRegion;		
		b jumpPodRegion;
		org.anddev.andengine.opengl.c.d.c arrowRegion;
		org.anddev.andengine.opengl.c.d.c warpRegion;
		b trunkExtraRegion;
		org.anddev.andengine.opengl.c.d.c subwayRegion;

		b dirtRegion;
		b platformLeftRegion;
		b platformRegion;
		b platformRightRegion;
		b bushRegion;
		b tree1Region;
		b tree2Region;
		b tomatoPlantRegion;
		b anthillRegion;
		b bush2Region;
		b hillRegion;
		b softBushRegion;
		b tree3Region;
		b tree4Region;
		b tree5Region;
		b machovkaRegion;
		
		b cactusRegion;		
		b palmTreeRegion;		
	
		// Every load that follows passes a path relative to this game folder, such as
		// common/brick.png or winterblues/dirt.png.
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/game/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/game/");
		}
		
		brickRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/brick.png");						
		
		// The int pair depends on the image, not the episode: star 5,1, ripe pod 9,1, tomatoman
		// 9,6, box 13,1 and direction pod 3,1. Every episode loader uses the same pair for the
		// same key.
		starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
				"common/star.png",
				5, 1);
		
		cloudRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/cloud.png");
		
		ripePodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/ripepod.png",
				9, 1);
		
		poisonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/poison.png");				

		tomatomanRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/tomatoman.png",
				9, 6);
		
		faucetRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/faucet.png");
		poisonFreezingRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/freezingpoison.png");
		iceRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/ice.png");
		
		// These winter versions come from wintercommon, while the other episode loaders load files
		// of the same names from common into the same GAME_ keys.
		undergroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "wintercommon/underground.png");
		stoneRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "wintercommon/stone.png");		
		rockRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "wintercommon/rock.png");
				
		boxRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"wintercommon/box.png",
				13, 1);
		
		jumpPodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"wintercommon/jumppod.png"); 
				
		arrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"wintercommon/directionpod.png",
				3, 1);
		
		warpRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"wintercommon/trunk.png",
				2, 1);
		
		trunkExtraRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "wintercommon/trunk_extra.png");
				
		subwayRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"wintercommon/subway.png",
				2, 1);
		
		dirtRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/dirt.png");			
		platformLeftRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/platform_left.png");
		platformRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/platform.png");
		platformRightRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/platform_right.png");	
		bushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/bush.png");
		tree1Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/tree.png");
		tree2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "winterblues/tree2.png");
		tomatoPlantRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/tomatoplant.png");
		anthillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/anthill.png");
		bush2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/bush2.png");
		hillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/hill.png");
		softBushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/softbush.png");
		tree3Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/tree3.png");		
		tree4Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/tree4.png");
		tree5Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/tree5.png");
		machovkaRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/machovka.png");
		cactusRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/cactus.png");
		palmTreeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "winterblues/palmtree.png");			
		
		// The hints folder is named before loadHintResources, which names no folder of its own and
		// so relies on this call.
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hints/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/hints/");
		}
		
		this.loadHintResources(texturePack, texturePack2);		
		
		b tomatoDeadRegion;
		// Loaded after the shared hints, from the same hints folder, into the first pack.
		tomatoDeadRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"tomato_dead.png");
		
		textureRegions.put("HINT_DEADTOMATO", tomatoDeadRegion);
				
		// Every episode loader writes these same GAME_ keys, so getTextureRegion returns whichever
		// set loaded most recently.
		textureRegions.put("GAME_BRICK", brickRegion);
		tiledTextureRegions.put("GAME_STAR", starRegion);
		textureRegions.put("GAME_CLOUD", cloudRegion);
		textureRegions.put("GAME_STONE", stoneRegion);
		tiledTextureRegions.put("GAME_RIPEPOD", ripePodRegion);
		textureRegions.put("GAME_ROCK", rockRegion);
		textureRegions.put("GAME_POISON", poisonRegion);
		textureRegions.put("GAME_UNDERGROUND", undergroundRegion);
		tiledTextureRegions.put("GAME_BOX", boxRegion);
		textureRegions.put("GAME_JUMPPOD", jumpPodRegion);
		tiledTextureRegions.put("GAME_TOMATOMAN", tomatomanRegion);
		tiledTextureRegions.put("GAME_DIRECTIONPOD", arrowRegion);
		tiledTextureRegions.put("GAME_TRUNKWARP", warpRegion);
		tiledTextureRegions.put("GAME_SUBWAY", subwayRegion);
		
		textureRegions.put("GAME_TRUNKEXTRA", trunkExtraRegion);
		
		textureRegions.put("GAME_FAUCET", faucetRegion);
		textureRegions.put("GAME_FREEZINGPOISON", poisonFreezingRegion);
		textureRegions.put("GAME_ICE", iceRegion);
		
		textureRegions.put("GAME_DIRT", dirtRegion);
		textureRegions.put("GAME_PLATFORMLEFT", platformLeftRegion);
		textureRegions.put("GAME_PLATFORM", platformRegion);
		textureRegions.put("GAME_PLATFORMRIGHT", platformRightRegion);
		textureRegions.put("GAME_BUSH", bushRegion);
		textureRegions.put("GAME_TREE1", tree1Region);
		textureRegions.put("GAME_TREE2", tree2Region);
		textureRegions.put("GAME_TOMATOPLANT", tomatoPlantRegion);
		textureRegions.put("GAME_ANTHILL", anthillRegion);
		textureRegions.put("GAME_BUSH2", bush2Region);
		textureRegions.put("GAME_HILL", hillRegion);
		textureRegions.put("GAME_SOFTBUSH", softBushRegion);
		textureRegions.put("GAME_TREE3", tree3Region);
		textureRegions.put("GAME_TREE4", tree4Region);
		textureRegions.put("GAME_TREE5", tree5Region);
		textureRegions.put("GAME_MACHOVKATREE", machovkaRegion);
		
		textureRegions.put("GAME_CACTUS", cactusRegion);
		textureRegions.put("GAME_PALMTREE", palmTreeRegion);				
	}
	
	/**
	 * Loads the city set: shared sprites, stone, rock, underground, box, pods, trunk, trunk extra
	 * and subway from common, scenery from thecity, then the shared hints plus HINT_RIGHTARROW. It
	 * writes the same GAME_ keys as the winter set except for faucet, freezing poison and ice.
	 */
	private void loadTheCityResources(final org.anddev.andengine.opengl.c.a.a.c texturePack, final org.anddev.andengine.opengl.c.a.a.c texturePack2) {		
				
		b brickRegion;
		org.anddev.andengine.opengl.c.d.c starRegion;
		b cloudRegion;
		b stoneRegion;		
		org.anddev.andengine.opengl.c.d.c ripePodRegion;	
		b rockRegion;
		b poisonRegion;			
		b undergroundRegion;
		org.anddev.andengine.opengl.c.d.c  boxRegion;		
		b jumpPodRegion;
		org.anddev.andengine.opengl.c.d.c tomatomanRegion;
		org.anddev.andengine.opengl.c.d.c arrowRegion;
		org.anddev.andengine.opengl.c.d.c warpRegion;			
		org.anddev.andengine.opengl.c.d.c subwayRegion;
		
		//TheCityLevel Specific
		b dirtRegion;
		b platformLeftRegion;
		b platformRegion;
		b platformRightRegion;
		b bushRegion;
		b tree1Region;
		b tree2Region;
		b tomatoPlantRegion;
		b anthillRegion;
		b bush2Region;
		b hillRegion;
		b softBushRegion;
		b tree3Region;
		b tree4Region;
		b tree5Region;
		b machovkaRegion;
		
		b cactusRegion;		
		b palmTreeRegion;		

		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/game/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/game/");
		}						
		

		brickRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/brick.png");						
		
		starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
				"common/star.png",
				5, 1);
		
		cloudRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/cloud.png");
		stoneRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/stone.png");				
		
		ripePodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
						"common/ripepod.png",
						9, 1);
		
		rockRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/rock.png");				
		poisonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/poison.png");				
		undergroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/underground.png");				
		
		boxRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/box.png",
				13, 1);
		
		jumpPodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/jumppod.png");

		tomatomanRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/tomatoman.png",
				9, 6);
		
		arrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/directionpod.png",
				3, 1);
		
		warpRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/trunk.png",
				2, 1);
		
		// Declared here rather than with the other locals, but loaded and stored the same way as
		// in the winter set.
		final b trunkExtraRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/trunk_extra.png");
		
		
		subwayRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/subway.png",
				2, 1);
		
		dirtRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/dirt.png");			
		platformLeftRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/platform_left.png");
		platformRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/platform.png");
		platformRightRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/platform_right.png");	
		bushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/bush.png");
		tree1Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/tree.png");
		tree2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "thecity/tree2.png");
		tomatoPlantRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/tomatoplant.png");
		anthillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/anthill.png");
		bush2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/bush2.png");
		hillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/hill.png");
		softBushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/softbush.png");
		tree3Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/tree3.png");		
		tree4Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/tree4.png");
		tree5Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/tree5.png");
		machovkaRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/machovka.png");
		cactusRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/cactus.png");
		palmTreeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "thecity/palmtree.png");		
		
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hints/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/hints/");
		}
		
		// As in the other episode loaders, the hints folder call just above must come before this
		// call, because loadHintResources passes bare file names.
		this.loadHintResources(texturePack, texturePack2);
		
		b rightArrowRegion;
		rightArrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"rightarrow.png");
		
		textureRegions.put("HINT_RIGHTARROW", rightArrowRegion);				
		
		textureRegions.put("GAME_BRICK", brickRegion);
		tiledTextureRegions.put("GAME_STAR", starRegion);
		textureRegions.put("GAME_CLOUD", cloudRegion);
		textureRegions.put("GAME_STONE", stoneRegion);
		tiledTextureRegions.put("GAME_RIPEPOD", ripePodRegion);
		textureRegions.put("GAME_ROCK", rockRegion);
		textureRegions.put("GAME_POISON", poisonRegion);
		textureRegions.put("GAME_UNDERGROUND", undergroundRegion);
		tiledTextureRegions.put("GAME_BOX", boxRegion);
		textureRegions.put("GAME_JUMPPOD", jumpPodRegion);
		tiledTextureRegions.put("GAME_TOMATOMAN", tomatomanRegion);
		tiledTextureRegions.put("GAME_DIRECTIONPOD", arrowRegion);
		tiledTextureRegions.put("GAME_TRUNKWARP", warpRegion);
		tiledTextureRegions.put("GAME_SUBWAY", subwayRegion);
		
		textureRegions.put("GAME_TRUNKEXTRA", trunkExtraRegion);
		
		textureRegions.put("GAME_DIRT", dirtRegion);
		textureRegions.put("GAME_PLATFORMLEFT", platformLeftRegion);
		textureRegions.put("GAME_PLATFORM", platformRegion);
		textureRegions.put("GAME_PLATFORMRIGHT", platformRightRegion);
		textureRegions.put("GAME_BUSH", bushRegion);
		textureRegions.put("GAME_TREE1", tree1Region);
		textureRegions.put("GAME_TREE2", tree2Region);
		textureRegions.put("GAME_TOMATOPLANT", tomatoPlantRegion);
		textureRegions.put("GAME_ANTHILL", anthillRegion);
		textureRegions.put("GAME_BUSH2", bush2Region);
		textureRegions.put("GAME_HILL", hillRegion);
		textureRegions.put("GAME_SOFTBUSH", softBushRegion);
		textureRegions.put("GAME_TREE3", tree3Region);
		textureRegions.put("GAME_TREE4", tree4Region);
		textureRegions.put("GAME_TREE5", tree5Region);
		textureRegions.put("GAME_MACHOVKATREE", machovkaRegion);
		
		textureRegions.put("GAME_CACTUS", cactusRegion);
		textureRegions.put("GAME_PALMTREE", palmTreeRegion);
	}
	
	/**
	 * Loads the same images as the city set except the subway, so it writes no GAME_SUBWAY key.
	 * Its scenery comes from the fall folder and its extra hint is HINT_ARROW.
	 */
	private void loadTheFallResources(final org.anddev.andengine.opengl.c.a.a.c texturePack, 
			final org.anddev.andengine.opengl.c.a.a.c texturePack2) {	
				
		b brickRegion;
		org.anddev.andengine.opengl.c.d.c starRegion;
		b cloudRegion;
		b stoneRegion;		
		org.anddev.andengine.opengl.c.d.c ripePodRegion;	
		b rockRegion;
		b poisonRegion;			
		b undergroundRegion;
		org.anddev.andengine.opengl.c.d.c  boxRegion;		
		b jumpPodRegion;
		org.anddev.andengine.opengl.c.d.c tomatomanRegion;
		org.anddev.andengine.opengl.c.d.c arrowRegion;
		org.anddev.andengine.opengl.c.d.c warpRegion;		
		
		//TheFallLevel Specific
		b dirtRegion;
		b platformLeftRegion;
		b platformRegion;
		b platformRightRegion;
		b bushRegion;
		b tree1Region;
		b tree2Region;
		b tomatoPlantRegion;
		b anthillRegion;
		b bush2Region;
		b hillRegion;
		b softBushRegion;
		b tree3Region;
		b tree4Region;
		b tree5Region;
		b machovkaRegion;
		
		b cactusRegion;		
		b palmTreeRegion;				
	
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/game/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/game/");
		}						

		brickRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/brick.png");						
		
		starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
				"common/star.png",
				5, 1);
		
		cloudRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/cloud.png");
		stoneRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/stone.png");				
		
		ripePodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
						"common/ripepod.png",
						9, 1);
		
		rockRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/rock.png");				
		poisonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/poison.png");				
		undergroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/underground.png");				
		
		boxRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/box.png",
				13, 1);
		
		jumpPodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/jumppod.png");

		tomatomanRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/tomatoman.png",
				9, 6);
		
		arrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/directionpod.png",
				3, 1);
		
		warpRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/trunk.png",
				2, 1);
		
		final b trunkExtraRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/trunk_extra.png");
		
		dirtRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/dirt.png");			
		platformLeftRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/platform_left.png");
		platformRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/platform.png");
		platformRightRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/platform_right.png");	
		bushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/bush.png");
		tree1Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/tree.png");
		tree2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "fall/tree2.png");
		tomatoPlantRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/tomatoplant.png");
		anthillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/anthill.png");
		bush2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/bush2.png");
		hillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/hill.png");
		softBushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/softbush.png");
		tree3Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/tree3.png");		
		tree4Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/tree4.png");
		tree5Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/tree5.png");
		machovkaRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/machovka.png");
		cactusRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/cactus.png");
		palmTreeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "fall/palmtree.png");
		
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hints/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/hints/");
		}
		
		this.loadHintResources(texturePack, texturePack2);
		
		b hintArrowRegion;
		// arrow.png from the hints folder, separate from common/directionpod.png, which is stored
		// under GAME_DIRECTIONPOD.
		hintArrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"arrow.png");
		
		textureRegions.put("HINT_ARROW", hintArrowRegion);
		
		textureRegions.put("GAME_BRICK", brickRegion);
		tiledTextureRegions.put("GAME_STAR", starRegion);
		textureRegions.put("GAME_CLOUD", cloudRegion);
		textureRegions.put("GAME_STONE", stoneRegion);
		tiledTextureRegions.put("GAME_RIPEPOD", ripePodRegion);
		textureRegions.put("GAME_ROCK", rockRegion);
		textureRegions.put("GAME_POISON", poisonRegion);
		textureRegions.put("GAME_UNDERGROUND", undergroundRegion);
		tiledTextureRegions.put("GAME_BOX", boxRegion);
		textureRegions.put("GAME_JUMPPOD", jumpPodRegion);
		tiledTextureRegions.put("GAME_TOMATOMAN", tomatomanRegion);
		tiledTextureRegions.put("GAME_DIRECTIONPOD", arrowRegion);
		tiledTextureRegions.put("GAME_TRUNKWARP", warpRegion);
		
		textureRegions.put("GAME_TRUNKEXTRA", trunkExtraRegion);
		
		textureRegions.put("GAME_DIRT", dirtRegion);
		textureRegions.put("GAME_PLATFORMLEFT", platformLeftRegion);
		textureRegions.put("GAME_PLATFORM", platformRegion);
		textureRegions.put("GAME_PLATFORMRIGHT", platformRightRegion);
		textureRegions.put("GAME_BUSH", bushRegion);
		textureRegions.put("GAME_TREE1", tree1Region);
		textureRegions.put("GAME_TREE2", tree2Region);
		textureRegions.put("GAME_TOMATOPLANT", tomatoPlantRegion);
		textureRegions.put("GAME_ANTHILL", anthillRegion);
		textureRegions.put("GAME_BUSH2", bush2Region);
		textureRegions.put("GAME_HILL", hillRegion);
		textureRegions.put("GAME_SOFTBUSH", softBushRegion);
		textureRegions.put("GAME_TREE3", tree3Region);
		textureRegions.put("GAME_TREE4", tree4Region);
		textureRegions.put("GAME_TREE5", tree5Region);
		textureRegions.put("GAME_MACHOVKATREE", machovkaRegion);
		
		textureRegions.put("GAME_CACTUS", cactusRegion);
		textureRegions.put("GAME_PALMTREE", palmTreeRegion);				
	}	
	
	// Hint and in-game menu regions shared by all episodes
	private void loadHintResources(final org.anddev.andengine.opengl.c.a.a.c texturePack, 
			final org.anddev.andengine.opengl.c.a.a.c texturePack2) {
		
		// Loads the fifteen hint and pause-menu images from whatever folder the caller named last.
		// Most go into the first pack, while banner, dots and next go into the second. Resume,
		// retry, menu, star and next are loaded with the pair 2,1 into tiledTextureRegions, and
		// the rest go to textureRegions.
		b woodSignRegion;
		org.anddev.andengine.opengl.c.d.c resumeRegion;
		org.anddev.andengine.opengl.c.d.c retryRegion;
		org.anddev.andengine.opengl.c.d.c menuRegion;
		b sadTomatoRegion;
		b trowelRegion;
		b gloveRegion;
		b bulbRegion;
		b fingerRegion;
		org.anddev.andengine.opengl.c.d.c starRegion;			
		b bannerRegion;
		b dotsRegion;
		org.anddev.andengine.opengl.c.d.c nextRegion;
		b thumbsUpRegion;
		b tomatoGreenRegion;		
		
		woodSignRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"woodsign.png");
		
		resumeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"resume.png",
				2,1);
		
		retryRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"retry.png",
				2,1);
		
		menuRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"menu.png",
				2,1);
		
		sadTomatoRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"sadtomato.png");				
		
		trowelRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"trowel.png");					
		
		gloveRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"glove.png");				
		
		bulbRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"bulb.png");
		
		fingerRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"finger.png");
		
		// star.png here is the hints folder file with the pair 2,1, stored as HINT_STAR; it is
		// distinct from common/star.png, which uses 5,1 and is stored as GAME_STAR.
		starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"star.png",
				2,1);
		
		bannerRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, 
				SceneManager.getInstance().getActivity(), 
				"banner.png");		
		
		dotsRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, 
				SceneManager.getInstance().getActivity(), 
				"dots.png");
		
		nextRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, 
				SceneManager.getInstance().getActivity(), 
				"next.png",
				2,1);
		
		thumbsUpRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"thumbsup.png");
		
		tomatoGreenRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"tomato_green.png");		
		
		textureRegions.put("HINT_WOODSIGN", woodSignRegion);
		textureRegions.put("HINT_BULB", bulbRegion);
		textureRegions.put("HINT_FINGER", fingerRegion);
		textureRegions.put("HINT_TROWEL", trowelRegion);
		textureRegions.put("HINT_GLOVE", gloveRegion);
		tiledTextureRegions.put("HINT_RESUME", resumeRegion);
		tiledTextureRegions.put("HINT_MENU", menuRegion);
		textureRegions.put("HINT_BANNER", bannerRegion);
		textureRegions.put("HINT_SADTOMATO", sadTomatoRegion);
		tiledTextureRegions.put("HINT_RETRY", retryRegion);
		tiledTextureRegions.put("HINT_STAR", starRegion);		
		textureRegions.put("HINT_DOTS", dotsRegion);
		tiledTextureRegions.put("HINT_NEXT", nextRegion);
		textureRegions.put("HINT_THUMBSUP", thumbsUpRegion);
		textureRegions.put("HINT_TOMATOGREEN", tomatoGreenRegion);		
	}
	
	/**
	 * Loads the sunny fields set: the common sprites without trunk, trunk extra or subway, scenery
	 * from sunnyfields, the shared hints, and four extra hint images (ripe pod, red tomato, jump
	 * and fall). It writes no GAME_TRUNKWARP, GAME_TRUNKEXTRA or GAME_SUBWAY keys.
	 */
	private void loadSunnyFieldsResources(final org.anddev.andengine.opengl.c.a.a.c texturePack, final org.anddev.andengine.opengl.c.a.a.c texturePack2) {		
		
		b brickRegion;
		org.anddev.andengine.opengl.c.d.c starRegion;
		b cloudRegion;
		b stoneRegion;		
		org.anddev.andengine.opengl.c.d.c ripePodRegion;	
		b rockRegion;
		b poisonRegion;	
		org.anddev.andengine.opengl.c.d.c  boxRegion;		
		org.anddev.andengine.opengl.c.d.c tomatomanRegion;
		b undergroundRegion;
		b jumpPodRegion;
		org.anddev.andengine.opengl.c.d.c arrowRegion;
		
		//Level specific		
		b dirtRegion;
		b platformLeftRegion;
		b platformRegion;
		b platformRightRegion;
		b bushRegion;
		b tree1Region;
		b tree2Region;
		b tomatoPlantRegion;
		b anthillRegion;
		b bush2Region;
		b hillRegion;
		b softBushRegion;
		b tree3Region;
		b tree4Region;
		b tree5Region;
		b machovkaRegion;
		
		b cactusRegion;		
		b palmTreeRegion;
		
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/game/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/game/");
		}
		
		brickRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/brick.png");						
		
		starRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 
				"common/star.png",
				5, 1);
		
		cloudRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/cloud.png");
		stoneRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "common/stone.png");				
		
		ripePodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
						"common/ripepod.png",
						9, 1);
		
		rockRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/rock.png");				
		poisonRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/poison.png");
		
		undergroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "common/underground.png");
		
		boxRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/box.png",
				13, 1);
		
		jumpPodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/jumppod.png");

		tomatomanRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), 			
				"common/tomatoman.png",
				9, 6);
		
		arrowRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), 			
				"common/directionpod.png",
				3, 1);
				
		dirtRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/dirt.png");			
		platformLeftRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/platform_left.png");
		platformRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/platform.png");
		platformRightRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/platform_right.png");	
		bushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/bush.png");
		tree1Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/tree.png");
		tree2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, SceneManager.getInstance().getActivity(), "sunnyfields/tree2.png");
		tomatoPlantRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/tomatoplant.png");
		anthillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/anthill.png");
		bush2Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/bush2.png");
		hillRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/hill.png");
		softBushRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/softbush.png");
		tree3Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/tree3.png");		
		tree4Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/tree4.png");
		tree5Region = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/tree5.png");
		machovkaRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/machovka.png");
		cactusRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/cactus.png");
		palmTreeRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, SceneManager.getInstance().getActivity(), "sunnyfields/palmtree.png");
		
		if (GameConfig.densityScale > 1.0f) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/hints/");				
		} else {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/hints/");
		}
		
		this.loadHintResources(texturePack, texturePack2);
			
		b hintRipePodRegion;
		b tomatoRegion;
		b tomatoJumpRegion;
		b tomatofallRegion;
		
		// ripepod.png here comes from the hints folder as a plain region for HINT_RIPEPOD,
		// separate from the tiled common/ripepod.png stored as GAME_RIPEPOD.
		hintRipePodRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"ripepod.png");
		
		tomatoRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack, 
				SceneManager.getInstance().getActivity(), 
				"tomato_red.png");	
		
		tomatoJumpRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, 
				SceneManager.getInstance().getActivity(), 
				"tomatojump.png");	
		tomatofallRegion = org.anddev.andengine.opengl.c.a.a.b.a(texturePack2, 
				SceneManager.getInstance().getActivity(), 
				"tomatofall.png");
		
		textureRegions.put("HINT_TOMATOFALL", tomatofallRegion);
		textureRegions.put("HINT_TOMATORED", tomatoRegion);
		textureRegions.put("HINT_RIPEPOD", hintRipePodRegion);
		textureRegions.put("HINT_TOMATOJUMP", tomatoJumpRegion);		
		
		textureRegions.put("GAME_PLATFORMLEFT", platformLeftRegion);
		textureRegions.put("GAME_PLATFORM", platformRegion);
		textureRegions.put("GAME_PLATFORMRIGHT", platformRightRegion);
		
		tiledTextureRegions.put("GAME_BOX", boxRegion);		
		
		tiledTextureRegions.put("GAME_RIPEPOD", ripePodRegion);
		tiledTextureRegions.put("GAME_TOMATOMAN", tomatomanRegion);
		
		textureRegions.put("GAME_DIRT", dirtRegion);
		textureRegions.put("GAME_BUSH", bushRegion);
		textureRegions.put("GAME_TREE1", tree1Region);
		textureRegions.put("GAME_TREE2", tree2Region);
		
		textureRegions.put("GAME_ROCK", rockRegion);
		textureRegions.put("GAME_UNDERGROUND", undergroundRegion);
		textureRegions.put("GAME_POISON", poisonRegion);
		textureRegions.put("GAME_CLOUD", cloudRegion);
		
		tiledTextureRegions.put("GAME_STAR", starRegion);
		tiledTextureRegions.put("GAME_DIRECTIONPOD", arrowRegion);
		textureRegions.put("GAME_JUMPPOD", jumpPodRegion);
		
		textureRegions.put("GAME_TOMATOPLANT", tomatoPlantRegion);
		textureRegions.put("GAME_ANTHILL", anthillRegion);
		textureRegions.put("GAME_BUSH2", bush2Region);
		textureRegions.put("GAME_HILL", hillRegion);
		textureRegions.put("GAME_STONE", stoneRegion);
		textureRegions.put("GAME_SOFTBUSH", softBushRegion);
		textureRegions.put("GAME_TREE3", tree3Region);
		textureRegions.put("GAME_TREE4", tree4Region);
		textureRegions.put("GAME_TREE5", tree5Region);
		textureRegions.put("GAME_MACHOVKATREE", machovkaRegion);
		textureRegions.put("GAME_CACTUS", cactusRegion);
		textureRegions.put("GAME_PALMTREE", palmTreeRegion);
		
		textureRegions.put("GAME_BRICK", brickRegion);
	}
	
	/**
	 * Returns the sound stored under name, or null when name is absent. The name may be a path
	 * given to loadSound or a SOUND_ alias written by loadGameResources, and an alias whose load
	 * failed also returns null.
	 */
	public final org.anddev.andengine.a.b.a getSound(String name) {
		org.anddev.andengine.a.b.a sound = null;
		
		if (this.soundMap.containsKey(name)) {
			sound = soundMap.get(name);
		} 
		
		return sound;
	}
	
	
	/**
	 * Private lookup used by unloadGameResources. It returns null for a path not in musicMap, so
	 * the guards there skip tracks that were never loaded or were already released.
	 */
	private org.anddev.andengine.a.a.a getMusic(String name) {
		org.anddev.andengine.a.a.a music = null;
		
		if (this.musicMap.containsKey(name)) {
			music = musicMap.get(name);
		} 
		
		return music;		
	}	

}
