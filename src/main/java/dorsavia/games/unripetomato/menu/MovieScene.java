/*
 * Plays a cutscene between levels: two background images set side by side and panned by a camera
 * that follows cameraTarget, with music and a closing fade. onEnter loads the music, choosing the
 * victory track when the current level is the episode's last, and loads the ep{episode}lv{level}
 * backgrounds. onStart sets the scroll width and fade for the episode, builds the scene and
 * attaches to cameraTarget a sequence of a 2 s pause, animBack from startPos to endPos, and a 1 s
 * pause whose listener starts the fade. When the fade ends, or when a touch passes the check in
 * a_, it calls loadScene(5) or attaches a VictoryScene. onUnloadScene undoes onEnter.
 */
package dorsavia.games.unripetomato.menu;

import org.anddev.andengine.d.a.k;
import org.anddev.andengine.d.a.p;
import org.anddev.andengine.opengl.c.a.a.a_2;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.Progress;
import dorsavia.games.unripetomato.scene.VictoryScene;

public final class MovieScene extends dorsavia.games.unripetomato.GameScene implements org.anddev.andengine.d.c.b.b_2 {
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
	private float scrollWidth = 1600;
	private org.anddev.andengine.opengl.c.d.b background1Region;
	private org.anddev.andengine.opengl.c.d.b background2Region;
	private a_2 background1Texture;
    private a_2 background2Texture;
    private org.anddev.andengine.c.a.c camera;
	org.anddev.andengine.d.b.b cameraTarget;
	org.anddev.andengine.d.b.b fadeOverlay;
    /**
     * The end value of the 2 s closing fade, which starts at 0; a value of 0 means the fade never
     * changes anything.
     */
    float fadeAlpha = 1;
    
    org.anddev.andengine.a.a.a music;
    
    //---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
    public MovieScene() {
		super(6);
    }

    //---------------------------------------------
	// METHODS FROM SUPERCLASS
	//---------------------------------------------
	@Override
	public final void onStart() {
		AdManager.getInstance().hideBanner();
		AdManager.getInstance().updateInterstitials();
    	
        // Episodes 0 and 1 use no closing fade for level 0 and 0.85 for later levels. Episode 3
        // scrolls only 800 units. Every other episode, 2 included, takes the 1600 and 0.85
        // defaults. Widths are divided by the density scale, so 1600 becomes 800 at scale 2.
        switch (EpisodeUtil.getCurrentEpisode()){
        case 0:
        	int currentLevel = Progress.getCurrentLevel();
        	switch(currentLevel){
        	case 0:
        		scrollWidth = 1600/GameConfig.densityScale;
         		fadeAlpha = 0 ;
        		break;
        	default:
        		scrollWidth = 1600/GameConfig.densityScale;
         		fadeAlpha = 0.85f ;
        	}
        	break;
        case 1:
        	currentLevel = Progress.getCurrentLevel();
        	switch(currentLevel){
        	case 0:
        		scrollWidth = 1600/GameConfig.densityScale;
         		fadeAlpha = 0 ;
        		break;
        	default:
        		scrollWidth = 1600/GameConfig.densityScale;
         		fadeAlpha = 0.85f ;
        	}
        	break;
        case 3:
        	currentLevel = Progress.getCurrentLevel();
        	switch(currentLevel){

        	default:
        		scrollWidth = 800/GameConfig.densityScale;
         		fadeAlpha = 0 ;
        	}
        	break;
        default:
    		scrollWidth = 1600/GameConfig.densityScale;
     		fadeAlpha = 0.85f ;

        }

        //---------------------------------------------
        //background
        //---------------------------------------------
    	camera = SceneManager.getInstance().getActivity().k();
		camera.c(20000.0F);
		camera.m();
		camera.n();
		camera.b(GameConfig.cameraWidth / 2.0F, GameConfig.cameraHeight / 2.0F);
		camera.b(1.0F);
		org.anddev.andengine.d.e.c bgSprite1 = new org.anddev.andengine.d.e.c(
				0,
				0,
				background1Region);
        // Starts at scrollWidth/2 - 1: x is 799 for a width of 1600 and 399 for 800.
        org.anddev.andengine.d.e.c bgSprite2 = new org.anddev.andengine.d.e.c(
        		(scrollWidth/2.0f) - 1,
        		0,
				background2Region);
		cameraTarget = new org.anddev.andengine.d.b.b(GameConfig.cameraWidth / 2.0F, GameConfig.cameraHeight / 2.0F, 0.0f, 0.0f);
		b(cameraTarget);
		b(bgSprite1);
		b(bgSprite2);
		// The width uses the fixed 1600/densityScale rather than scrollWidth, so in episode 3 the
		// overlay is twice the scroll width.
		fadeOverlay = new org.anddev.andengine.d.b.b(0.0f, 0.0f, 1600/GameConfig.densityScale, GameConfig.cameraHeight);
		fadeOverlay.a(0, 0, 0);
		fadeOverlay.d(0.0f);
		b(fadeOverlay);
		
		
		//---------------------------------------------
		// sounds
		//---------------------------------------------
		a((org.anddev.andengine.d.c.b.b_2) this);
	    // Any exception here, including a null music when onEnter has not run, is printed and the
	    // movie continues without music.
	    try {
	    	music.k();
	    	AssetsManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
        // With a camera width of 800 at scale 1, the target goes from 400 to 1200, staying half a
        // screen inside each end of the 1600-wide strip.
        final float endPos = scrollWidth - GameConfig.cameraWidth / 2.0F;
        final float startPos = GameConfig.cameraWidth / 2.0F;
		
		// the camera follows cameraTarget while it scrolls across the backgrounds
		camera.a(cameraTarget);
		org.anddev.andengine.d.a.b additionalPause = new org.anddev.andengine.d.a.b(2.0f);
		k animBack = new k(
				startPos, 
				endPos,
				org.anddev.andengine.g.a.a.a.a());
		// Makes the same choice as a_: with 10 levels, level 8 gives next 9 < 10 and calls
		// loadScene(5), while level 9 gives 10 and attaches a VictoryScene to whatever scene is
		// current.
		org.anddev.andengine.d.a.h.a finishCallback = new org.anddev.andengine.d.a.h.a(){

            @Override
            public final void a(Object data) {
            }

            @Override
            public final void a(org.anddev.andengine.g.a.f event, Object data) {
            	int nextLevel = Progress.getCurrentLevel() + 1;
            	if(nextLevel < EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()))
            	{
            	    SceneManager.getInstance().loadScene(5);
            	}
            	else
            	{
        	    	SceneManager.getInstance().getCurrentScene().attachAndStart(new VictoryScene(), null);
            	}
            }
		};
		// Passed as the listener of endPause, so the fade starts only after the 1 s pause that
		// ends the sequence.
		final org.anddev.andengine.d.a.h.a moveDone = new org.anddev.andengine.d.a.h.a(){

            @Override
            public final void a(Object data) {
            }

            @Override
            public final void a(org.anddev.andengine.g.a.f event, Object data) {
            	// Lasts 2 seconds going from 0 to fadeAlpha; finishCallback moves on only when
            	// it ends.
            	fadeOverlay.a(new org.anddev.andengine.d.a.a(2.0f, 0.0f, fadeAlpha, finishCallback));
            }
		};
		org.anddev.andengine.d.a.b endPause = new org.anddev.andengine.d.a.b(1.0f, moveDone);
		
		// Order matters: additionalPause, then animBack, then endPause; moveDone and
		// finishCallback chain off the last step.
		p sequenceBack = new p(additionalPause, animBack, endPause);
		cameraTarget.a(sequenceBack);
	}
	
	@Override
	public final void onUnloadScene() {
	    try {
	    	AssetsManager.getInstance().pauseMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Stops the camera following cameraTarget before this scene's textures are unloaded.
		camera.a((org.anddev.andengine.d.b_2) null);

		// The regions are dropped before their textures are unloaded.
		background1Region = null;
		background2Region = null;
        AssetsManager.getInstance().unloadTexture(background1Texture);
        AssetsManager.getInstance().unloadTexture(background2Texture);
        // Releases the victory resources that onEnter loads in the last-level case.
        if(Progress.getCurrentLevel() + 1 == EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()))
        {
        	AssetsManager.getInstance().unloadVictoryResources();
        }
	}
	
	@Override
	public final void onEnter() {
    	//load the music
		if(Progress.getCurrentLevel() + 1 < EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()))
		{
		    music = AssetsManager.getInstance().loadMusic("musicfx/game/intro.mp3");
		}
		else
		{
		    music = AssetsManager.getInstance().loadMusic("musicfx/game/victory.mp3");
		    AssetsManager.getInstance().loadVictoryResources();
		}
		
        if (GameConfig.densityScale > 1.0f) {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/movies/");
        } else {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/movies/");
        }
        
        // The int cast truncates the scale: 1.5 keeps 1024x512, while 2 gives 512x256.
        background1Texture = new a_2(
               1024/(int)GameConfig.densityScale, 
               512/(int)GameConfig.densityScale,
               org.anddev.andengine.opengl.c.b.a.a_2.RGB_565,
               org.anddev.andengine.opengl.c.d_2.b
               );
        background2Texture = new a_2(
               1024/(int)GameConfig.densityScale, 
               512/(int)GameConfig.densityScale,
               org.anddev.andengine.opengl.c.b.a.a_2.RGB_565,
               org.anddev.andengine.opengl.c.d_2.b
               );

        // For example, episode 2 and level 3 give "ep2lv3", which loads ep2lv3/bg1.png and
        // ep2lv3/bg2.png from the folder chosen above.
        String prefix= "ep" + EpisodeUtil.getCurrentEpisode() +
  	    "lv" + Progress.getCurrentLevel(); 
        
        background1Region = org.anddev.andengine.opengl.c.a.a.b.a(
        		background1Texture,  
                SceneManager.getInstance().getActivity(), 
                prefix + "/bg1.png", 
                0
                );
        background2Region = org.anddev.andengine.opengl.c.a.a.b.a(
        		background2Texture,  
                SceneManager.getInstance().getActivity(), 
                prefix + "/bg2.png", 
                0
                );
        SceneManager.getInstance().getActivity().g().a(background1Texture, background2Texture);
	}

	@Override
	public final void onExit() {
	}

	@Override
	public final void onBackAction() {
		// Back leaves the movie by loading scene 3, without the next-level check.
		SceneManager.getInstance().loadScene(3);
	}
	
	@Override
    public final boolean a_(org.anddev.andengine.f.a.a_2 sceneTouchEvent) {
        // The event is consumed only when g() holds; it then takes the same exit as
        // finishCallback, so a touch can leave before the fade.
        if(sceneTouchEvent.g())
        {
	    	int nextLevel = Progress.getCurrentLevel() + 1;
	    	if(nextLevel < EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()))
	    	{
	    	    SceneManager.getInstance().loadScene(5);
	    	}
	    	else
	    	{
    	    	SceneManager.getInstance().getCurrentScene().attachAndStart(new VictoryScene(), null);
	    	}
	    	return true;
        }
        return false;
	}


}
