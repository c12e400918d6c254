/*
 * Shows one full-screen image while the next scene is prepared. onEnter picks the asset folder and
 * texture size by screen density and loads loading.png. onStart hides the ad banner, stretches the
 * image to the camera size and schedules a 0.1 second delay with this scene as its listener. That
 * callback loads scene 4. onUnloadScene releases the texture and drops both references.
 */
package dorsavia.games.unripetomato.menu;

import org.anddev.andengine.opengl.c.a.a.a_2;

import dorsavia.games.unripetomato.SceneManager;

/**
 * Shows a full-screen loading image and then switches to the next scene.
 */
public final class LoadingScene extends dorsavia.games.unripetomato.GameScene implements org.anddev.andengine.d.a.h.a {

    a_2 loadingTexture;
    org.anddev.andengine.opengl.c.d.b loadingRegion;

    public LoadingScene() {
        // Passes 5 to GameScene; MovieScene passes the same number to loadScene when another level
        // follows.
        super(5);
    }

    @Override
    public final void onStart() {
        dorsavia.games.unripetomato.ads.AdManager.getInstance().hideBanner();
        org.anddev.andengine.c.a.c camera = dorsavia.games.unripetomato.SceneManager.getInstance().getActivity().k();
        camera.c(50000.0F);

        org.anddev.andengine.d.e.c loading = new org.anddev.andengine.d.e.c(0.0F, 0.0F, loadingRegion);
        loading.e(dorsavia.games.unripetomato.GameConfig.cameraWidth, dorsavia.games.unripetomato.GameConfig.cameraHeight);
        a(new org.anddev.andengine.d.c.a.e(loading));
        // the listener callback of this short delay loads the next scene
        a(new org.anddev.andengine.d.a.b(0.1F, this));
    }

    @Override
    public final void onUnloadScene() {
        SceneManager.getInstance().getActivity().g().b(loadingTexture);
        // Cleared after the texture is released; onEnter recreates both before the next onStart
        // uses loadingRegion.
        loadingRegion = null;
        loadingTexture = null;
    }

    @Override
    public final void onEnter() {
        // A density above 1.0 selects the low folder and a 512x256 texture instead of 1024x512.
        if (dorsavia.games.unripetomato.GameConfig.densityScale > 1.0f) {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/low/loading/");
            loadingTexture = new a_2(512, 256, org.anddev.andengine.opengl.c.d_2.f);
        } else {
            org.anddev.andengine.opengl.c.a.a.b.a("gfx/loading/");
            loadingTexture = new a_2(1024, 512, org.anddev.andengine.opengl.c.d_2.f);
        }

        loadingRegion = org.anddev.andengine.opengl.c.a.a.b.a(loadingTexture, dorsavia.games.unripetomato.SceneManager.getInstance().getActivity(), "loading.png", 0);
        SceneManager.getInstance().getActivity().g().a(loadingTexture);
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void a(org.anddev.andengine.g.a.f event, Object data) {
        // Runs when the delay scheduled in onStart completes; event and data are ignored.
        dorsavia.games.unripetomato.SceneManager.getInstance().loadScene(4);
    }

    @Override
    public final void a(Object data) {
    }

}
