/*
 * Shows a centred logo while ads initialise, then loads scene 1. onEnter packs the logo and the
 * splash image into one texture. onStart attaches the logo, records startTime and starts
 * AdManager.init on the UI thread, with this scene as the InitListener. onInitialized then waits
 * as long again as initialisation took, through a delay whose callback loads scene 1.
 */
package dorsavia.games.unripetomato.menu;

import org.anddev.andengine.opengl.c.a.a.a_2;

import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.ads.InitListener;

public final class SplashScene extends dorsavia.games.unripetomato.GameScene implements org.anddev.andengine.d.a.h.a, InitListener {
    protected a_2 splashTexture;
    private org.anddev.andengine.opengl.c.d.b logoRegion;
    private org.anddev.andengine.opengl.c.d.b splashRegion;
	/**
	 * Set in onStart; onInitialized measures initialisation time against it, so onStart must run
	 * first.
	 */
	private long startTime = 0;
    

    public SplashScene() {
		super(0);
    }
    
    

    @Override
	public final void onStart() {

    	// Centred by halving what is left of the camera size after logoRegion.b() and
    	// logoRegion.c().
    	float logoX = (GameConfig.cameraWidth - logoRegion.b()) / 2 ;
		float logoY = (GameConfig.cameraHeight - logoRegion.c()) / 2 ;
		org.anddev.andengine.d.e.c logoSprite = new org.anddev.andengine.d.e.c(logoX, logoY, logoRegion);
		b(logoSprite);
		
		startTime = System.currentTimeMillis();
		// AdManager.init receives the activity and is run through Android's runOnUiThread.
		SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
	    		AdManager.getInstance().init(SceneManager.getInstance().getActivity(), SplashScene.this);
            }
        });

    	
	}
	
	@Override
	public final void onUnloadScene() {
	    SceneManager.getInstance().getActivity().f().f().b(splashTexture);
	}
	
	@Override
	public final void onEnter() {
        if (GameConfig.densityScale > 1.0f) {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/splash/");
        } else {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/splash/");
        }
        splashTexture = new a_2(1024/(int)GameConfig.densityScale, 1024/(int)GameConfig.densityScale, org.anddev.andengine.opengl.c.d_2.f);
        logoRegion = org.anddev.andengine.opengl.c.a.a.b.a(
                splashTexture,  
                SceneManager.getInstance().getActivity(), 
                "xantgames.png",
                0
                );
        // Stored at offset 258/(int)densityScale in the same texture as the logo: 258 at scale 1,
        // 129 at scale 2.
        splashRegion = org.anddev.andengine.opengl.c.a.a.b.a(
                splashTexture,  
                SceneManager.getInstance().getActivity(), 
                "splash.png", 
                258/(int)GameConfig.densityScale);
        
        SceneManager.getInstance().getActivity().f().f().a(splashTexture);
	}

	@Override
	public final void onExit() {
	}

	@Override
	public final void a(org.anddev.andengine.g.a.f event, Object data) {
	    // Callback of the delay scheduled in onInitialized; it leaves the splash for scene 1.
	    SceneManager.getInstance().loadScene(1);
	}

	@Override
	public final void a(Object data) {
	}


    @Override
    public void onInitialized() {
    	// For example, initialisation that takes 1500 ms schedules a 1.5 s delay, so the logo
    	// stays up for about 3 s in all.
    	final long now = System.currentTimeMillis();
    	
    	// keep the splash visible for as long as the ad initialization took
    	if(now-startTime>0)
    	{
    		SceneManager.getInstance().getActivity().a(new Runnable() {
                @Override
                public void run() {
                	SplashScene.this.a(new org.anddev.andengine.d.a.b((now - startTime)/1000.0f, SplashScene.this));
                }
            });
    	}
    	else
    	{
            SceneManager.getInstance().loadScene(1);
    	}
    }
}
