/*
 * Builds a trunk warp hint on top of the inherited woodSign and bulbHint. woodSign's a() and e()
 * are multiplied by 1.25 and 1.4 through f and g, and startX and startY are then derived from the
 * camera size. A left group shows two trunk warp sprites around an "=" with a finger sprite. A
 * right column stacks two trunk warp sprites around the extra trunk region, with a tomato and
 * arrow pair beside each one. The a_ override ends the hint by calling z() and then onDismiss() on
 * SceneManager's current scene.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

/******************************************************************************
 * This class displays trunk warp hint scene
 ******************************************************************************/
public final class TrunkWarpHintScene extends HintScene {
    /**
     * This method builds the scene from the loaded resources
     */
    @Override
    public void createScene(Bundle bundle) {
       super.createScene(bundle);
       
       final org.anddev.andengine.opengl.c.d.b fingerTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_FINGER");
       final org.anddev.andengine.opengl.c.d.c trunkWarpTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_TRUNKWARP");
       final org.anddev.andengine.opengl.c.d.b trunkWarpExtraTextureRegion = AssetsManager.getInstance().getTextureRegion("GAME_TRUNKEXTRA");
       final org.anddev.andengine.opengl.c.d.b tomatoTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_TOMATOGREEN");   
       final org.anddev.andengine.opengl.c.d.b arrowTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_ARROW");
       
       woodSign.f(woodSign.a() * 1.25f);
       woodSign.g(woodSign.e() * 1.4f);
       // startX and startY are read after f and g have run. Every later position is an offset from
       // them divided by densityScale, so with densityScale 2 the left trunk warp sprite sits at
       // startX + 30.
       float startX = (GameConfig.cameraWidth - woodSign.a()) / 2;
       float startY = (GameConfig.cameraHeight - woodSign.e()) / 2;       
       woodSign.a_(startX, startY);

       b(woodSign);
  
       bulbHint.a_(startX - 20 / GameConfig.densityScale, startY - 30 / GameConfig.densityScale);
      
       b(bulbHint);
      
       final org.anddev.andengine.d.e.a trunkWarpLeftSprite = new org.anddev.andengine.d.e.a(startX + 60 / GameConfig.densityScale, startY + 20f / GameConfig.densityScale, trunkWarpTextureRegion);
       // Unlike the left sprite, the right one uses trunkWarpTextureRegion.p() and gets c(1). The
       // "=" at x 140 falls between the two sprites at 60 and 180.
       final org.anddev.andengine.d.e.a trunkWarpRightSprite = new org.anddev.andengine.d.e.a(startX + 180 / GameConfig.densityScale, startY + 20f / GameConfig.densityScale, trunkWarpTextureRegion.p());
       trunkWarpRightSprite.c(1);
       org.anddev.andengine.d.f.b equalsText = new org.anddev.andengine.d.f.b(startX + 140 / GameConfig.densityScale, startY + 40f / GameConfig.densityScale, AssetsManager.getInstance().getFont(), "=");
       equalsText.c(1.5f);

       final org.anddev.andengine.d.e.c finger = new org.anddev.andengine.d.e.c(startX + 95 / GameConfig.densityScale, startY + 70f / GameConfig.densityScale, fingerTextureRegion);
       
       b(trunkWarpLeftSprite);
       b(trunkWarpRightSprite);
       b(equalsText);
       b(finger);
       
       // The right column shares x 330, and y rises by 60 each row: trunk warp at 20, the extra
       // region at 80 and trunk warp at 140.
       final org.anddev.andengine.d.e.a trunkWarpSprite1 = new org.anddev.andengine.d.e.a(startX + 330 / GameConfig.densityScale, startY + 20f / GameConfig.densityScale, trunkWarpTextureRegion);       
       final org.anddev.andengine.d.e.c trunkWarpExtraSprite = new org.anddev.andengine.d.e.c(startX + 330 / GameConfig.densityScale, startY + 80f / GameConfig.densityScale, trunkWarpExtraTextureRegion);     
       final org.anddev.andengine.d.e.a trunkWarpSprite2 = new org.anddev.andengine.d.e.a(startX + 330 / GameConfig.densityScale, startY + 140f / GameConfig.densityScale, trunkWarpTextureRegion);      
       // The two tomatoes at x 250 line up with the trunk warp sprites at y 140 and 20. The upper
       // one uses tomatoTextureRegion.m() and gets b(true), and both tomatoes get c(0.75f) below.
       final org.anddev.andengine.d.e.c tomatoGreenSprite = new org.anddev.andengine.d.e.c(startX + 250  / GameConfig.densityScale, startY + 140 / GameConfig.densityScale, tomatoTextureRegion);
       final org.anddev.andengine.d.e.c tomatoGreenSpriteMirrored = new org.anddev.andengine.d.e.c(startX + 250  / GameConfig.densityScale, startY + 20 / GameConfig.densityScale, tomatoTextureRegion.m());
       tomatoGreenSpriteMirrored.b(true);
       
       tomatoGreenSprite.c(0.75f);
       tomatoGreenSpriteMirrored.c(0.75f);
       
       // Each arrow sits at x 290, between the tomatoes and the column, 15 further in y than its
       // tomato (155 and 35). The upper arrow again uses the m() region with b(true).
       final org.anddev.andengine.d.e.c arrowSprite = new org.anddev.andengine.d.e.c(startX + 290  / GameConfig.densityScale, startY + 155 / GameConfig.densityScale, arrowTextureRegion);
       final org.anddev.andengine.d.e.c arrowSprite2 = new org.anddev.andengine.d.e.c(startX + 290  / GameConfig.densityScale, startY + 35 / GameConfig.densityScale, arrowTextureRegion.m());
       
       arrowSprite2.b(true);
  
       b(trunkWarpSprite1);
       b(trunkWarpExtraSprite);
       b(trunkWarpSprite2);
       b(tomatoGreenSpriteMirrored);
       b(arrowSprite);
       b(arrowSprite2);
       b(tomatoGreenSprite);
    }
    
    /**
     * This method handles a touch on the hint and hands control back to the current scene.
     * @param pSceneTouchEvent touch event
     * @return true if the event was processed, false otherwise
     */    

    
    @Override
    public boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
        boolean result = false;
            
        // Only events with g() true are consumed; other events return false.
        if (pSceneTouchEvent.g()) {
            
            SceneManager sceneManager = SceneManager.getInstance();           
            sceneManager.getCurrentScene().z();
            sceneManager.getCurrentScene().onDismiss();
            result = true;
        }

        return result;
    }
}
