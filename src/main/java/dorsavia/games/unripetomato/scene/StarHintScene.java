package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

/******************************************************************************
 * This scene gives hints on the stars mechanic
 ******************************************************************************/
public final class StarHintScene extends HintScene {
    /**
     * This method builds the scene from the loaded resources
     */
    
    @Override
    public void createScene(Bundle bundle) {
        super.createScene(bundle);
        
        final org.anddev.andengine.opengl.c.d.c starTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_STAR");

        // The sign's a() and e() are both scaled by 1.25 before anything reads them, so startX,
        // startY and every offset below use the grown values; an a() of 320 becomes 400.
        woodSign.f(woodSign.a() * 1.25f);
        woodSign.g(woodSign.e() * 1.25f);
        // With cameraWidth 800 and a grown a() of 400, startX is 200; startY follows the same rule
        // with cameraHeight and e().
        float startX = (GameConfig.cameraWidth - woodSign.a()) / 2;
        float startY = (GameConfig.cameraHeight - woodSign.e()) / 2;       
        woodSign.a_(startX, startY);
        
        b(woodSign);
        
        org.anddev.andengine.d.e.a starSprite = new org.anddev.andengine.d.e.a(startX + woodSign.a() / 2 - 30 / GameConfig.densityScale, startY + 10f / GameConfig.densityScale, starTextureRegion);
        bulbHint.a_(startX - 20 / GameConfig.densityScale, startY - 30 / GameConfig.densityScale);
        
        b(bulbHint);        
        b(starSprite);

        org.anddev.andengine.d.f.b hintText = new org.anddev.andengine.d.f.b(0, 0,  AssetsManager.getInstance().getFont(), "Collect all stars\nto unlock\nbonus levels", org.anddev.andengine.g.c.CENTER);        
        // With startX 200, a sign a() of 400 and a text a() of 200, the text starts at 200 + 200 -
        // 100 = 300.
        hintText.a_(startX + woodSign.a() / 2 - hintText.a() / 2,  startY + 80f / GameConfig.densityScale);        
        b(hintText);        
    }
    
    /**
    * This method handles a touch on the hint and hands control back to the current scene.
    * @param pSceneTouchEvent touch event
    * @return true if the event was processed, false otherwise
    */    

    @Override
    public boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
        boolean result = false;
            
        // Events where g() is false leave result false and are reported as not processed.
        if (pSceneTouchEvent.g()) {            
            SceneManager sceneManager = SceneManager.getInstance();           
            sceneManager.getCurrentScene().z();
            sceneManager.getCurrentScene().onDismiss();
            result = true;
        }
        
        return result;
    }
}
