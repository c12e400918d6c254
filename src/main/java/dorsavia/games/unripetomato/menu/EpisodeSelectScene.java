/*
 * Builds and runs the episode picker. onEnter loads the menu music, two swipe sounds and the
 * screen's resources, and onStart, which relies on them, lays out five episode panels half a
 * screen width apart, a row of five circles and a back button, then plays the music. Swipe state
 * is shared between a and a_: a sums the horizontal distance into scrollOffset and moves the
 * camera, and past 20 units the scrolling flag stops taps on panels. When a_ sees g() with the
 * offset past 20, moveSelection steps selectedIndex by one, recenters the camera on that panel and
 * highlights its circle. Tapping an unlocked panel stores the episode through EpisodeUtil and
 * loads scene 3, while the back button loads scene 1.
 */
package dorsavia.games.unripetomato.menu;

import java.util.Random;

import android.util.Log;
import android.view.Gravity;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.GameScene;
import dorsavia.games.unripetomato.LevelInfo;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.Preferences;

public final class EpisodeSelectScene extends GameScene implements org.anddev.andengine.d.c.b.b_2, org.anddev.andengine.f.a.b.b.a, ButtonListener {
    private static boolean debug = false;
    private static String DEBUG_TAG = "EpisodeSelect";
    org.anddev.andengine.a.a.a introMusic;
    float centerX = GameConfig.cameraWidth / 2.0f;
    /**
     * Slot 0..4 of the focused panel. moveSelection keeps it in that range, and it indexes
     * episodeSprites.
     */
    int selectedIndex;
    org.anddev.andengine.c.a.a.a scene;
    org.anddev.andengine.a.b.a whipSound;
    org.anddev.andengine.a.b.a whooshSound;
    org.anddev.andengine.c.a.c camera;
    org.anddev.andengine.f.a.b.c scrollDetector;
    /**
     * Signed sum of distances since the last reset in a_ or onToggled. Its size against 20 decides
     * whether a gesture is a swipe, and its sign picks the direction of the step.
     */
    float scrollOffset;
    private boolean scrolling;
    org.anddev.andengine.d.e.c[] episodeSprites;
    TouchButton backButton;
    /**
     * Seeded with 1, so the order of whip and whoosh choices is the same each time the scene
     * object is created.
     */
    Random random = new Random(1);
    
    
    public EpisodeSelectScene() {
    	// scene id of the episode selection
    	super(2);
    	
    }
    
	@Override
	public final void onStart() {
		AdManager.getInstance().placeBanner(5, Gravity.BOTTOM);
		AdManager.getInstance().tryShowInterstitial();
        AssetsManager.getInstance().unloadGameResources();

        // The camera is shared with the activity, so every position and movement set here also
        // affects later scenes until they reset it.
        this.camera = SceneManager.getInstance().getActivity().k();
        this.camera.c(2000.0f);
        this.camera.b(this.centerX, GameConfig.cameraHeight / 2.0f);
        this.camera.b(1.0f);

    	this.scene = new org.anddev.andengine.c.a.a.a();
        
        org.anddev.andengine.d.e.c background;

    	// The full GUI stretches the background image to the camera size and sets the green
    	// tomatoes in the lower right and the red ones at the left on the same baseline. With
    	// lowGUI set, only a flat color is used.
    	if (!Preferences.getInstance().getBoolean("lowGUI")) {
	        final org.anddev.andengine.opengl.c.d.b backgroundRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_BACKGROUND");
	        background = new org.anddev.andengine.d.e.c(0, 0, backgroundRegion);
	        background.f(GameConfig.cameraWidth);
	        background.g(GameConfig.cameraHeight);
	        this.a(new org.anddev.andengine.d.c.a.e(background));

	        final org.anddev.andengine.opengl.c.d.b greenRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_TOMATOESGREEN");
	        final org.anddev.andengine.d.e.c greenTomatoes = new org.anddev.andengine.d.e.c(0, 0, greenRegion);
	        final float greenX = GameConfig.cameraWidth - greenTomatoes.q();
	        final float greenY = GameConfig.cameraHeight - greenTomatoes.r();
	        greenTomatoes.a_(greenX, greenY);

	        final org.anddev.andengine.opengl.c.d.b redRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_TOMATOESRED");	        
	        final org.anddev.andengine.d.e.c redTomatoes = new org.anddev.andengine.d.e.c(0, 0, redRegion);
	        redTomatoes.a_(0, greenY);	        

	        this.scene.b(greenTomatoes);
	        this.scene.b(redTomatoes);	        
    	} else {
            final org.anddev.andengine.d.c.a.b backgroundColor = new org.anddev.andengine.d.c.a.b(120.0f / 255, 161.0f / 255, 137.0f / 255);
            this.a(backgroundColor);
    	}

        // Episodes 0..3 plus the bonus episode 99, which addLevelButton puts in slot 4, give the
        // five panels that the five circles match.
        final int levelCount = 5;
        for (int i = 0; i < 4; i++) {
	        this.addLevelButton(i);
        }
        this.addLevelButton(99);

        org.anddev.andengine.opengl.c.d.b circleRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_CIRCLE");
        this.episodeSprites = new org.anddev.andengine.d.e.c[levelCount];
        // Start x of the circle row, e.g. width 800, circle 30, density 1: (800 - 120 + 40) / 2 =
        // 360. Each next circle is then 30 + 10 further right.
        float circleX = (GameConfig.cameraWidth - circleRegion.b() * 4 + 40.0f / GameConfig.densityScale) / 2;
        float circleY = 380.0f / GameConfig.densityScale;
        for (int i = 0; i < levelCount; i++) {
        	this.episodeSprites[i] = new org.anddev.andengine.d.e.c(circleX, circleY, circleRegion);
	        this.scene.b(this.episodeSprites[i]);
	        circleX += circleRegion.b() + 10.0f / GameConfig.densityScale;	       
        }

        final org.anddev.andengine.opengl.c.d.c backRegion = AssetsManager.getInstance().getTiledTextureRegion("EPISODES_BACK");
        final float x = 5.0f / GameConfig.densityScale;
        final float y = GameConfig.cameraHeight - backRegion.c() - 5.0f / GameConfig.densityScale;
        this.backButton = new TouchButton(x, y, backRegion, this, scene);
        this.scene.b(this.backButton);

        this.camera.a(this.scene);
        
        // moveSelection needs episodeSprites and the sounds from onEnter. With delta 0 it only
        // centers the camera on panel 0 at x = W / 2, highlights circle 0 and plays a sound.
        this.selectedIndex = 0;
        this.moveSelection(0);
        
        this.scrollDetector = new org.anddev.andengine.f.a.b.c(this);
        this.scrollDetector.a(true);
        this.a((org.anddev.andengine.d.c.b.b_2)this);
        
    	// introMusic is loaded in onEnter. If that has not happened, the exception is caught and
    	// printed, and the scene still works without music.
    	try {
    		this.introMusic.k();  		
            AssetsManager.getInstance().playMusic(this.introMusic);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	/**
	 * Builds one episode panel with its title, a score box and a star box as children. The texture
	 * key uses episode + 1, so episode 0 reads EPISODES_EPISODE1 and the bonus episode 99 reads
	 * EPISODES_EPISODE100.
	 */
	private void addLevelButton(int episode) {
        org.anddev.andengine.opengl.c.d.b episodeRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_EPISODE" + Integer.toString(episode + 1));
        org.anddev.andengine.opengl.c.d.b boxRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_BOX");
        org.anddev.andengine.opengl.c.d.b starRegion = AssetsManager.getInstance().getTextureRegion("EPISODES_STAR");
		// the bonus episode (99) takes the fifth slot
		final int index = (episode == 99) ? 4 : episode;
        org.anddev.andengine.d.e.c levelButton = new org.anddev.andengine.d.e.c(0, 60.0f / GameConfig.densityScale, episodeRegion) {

        	@Override
        	public final boolean a(org.anddev.andengine.f.a.a_2 touchEvent) {
        		if (debug) Log.d(DEBUG_TAG, "onAreaTouched");
        		// A tap opens an episode only while no swipe is in progress. It always returns
        		// false.
        		if (touchEvent.g() && !scrolling) {
                	EpisodeUtil.setCurrentEpisode(episode);
					// level selection
					SceneManager.getInstance().loadScene(3);
        		}
				
        		return false;
        	}
        	
		};
        // Panel 0 is centered, and each next slot moves by W - (W - w) / 2 - w / 2, which is
        // always W / 2. For example, with W 800 and w 400, slot 0 is at 200 and slot 2 at 1000, so
        // panel i is centered at W / 2 * (i + 1), the x that moveSelection gives the camera.
        float buttonX = (GameConfig.cameraWidth - levelButton.q()) / 2.0f;
        buttonX += index * (GameConfig.cameraWidth - buttonX - levelButton.q() / 2.0f);
        levelButton.a_(buttonX, 60.0f / GameConfig.densityScale);
        levelButton.p();
        
        // levelNames is indexed only for slots 0..3. The bonus panel gets fixed text.
        String levelStr = (episode == 99) ? "BONUS LEVELS" : LevelInfo.levelNames[index];
        org.anddev.andengine.d.f.b label = new org.anddev.andengine.d.f.b(0, 60.0f / GameConfig.densityScale, AssetsManager.getInstance().getFont(), levelStr);
        label.a_((levelButton.a() - label.a()) / 2.0f, 15.0f / GameConfig.densityScale);
        label.a(0.1f, 0.2f, 0);
        levelButton.b(label);
        
        // Both boxes sit 30 units in from the panel's left and right edges and 28 units above its
        // bottom.
        float x = 30.0f / GameConfig.densityScale;
        float y = levelButton.r() - boxRegion.c() - 28.0f / GameConfig.densityScale;
        if (debug) Log.d(DEBUG_TAG, "box fy = " + Float.toString(y));
        org.anddev.andengine.d.e.c box = new org.anddev.andengine.d.e.c(x, y, boxRegion);
        box.c(1.15f);
        
        final float x2 = levelButton.q() - boxRegion.b() - 30.0f / GameConfig.densityScale;
        org.anddev.andengine.d.e.c box2 = new org.anddev.andengine.d.e.c(x2, y, boxRegion);
        box2.c(1.15f);
        
        org.anddev.andengine.d.f.b label2 = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "score");
        label2.a_((box.a() - label2.a()) / 2.0f, 3.0f / GameConfig.densityScale);
        label2.c(0.8f);
        // Total score of the episode, centered in the left box under the "score" caption.
        org.anddev.andengine.d.f.b scoreLabel = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), Long.toString(EpisodeUtil.getTotalScore(episode)));
        scoreLabel.a_((box.a() - scoreLabel.a()) / 2.0f, 30.0f / GameConfig.densityScale);        
        scoreLabel.c(0.8f);
        
        box.b(label2);
        box.b(scoreLabel);

        x = (box2.a() - starRegion.b()) / 2.0f;
        y = 5.0f / GameConfig.densityScale;
        org.anddev.andengine.d.e.c star = new org.anddev.andengine.d.e.c(x, y, starRegion);
        // Star progress as earned / max, e.g. "7 / 12", under the star icon in the right box.
        org.anddev.andengine.d.f.b count = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), Integer.toString(EpisodeUtil.getTotalStars(episode)) + " / " + Integer.toString(EpisodeUtil.getMaxStars(episode)));
        count.a_((box2.a() - count.a()) / 2.0f, 30.0f / GameConfig.densityScale);     
        count.c(0.8f);
        
        box2.b(star);
        box2.b(count);
        levelButton.b(box);
        levelButton.b(box2);
        
        // A locked panel gets 0.3 values on itself and on every child, plus a LOCKED label. Only
        // unlocked panels go through the cast call on this.
        if (!EpisodeUtil.isEpisodeUnlocked(episode)) {
			levelButton.a(0.3f, 0.3f, 0.3f);
	        for (int j = 0; j < levelButton.f(); j++) {
	        	levelButton.a(j).a(0.3f, 0.3f, 0.3f);	        	
	        }
			org.anddev.andengine.d.f.b lockedLabel = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "LOCKED");
			lockedLabel.a_((levelButton.a() - lockedLabel.a()) / 2.0f, (levelButton.e() - lockedLabel.e()) / 2.0f);
			lockedLabel.a_(45);
			lockedLabel.c(2.0f);
			levelButton.b(lockedLabel);
        } else {
        	this.a((org.anddev.andengine.d.c.b.c) levelButton);
        }
        
        this.b(levelButton);
	}


	@Override
	public final void onUnloadScene() {
    	if (debug) Log.d(DEBUG_TAG, "onUnloadScene");
        this.camera.j().g();
        this.camera.j().s();
    }

    /**
     * Runs before onStart, which uses the sounds, the music and the resources loaded here.
     */
    @Override
    public final void onEnter() {
    	if (debug) Log.d(DEBUG_TAG, "onEnter");
    	this.introMusic = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
    	this.whipSound = AssetsManager.getInstance().loadSound("sfx/menu/whip-whoosh-03.mp3");
    	this.whooshSound = AssetsManager.getInstance().loadSound("sfx/menu/whoosh2.mp3");
        try {
            AssetsManager.getInstance().loadEpisodeSelectResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onExit() {
    }

	/**
	 * The old circle is reset with 1, 1, 1 before the index changes. Clamping to 0..4 means a
	 * swipe past either end leaves the view on the same panel, but a sound still plays.
	 */
	private void moveSelection(int delta) {
		this.episodeSprites[this.selectedIndex].a(1.0f, 1.0f, 1.0f);

		this.selectedIndex += delta;
		if (this.selectedIndex < 0) {
			this.selectedIndex = 0;
		} else if (this.selectedIndex >= 5) {
			this.selectedIndex = 5 - 1;
		}
		this.camera.b(GameConfig.cameraWidth / 2.0f * (this.selectedIndex + 1), GameConfig.cameraHeight / 2.0f);
		this.episodeSprites[this.selectedIndex].a(0.1f, 1.0f, 0.2f);
		
		// nextInt(2) returns only 0 or 1, so each call plays exactly one of the two sounds.
		switch (this.random.nextInt(2)) {
			case 0:
				AssetsManager.getInstance().playSound(this.whipSound);
				break;
			case 1:
				AssetsManager.getInstance().playSound(this.whooshSound);				
				break;
		}
	}

	/**
	 * Each distance is added to scrollOffset, and the camera moves by its negative, so the view
	 * follows the drag until a_ snaps it to a panel.
	 */
	@Override
	public final void a(float pX, float pY) {
		this.scrollOffset += pX;
		if (Math.abs(this.scrollOffset) > 20) {
			this.scrolling = true;
		}
		this.camera.c(-pX, 0.0f);
	}

	/**
	 * Every event goes to scrollDetector before the branches. f() clears the gesture. g() with
	 * more than 20 units steps one panel against the sign of the offset: -35 gives
	 * moveSelection(1) and +35 gives moveSelection(-1). Other events return false.
	 */
	@Override
	public final boolean a_(org.anddev.andengine.f.a.a_2 aEvent) {
		boolean track = true;
		if (debug) Log.d(DEBUG_TAG, "onTouchEvent");
		this.scrollDetector.c(aEvent);
		
		if (aEvent.f()) {
			this.scrolling = false;
			this.scrollOffset = 0;
		} else if (aEvent.g()) {
			if (Math.abs(this.scrollOffset) > 20) {
				this.scrolling = true;
				this.moveSelection(-(int)Math.signum(this.scrollOffset));
			}			
		} else {
			track = false;
		}

		return track;
	}
	
	/**
	 * Reloads and restarts the menu music each time the scene is shown again, then lets the base
	 * class continue.
	 */
	@Override
	public final void onShow() {
	    this.introMusic = AssetsManager.getInstance().loadMusic("musicfx/menu/intro.mp3");
    	try {
    		this.introMusic.k();  		
            AssetsManager.getInstance().playMusic(this.introMusic);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		
		super.onShow();
	}

	/**
	 * If a swipe is in progress, even a press on the back button steps the selection instead of
	 * leaving the scene.
	 */
	@Override
	public final boolean onSelected(TouchButton button) {
		boolean track = true;

		if (debug) Log.d(DEBUG_TAG, "onSelected");

    	if (this.scrolling) {
    		if (Math.abs(this.scrollOffset) > 20) {
    			this.moveSelection(-(int)Math.signum(this.scrollOffset));
    		}
    	} else {
			if (button == this.backButton) {
				SceneManager.getInstance().loadScene(1);
			} else {
				track = false;
			}
    	}
    	
		return track;
	}

	/**
	 * Clears the gesture state so the next touch starts from an offset of 0.
	 */
	@Override
	public final boolean onToggled() {
		if (debug) Log.d(DEBUG_TAG, "onToggled");

		this.scrolling = false;
		this.scrollOffset = 0;
		
		return true;
	}
}
