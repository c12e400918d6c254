/*
 * Builds a box hint on top of the inherited woodSign and bulbHint once HintScene's createScene has
 * run. woodSign's a() and e() values are multiplied by 1.25 through f and g. startX and startY are
 * then derived from the camera size, and two box sprites, an "=" text and a finger sprite are
 * placed at density-scaled offsets from that origin. The a_ override ends the hint by calling z()
 * and then onDismiss() on SceneManager's current scene.
 */
package dorsavia.games.unripetomato.scene;

import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;

/******************************************************************************
 * This class is responsible for displaying box hint screen.
 ******************************************************************************/
public final class BoxHintScene extends HintScene {
    /**
     * This method builds the scene from the loaded resources
     */
    @Override
    public void createScene(Bundle bundle) {
       super.createScene(bundle);
        
       final org.anddev.andengine.opengl.c.d.c boxTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("GAME_BOX");
       final org.anddev.andengine.opengl.c.d.b fingerTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_FINGER");
       
       woodSign.f(woodSign.a() * 1.25f);
       woodSign.g(woodSign.e() * 1.25f);
       // startX and startY are computed after f and g have run, so they read the multiplied
       // values. With cameraWidth 800 and a() returning 400, startX is 200. Every later position
       // is an offset from this pair.
       float startX = (GameConfig.cameraWidth - woodSign.a()) / 2;
       float startY = (GameConfig.cameraHeight - woodSign.e()) / 2;
       woodSign.a_(startX, startY);

       b(woodSign);
    
       // Each offset is divided by densityScale, so with densityScale 2 leftBox sits at startX +
       // 65 and startY + 20.
       org.anddev.andengine.d.e.a leftBox = new org.anddev.andengine.d.e.a(startX + 130 / GameConfig.densityScale,  startY + 40f / GameConfig.densityScale, boxTextureRegion);
       org.anddev.andengine.d.e.a rightBox = new org.anddev.andengine.d.e.a(startX + 280 / GameConfig.densityScale,  startY + 40f / GameConfig.densityScale, boxTextureRegion.p());
       leftBox.c(12);
       org.anddev.andengine.opengl.b.a font = AssetsManager.getInstance().getFont();
       org.anddev.andengine.d.f.b equalsText = new org.anddev.andengine.d.f.b(startX + 220 / GameConfig.densityScale, startY + 60f / GameConfig.densityScale, font, "=");
       equalsText.c(2.0f);
  
       final org.anddev.andengine.d.e.c finger = new org.anddev.andengine.d.e.c(startX + 150 / GameConfig.densityScale, startY + 70f / GameConfig.densityScale, fingerTextureRegion);
       bulbHint.a_(startX - 20 / GameConfig.densityScale, startY - 30 / GameConfig.densityScale);
      
       b(bulbHint);      
       b(leftBox);
       b(rightBox);   
       b(equalsText);
       b(finger);
    }

    /**
     * This method handles a touch on the hint and hands control back to the current scene.
     * @param pSceneTouchEvent touch event
     * @return true if the event was processed, false otherwise
     */

    @Override
    public boolean a_(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
        boolean result = false;
        
        // Only events for which g() is true are consumed; all other events return false.
        if (pSceneTouchEvent.g()) {
                     
            SceneManager sceneManager = SceneManager.getInstance();           
            sceneManager.getCurrentScene().z();
            sceneManager.getCurrentScene().onDismiss();
            result = true;
        }

        return result;
    }
}
