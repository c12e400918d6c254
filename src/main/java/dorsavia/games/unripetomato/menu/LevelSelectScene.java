/*
 * Builds the level grid for the episode stored in EpisodeUtil and lets the player swipe between
 * its pages. onEnter loads the music, sounds and resources that onStart then uses. onStart picks a
 * tint per episode and lays out one tile per level in rows of as many 110-unit cells as fit the
 * width, three rows per page, each page one screen width further right. It adds three stars under
 * each tile and puts a page indicator row and a back button in pageScene. Swipes work through a
 * and a_: a sums distances into scrollOffset, and a_ turns a gesture past 20 units into
 * changePage, while the scrolling flag blocks taps. Tapping a tile sets the level in Progress and
 * loads scene 5 or 6, and both the back button and onBackAction load scene 2.
 */
package dorsavia.games.unripetomato.menu;

import java.util.Random;

import android.view.Gravity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.GameScene;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelSelector;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.progress.Progress;

final public class LevelSelectScene extends GameScene implements org.anddev.andengine.d.c.b.b_2, org.anddev.andengine.f.a.b.b.a, ButtonListener {
    float centerX = GameConfig.cameraWidth / 2.0f;
    /**
     * Seed 1 makes the order of the swipe sounds the same each time the scene object is created.
     */
    Random random = new Random(1);
    org.anddev.andengine.a.a.a music;
	org.anddev.andengine.c.a.c camera;
    TouchButton backButton;
    boolean scrolling;
    float scrollOffset;
    org.anddev.andengine.f.a.b.c scrollDetector;
    org.anddev.andengine.c.a.a.a pageScene;
    /**
     * Page shown, kept in 0..pageCount - 1 by changePage, and the index into pageIndicators.
     */
    int currentPage;
    int pageCount;
    org.anddev.andengine.a.b.a whipSound;
    org.anddev.andengine.a.b.a whooshSound;
    org.anddev.andengine.a.b.a twistSound;
    org.anddev.andengine.d.e.c[] pageIndicators;

    
    public LevelSelectScene() {
    	// scene id of the level selection
    	super(3);
    }
    
	@Override
	public final void onStart() {
		AdManager.getInstance().placeBanner(5, Gravity.BOTTOM);
		AdManager.getInstance().tryShowInterstitial();
        // 99 is the bonus episode
        if (EpisodeUtil.getCurrentEpisode() == 99) {
        	AssetsManager.getInstance().unloadGameResources();
        }
        
        this.camera = SceneManager.getInstance().getActivity().k();
        this.camera.b(this.centerX, 240);
        this.camera.c(2000);
        this.camera.b(1.0f);
        
        final org.anddev.andengine.d.b.b fillRectangle = new org.anddev.andengine.d.b.b(0, 0, GameConfig.cameraWidth, GameConfig.cameraHeight);
        org.anddev.andengine.d.c.a.b backgroundColor;

        
		// Each known episode gets one RGB triple, used both for the overlay rectangle in the full
		// GUI and for the flat color in lowGUI. Unknown ids fall back to 1, 1, 0.
		switch (EpisodeUtil.getCurrentEpisode()) {
			case 0:
		        fillRectangle.a(0.0f, 1.0f, 0.55f);
		        backgroundColor = new org.anddev.andengine.d.c.a.b(0.0f, 1.0f, 0.55f);
				break;
			case 1:
		        fillRectangle.a(1, 0.7f, 0);
		        backgroundColor = new org.anddev.andengine.d.c.a.b(1, 0.7f, 0);
				break;
			case 2:
		        fillRectangle.a(0.2f, 0.2f, 0.2f);
		        backgroundColor = new org.anddev.andengine.d.c.a.b(0.2f, 0.2f, 0.2f);
				break;
			case 3:
		        fillRectangle.a(0.21568627450980393f, 0.7411764705882353f, 0.9215686274509803f);
		        backgroundColor = new org.anddev.andengine.d.c.a.b(0.21568627450980393f, 0.7411764705882353f, 0.9215686274509803f);
				break;
			case 99:
		        fillRectangle.a(0.0f, 0.0f, 0.30f);
		        backgroundColor = new org.anddev.andengine.d.c.a.b(0.0f, 0.0f, 0.3f);
				break;
			default:
		        fillRectangle.a(1, 1, 0);
		        backgroundColor = new org.anddev.andengine.d.c.a.b(1, 1, 0);
				break;
		}
		
		fillRectangle.d(0.3f);

		if (!Preferences.getInstance().getBoolean("lowGUI")) {
	        final org.anddev.andengine.opengl.c.d.b backgroundRegion = AssetsManager.getInstance().getTextureRegion("LEVELS_BACKGROUND");
	        final org.anddev.andengine.d.e.c background = new org.anddev.andengine.d.e.c(0, 0, backgroundRegion);
	        background.f(GameConfig.cameraWidth);
	        background.g(GameConfig.cameraHeight);
	        background.b(fillRectangle);
	        this.a(new org.anddev.andengine.d.c.a.e(background));
		} else {
	        this.a(backgroundColor);
		}
            
        final org.anddev.andengine.opengl.c.d.b region = AssetsManager.getInstance().getTextureRegion("LEVELS_REDTOMATO");  
        final org.anddev.andengine.opengl.c.d.b starRegion = AssetsManager.getInstance().getTextureRegion("LEVELS_STAR");  
        final org.anddev.andengine.opengl.c.d.b lockRegion = AssetsManager.getInstance().getTextureRegion("LEVELS_LOCK");  
        
        // levelsPerRow is the count of 110-unit cells that fit, e.g. width 800 at density 1 gives
        // (int)7.27 = 7.
        final int levelCount = EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode());
        final int levelsPerRow = (int)(GameConfig.cameraWidth / 110.0f * GameConfig.densityScale); 
        float x = 20 / GameConfig.densityScale;
        float y = -90 / GameConfig.densityScale;
        for (int i = 0; i < levelCount; i++) {
        	// new row; after three rows the next page starts one screen width further
        	if (i % levelsPerRow == 0) {
        		y += 120 / GameConfig.densityScale;
        		if (y > 270 / GameConfig.densityScale) {
        			y = 30 / GameConfig.densityScale;
        		}
        		float pageoffset = i / (levelsPerRow * 3) * GameConfig.cameraWidth;
        		x = 20 / GameConfig.densityScale + pageoffset;
        	}
        	// A final copy of i, captured by the tile's touch handler.
        	final int index = i;
            final org.anddev.andengine.d.e.c levelTile = new org.anddev.andengine.d.e.c(x, y, region) {
        		@Override
        		public final boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
        			boolean track = true;
                    // a tap opens a level only when no swipe is in progress; the music is paused
                    // before the scene switch, and hasIntroMovie picks the target scene.
                    if (pSceneTouchEvent.g() && !scrolling) {
                    	Progress.setCurrentLevel(index);
                    	AssetsManager.getInstance().pauseMusic(music);
                		AssetsManager.getInstance().playSound(twistSound);
                        if (Progress.hasIntroMovie()) {
                        	SceneManager.getInstance().loadScene(6);
                        } else {
                        	SceneManager.getInstance().loadScene(5);
                        }
                    } else {
                    	track = false;
                    }
                    
        			return track;
        		}
        	};
        	
    	    // Regular episodes number their tiles from 1. The bonus episode takes names from
    	    // LevelSelector.levelNames.
    	    final String label = (EpisodeUtil.getCurrentEpisode() != 99) ? Integer.toString(index + 1) : LevelSelector.levelNames[index];
	        final org.anddev.andengine.d.f.b levelName = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), label);
	        levelName.a_((levelTile.a() - levelName.a()) / 2, (levelTile.e() - levelName.e()) / 2);
	        levelName.c(1.5f);
	        levelTile.b(levelName);

            // Only unlocked tiles go through the cast call on this. Locked ones get 0.3 values and
            // a centered lock icon.
            if (Progress.isLevelUnlocked(EpisodeUtil.getCurrentEpisode(), index)) {
                this.a((org.anddev.andengine.d.c.b.c) levelTile);
        		if (EpisodeUtil.getCurrentEpisode() == 99) {
        			levelTile.a(1.0f / (index % levelsPerRow), 1.0f / (index % (levelsPerRow * 3)), 0.0f);
        		}
        	} else {        		
        		levelTile.a(0.3f, 0.3f, 0.3f);
        		levelTile.b(new org.anddev.andengine.d.e.c((levelTile.a() - lockRegion.b()) / 2, (levelTile.e() - lockRegion.c()) / 2, lockRegion));
        	}
            levelTile.p();
            this.b(levelTile);
            
    		// Each star whose position j + 1 is above the earned count gets 0.3 values, e.g. 2
    		// earned stars leave the third one dimmed.
    		final int starCount = Progress.getStars(EpisodeUtil.getCurrentEpisode(), index);
    		float starX = x + 10 / GameConfig.densityScale;
            float starY = levelTile.c() + levelTile.a() - 15 / GameConfig.densityScale;
    		for (int j = 0; j < 3; j++) {
    			final org.anddev.andengine.d.e.c star = new org.anddev.andengine.d.e.c(starX, starY, starRegion);
    			if (starCount < j + 1) {
    				star.a(0.3f, 0.3f, 0.3f);
    			}    			
    			this.b(star);
    			starX += star.a() + 5 / GameConfig.densityScale;
    		}
            
	        // Moves to the next cell. The row start resets x when the next row begins.
	        x += 110 / GameConfig.densityScale;
		}

        // Ceiling division, e.g. 30 levels with 21 per page gives 1 and a remainder of 9, so 2
        // pages.
        final int levelsPerPage = levelsPerRow * 3;
        pageCount = levelCount / levelsPerPage;
        if ((levelCount % levelsPerPage) > 0) {
        	pageCount++;
        }
        this.pageScene = new org.anddev.andengine.c.a.a.a();
        org.anddev.andengine.opengl.c.d.b circleRegion = AssetsManager.getInstance().getTextureRegion("LEVELS_CIRCLE");
        pageIndicators = new org.anddev.andengine.d.e.c[pageCount];
        // start x of the indicator row, e.g. width 800, circle 30, 2 pages: (800 - 60 - 10) / 2 =
        // 365.
        float cx = (GameConfig.cameraWidth - pageCount * circleRegion.b() - (pageCount - 1) * 10.0f / GameConfig.densityScale) / 2;
        float cy = 380.0f / GameConfig.densityScale;
        for (int i = 0; i < pageCount; i++) {
        	pageIndicators[i] = new org.anddev.andengine.d.e.c(cx, cy, circleRegion);
        	this.pageScene.b(pageIndicators[i]);
        	cx += circleRegion.b() + 10.0f / GameConfig.densityScale;	       
        }

        final org.anddev.andengine.opengl.c.d.c backRegion = AssetsManager.getInstance().getTiledTextureRegion("LEVELS_BACK");
        final float bx = 5;
        final float by = GameConfig.cameraHeight - backRegion.c() - 5.0f / GameConfig.densityScale;
        this.backButton = new TouchButton(bx, by, backRegion, this, this.pageScene);
        
        this.pageScene.b(this.backButton);

        this.camera.a(this.pageScene);
        
        // Runs after pageIndicators and the sounds exist. With delta 0 it only centers the camera
        // on page 0, highlights its circle and plays a sound.
        this.currentPage = 0;
        this.changePage(0);
        
        this.scrollDetector = new org.anddev.andengine.f.a.b.c(this);
        this.scrollDetector.a(true);
        this.a((org.anddev.andengine.d.c.b.b_2)this);
        
    	// music comes from onEnter. An exception here is caught and printed, and the grid stays
    	// usable.
    	try {
    		this.music.k();  		
            AssetsManager.getInstance().playMusic(this.music);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	/**
	 * Resets the old indicator and clamps the page. The camera x is W * page + W / 2, e.g. page 1
	 * with W 800 gives 1200, the center of the cells shifted by the 800 page offset in onStart.
	 */
	private void changePage(int delta) {
		this.pageIndicators[this.currentPage].a(1.0f, 1.0f, 1.0f);

		this.currentPage += delta;
		if (this.currentPage < 0) {
			this.currentPage = 0;
		} else if (this.currentPage >= this.pageCount) {
			this.currentPage = this.pageCount - 1;
		}
		this.camera.b(GameConfig.cameraWidth * this.currentPage + GameConfig.cameraWidth / 2.0f, GameConfig.cameraHeight / 2.0f);
		this.pageIndicators[this.currentPage].a(0.1f, 1.0f, 0.2f);
		
		// nextInt(2) yields only 0 or 1, so exactly one swipe sound plays per call.
		switch (this.random.nextInt(2)) {
			case 0:
				AssetsManager.getInstance().playSound(this.whipSound);
				break;
			case 1:
				AssetsManager.getInstance().playSound(this.whooshSound);				
				break;
		}
	}

	@Override
	public final void onUnloadScene() {
        this.camera.j().g();
        this.camera.j().s();
    }

    @Override
    public final void onEnter() {
    	this.music = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
    	this.whipSound = AssetsManager.getInstance().loadSound("sfx/menu/whip-whoosh-03.mp3");
    	this.whooshSound = AssetsManager.getInstance().loadSound("sfx/menu/whoosh2.mp3");
    	this.twistSound = AssetsManager.getInstance().loadSound("sfx/menu/twist-squeeze-1.mp3");
        try {
            AssetsManager.getInstance().loadLevelSelectResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onExit() {
    }

    /**
     * Goes back to the episode selection, the same target as the back button.
     */
    @Override
	public final void onBackAction() {
		// episode selection
		SceneManager.getInstance().loadScene(2);
	}

	/**
	 * While a swipe is in progress, a press on the back button turns the page instead of leaving
	 * the screen.
	 */
	@Override
	public final boolean onSelected(final TouchButton pButton) {
		boolean track = true;
		
    	if (this.scrolling) {
    		if (Math.abs(this.scrollOffset) > 20) {
    			this.changePage(-(int)Math.signum(this.scrollOffset));
    		}
    	} else {
			if (pButton == this.backButton) {
				SceneManager.getInstance().loadScene(2);
			} else {
				track = false;
			}
    	}
    	
		return track;
	}

	/**
	 * Clears the gesture so the next touch starts from an offset of 0.
	 */
	@Override
	public final boolean onToggled() {
		this.scrolling = false;
		this.scrollOffset = 0;
		
		return true;
	}

	/**
	 * Each event first goes to scrollDetector. f() clears the gesture. g() with more than 20 units
	 * turns one page against the sign of the offset: -35 gives changePage(1). Other events return
	 * false.
	 */
	@Override
	public final boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
		boolean track = true;
		
		this.scrollDetector.c(pSceneTouchEvent);
		if (pSceneTouchEvent.f()) {
			this.scrolling = false;
			this.scrollOffset = 0;
		} else if (pSceneTouchEvent.g()) {
			if (Math.abs(this.scrollOffset) > 20) {
				this.scrolling = true;
				this.changePage(-(int)Math.signum(this.scrollOffset));
			}			
		} else {
			track = false;
		}

		return track;
	}

	/**
	 * Adds the distance to scrollOffset and moves the camera by its negative, so the grid follows
	 * the drag until a_ snaps it to a page.
	 */
	@Override
	public final void a(final float pDistanceX, final float pDistanceY) {
		this.scrollOffset += pDistanceX;
		if (Math.abs(this.scrollOffset) > 20) {
			this.scrolling = true;
		}
		this.camera.c(-pDistanceX, 0.0f);
	}
	
	/**
	 * Reloads and restarts the menu music each time the scene is shown again, before the base
	 * class handles the rest.
	 */
	@Override
	public final void onShow() {
		this.music = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
    	try {
    		this.music.k();  		
            AssetsManager.getInstance().playMusic(this.music);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		super.onShow();
	}

}
