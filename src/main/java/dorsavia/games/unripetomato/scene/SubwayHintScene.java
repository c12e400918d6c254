/*
 * Builds a subway hint on top of the inherited woodSign and bulbHint. woodSign's a() is multiplied
 * by 1.25 and e() by 1.4 through f and g, and startX and startY come from the camera size. Two
 * matching groups, each with a subway sprite labelled "1", a tomato and an arrow, are placed at
 * density-scaled offsets. The a_ override ends the hint by calling z() and then onDismiss() on
 * SceneManager's current scene.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

/******************************************************************************
 * This class displays subway hint screen
 ******************************************************************************/

public final class SubwayHintScene extends HintScene {
    /**
     * This method builds the scene from the loaded resources
     */
    @Override
    public void createScene(Bundle bundle) {
       super.createScene(bundle);      
      
       final org.anddev.andengine.opengl.c.d.b tomatoTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_TOMATOGREEN");
       final org.anddev.andengine.opengl.c.d.b rightArrowTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_RIGHTARROW");
       final org.anddev.andengine.opengl.c.d.c subwayTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_SUBWAY");
       
       woodSign.f(woodSign.a() * 1.25f);
       // e() is multiplied by 1.4 here while a() gets 1.25. startX and startY are computed
       // afterwards, so they read both results.
       woodSign.g(woodSign.e() * 1.4f);
       float startX = (GameConfig.cameraWidth - woodSign.a()) / 2;
       float startY = (GameConfig.cameraHeight - woodSign.e()) / 2;       
       woodSign.a_(startX, startY);

       b(woodSign);
  
       bulbHint.a_(startX - 20 / GameConfig.densityScale, startY - 30 / GameConfig.densityScale);
      
       b(bulbHint);
       
       // The right group repeats the left one, shifted 180 further in x and 50 less in y, in units
       // divided by densityScale. The subways are at (100, 130) and (280, 80), and the tomatoes at
       // (100, 70) and (280, 20).
       final org.anddev.andengine.d.e.a subwayLeftSprite = new org.anddev.andengine.d.e.a(startX + 100 / GameConfig.densityScale, startY + 130f / GameConfig.densityScale, subwayTextureRegion);
       final org.anddev.andengine.d.e.a subwayRightSprite = new org.anddev.andengine.d.e.a(startX + 280 / GameConfig.densityScale, startY + 80f / GameConfig.densityScale, subwayTextureRegion);
       
       org.anddev.andengine.d.f.b subwayLeftLabel = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "1");
       org.anddev.andengine.d.f.b subwayRightLabel = new org.anddev.andengine.d.f.b(0, 0, AssetsManager.getInstance().getFont(), "1");
       
       // Each label is created at (0, 0) and handed to its subway sprite's b rather than to the
       // scene's b.
       subwayLeftSprite.b(subwayLeftLabel);
       subwayRightSprite.b(subwayRightLabel);

       final org.anddev.andengine.d.e.c tomatoLeft = new org.anddev.andengine.d.e.c(startX + 100  / GameConfig.densityScale, startY + 70 / GameConfig.densityScale, tomatoTextureRegion);
       final org.anddev.andengine.d.e.c tomatoRight = new org.anddev.andengine.d.e.c(startX + 280  / GameConfig.densityScale, startY + 20 / GameConfig.densityScale, tomatoTextureRegion);
       // Each arrow sits 50 beside its tomato on the outer side and 20 further in y. The left
       // arrow is at x 50, before tomato 100, and the right arrow at x 330, after tomato 280.
       final org.anddev.andengine.d.e.c rightArrowLeft = new org.anddev.andengine.d.e.c(startX + 50  / GameConfig.densityScale, startY + 90 / GameConfig.densityScale, rightArrowTextureRegion);
       final org.anddev.andengine.d.e.c rightArrowRight = new org.anddev.andengine.d.e.c(startX + 330  / GameConfig.densityScale, startY + 40 / GameConfig.densityScale, rightArrowTextureRegion);
      
       b(tomatoLeft);
       b(rightArrowRight);
       b(tomatoRight);
       b(rightArrowLeft);
       b(subwayLeftSprite);
       b(subwayRightSprite);
    }
    
    /**
     * This method handles a touch on the hint and hands control back to the current scene.
     * @param pSceneTouchEvent touch event
     * @return true if the event was processed, false otherwise
     */    

    
    @Override
    public boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
        boolean result = false;
        
        // Events where g() is false are left alone and return false.
        if (pSceneTouchEvent.g()) {              
            SceneManager sceneManager = SceneManager.getInstance();           
            sceneManager.getCurrentScene().z();
            sceneManager.getCurrentScene().onDismiss();
            result = true;
        }

        return result;
    }
}
