/*
 * Shows the end-of-level results and counts the score up on screen. createScene builds the panel,
 * a rating picked from the star count, three star sprites, the labels, the retry and menu buttons,
 * and a next button when another level remains. It also adds a share button outside debug mode and
 * an unlocked-level notice after a level selection. refresh() must come after createScene, since
 * it uses timeBonusText and scoreText; it derives three targets from LevelData and sets
 * countingScore. Each e(float) call then advances one phase, and callbacks attached at the end of
 * a phase start the next one.
 */
package dorsavia.games.unripetomato.scene;

import android.content.Intent;
import android.os.Bundle;

import dorsavia.games.unripetomato.AssetsManager;
import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.SceneManager;
import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.button.ButtonListener;
import dorsavia.games.unripetomato.button.TouchButton;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.LevelData;
import dorsavia.games.unripetomato.progress.Progress;

/******************************************************************************
 * This class is responsible for displaying game results
 ******************************************************************************/

public final class ResultScene extends BaseScene 
        implements ButtonListener {
    private org.anddev.andengine.d.f.b timeBonusText;    
    private org.anddev.andengine.d.f.a scoreText;
    private org.anddev.andengine.d.f.b starBonusText;
    private org.anddev.andengine.d.f.b finalScoreText;
    
    /**
     * refresh() resets each *Counted value to 0. e(float) raises it until it passes its *Target
     * and then clamps it to that target. scoreTarget and bonusTarget start from the same
     * score-based value, and starTarget is then added to bonusTarget.
     */
    private int bonusTarget;
    private int bonusCounted;
    private int scoreTarget;
    private int scoreCounted;
    private int starTarget;    
    private int starsCounted;
    
    /**
     * Played by refresh() and again in each of the two phase-change callbacks in e(float).
     */
    org.anddev.andengine.a.b.a harpSound;
    
    /**
     * nextButton stays null unless the level check in createScene passes; menuButton and
     * retryButton are always built.
     */
    private TouchButton menuButton;
    private TouchButton retryButton;
    private TouchButton nextButton;
    
    /**
     * Time carried between frames; it is only cleared at the end of an e(float) that got past the
     * 0.05 s check, so short frames add up instead of being lost.
     */
    private float elapsedTime = 0;
    /**
     * At most one of these flags drives e(float) per frame. The else-if chain checks score, then
     * stars, then bonus, and each next flag is set only in the callback attached when the previous
     * phase ends.
     */
    private boolean countingScore = false;
    private boolean countingStars = false;
    private boolean countingBonus = false;

    /**
     * This method prepares screen for use.
     */   
    @Override
    public void createScene(final Bundle bundle) {
        final org.anddev.andengine.opengl.c.d.b panelTextureRegion = AssetsManager.getInstance().getTextureRegion("MAINMENU_PARCHMENT");        
        final org.anddev.andengine.opengl.c.d.c starTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("HINT_STAR");
        final org.anddev.andengine.opengl.c.d.b dotsTextureRegion = AssetsManager.getInstance().getTextureRegion("HINT_DOTS");
        final org.anddev.andengine.opengl.c.d.c menuTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("HINT_MENU");
        final org.anddev.andengine.opengl.c.d.c retryTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("HINT_RETRY");
        final org.anddev.andengine.opengl.c.d.c nextTextureRegion = AssetsManager.getInstance().getTiledTextureRegion("HINT_NEXT");
        final org.anddev.andengine.opengl.c.d.b shareTextureRegion = AssetsManager.getInstance().getTextureRegion("MAINMENU_SHARE");
        
        harpSound = AssetsManager.getInstance().getSound("SOUND_HARP");      
        
        org.anddev.andengine.d.e.c panelSprite = new org.anddev.andengine.d.e.c(0, 0, panelTextureRegion);
        panelSprite.f(panelSprite.a() * 2.8f);
        panelSprite.g(panelSprite.e() * 2.2f);
        
        
        final float x = (GameConfig.cameraWidth - panelSprite.a()) / 2;
        // The panel's top is fixed at 20/densityScale rather than centred. Most later y values add
        // this y, but the unlocked-level notice at 400/densityScale does not.
        final float y = 20f / GameConfig.densityScale;    
       
        panelSprite.a_(x, y);  
        
        // The star count is read here and in refresh(). The values 3, 2 and 1 pick a
        // rating; any other value, including 0 or anything above 3, gives "passable".
        int numOfStars = LevelData.getInstance().getStarCount(); 
        
        org.anddev.andengine.d.f.b ratingText;  
        org.anddev.andengine.opengl.b.a font = AssetsManager.getInstance().getFont();     
        
        switch (numOfStars) {
        case 3:             
            ratingText = new org.anddev.andengine.d.f.b(0, 0, font, "excellent");                       
            break;
        case 2:
            ratingText = new org.anddev.andengine.d.f.b(0, 0, font, "great");                       
            break;
        case 1:
            ratingText = new org.anddev.andengine.d.f.b(0, 0, font, "good");                           
            break;
        default:
            ratingText = new org.anddev.andengine.d.f.b(0, 0, font, "passable");                         
            break;
        } 
        
        ratingText.a_((panelSprite.q() - ratingText.q()) / 2 + x, 30f / GameConfig.densityScale + y);
        ratingText.c(1.5f);
        
        // The middle star (i = 1) lands exactly at (cameraWidth − starTextureRegion.b()/2)/2,
        // because its i * 100 / densityScale cancels the −100/densityScale here. The other two
        // stars sit one such step to either side.
        final float starInitialOffset = (GameConfig.cameraWidth - starTextureRegion.b() / 2) / 2 - 100 / GameConfig.densityScale;
                
        b(panelSprite);
        b(ratingText);        
         
        final org.anddev.andengine.d.e.a[] starSprites = new org.anddev.andengine.d.e.a[3]; 
        for(int i = 0; i < 3; ++i) {
            starSprites[i] = new org.anddev.andengine.d.e.a(starInitialOffset + i * 100 / GameConfig.densityScale, 80f / GameConfig.densityScale + y, starTextureRegion.p());        
            // Indexes at or above numOfStars get c(1). With 2 stars only index 2 does, with 0
            // stars all three do, and with 3 stars none do.
            if (numOfStars - 1 < i) {
                starSprites[i].c(1);
            }
            b(starSprites[i]);
                
        }
        
        org.anddev.andengine.d.e.c dotsSprite = new org.anddev.andengine.d.e.c(0, 0, dotsTextureRegion);
        dotsSprite.f(200 / GameConfig.densityScale);
        dotsSprite.a_((GameConfig.cameraWidth - dotsSprite.q()) / 2, 160f / GameConfig.densityScale + y);
        b(dotsSprite);        
        
        timeBonusText = new org.anddev.andengine.d.f.b(0, 0, font, "time bonus");
        timeBonusText.a_((GameConfig.cameraWidth - timeBonusText.a()) / 2, 125f / GameConfig.densityScale + y);
        timeBonusText.a(0.2f, 0.1f, 0.05f);
        timeBonusText.d(0.0f);
        
        // scoreText is the only d.f.a text here and the only label whose string changes while
        // counting, through a(String) in e(float). "000" is only its starting string.
        scoreText = new org.anddev.andengine.d.f.a(0, 0, font, "000", org.anddev.andengine.g.c.CENTER, 4);       
        scoreText.a_((GameConfig.cameraWidth - scoreText.a()) / 2, 170f / GameConfig.densityScale + y);
        scoreText.a(0.2f, 0.1f, 0.05f);
        scoreText.d(0.0f); 
        
        starBonusText = new org.anddev.andengine.d.f.b(0, 0, font, "star bonus");
        // The star bonus and final score labels share the time bonus label's y, each centred by
        // its own width.
        starBonusText.a_((GameConfig.cameraWidth - starBonusText.a()) / 2, 125f / GameConfig.densityScale + y);
        starBonusText.a(0.2f, 0.1f, 0.05f);
        starBonusText.d(0.0f);
        
        finalScoreText = new org.anddev.andengine.d.f.b(0, 0, font, "final score");
        finalScoreText.a_((GameConfig.cameraWidth - finalScoreText.a()) / 2, 125f / GameConfig.densityScale + y);
        finalScoreText.a(0.2f, 0.1f, 0.05f);
        finalScoreText.d(0.0f);
        
        retryButton = new TouchButton(x + 20f / GameConfig.densityScale, y + 210f / GameConfig.densityScale, retryTextureRegion, this, this); 
        retryButton.c(0.7f);
        menuButton = new TouchButton((GameConfig.cameraWidth - menuTextureRegion.b() / 2) / 2 , y + 280f / GameConfig.densityScale, menuTextureRegion, this, this);
        menuButton.c(0.7f);
        
        
        b(timeBonusText);
        b(scoreText);
        b(starBonusText);
        b(finalScoreText);
        b(retryButton);
        
        // A next button is offered only below the current episode's last level index, and never in
        // episode 99. With getLevelCount returning 10, current level 8 qualifies and level 9 does
        // not.
        if (Progress.getCurrentLevel() < EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()) - 1 &&
           EpisodeUtil.getCurrentEpisode() != 99) {
           // The x is panelSprite.q() + x minus retryButton.a() and the 20/densityScale inset,
           // which mirrors retryButton's inset from the panel's left x.
           nextButton = new TouchButton(panelSprite.q() + x - retryButton.a() - 20f / GameConfig.densityScale, y + 210f / GameConfig.densityScale, nextTextureRegion, this, this); 
           nextButton.c(0.7f);
           b(nextButton);
        }
        b(menuButton);
      
        // An anonymous subclass overrides a(event). It acts only when the event's g() and its own
        // f_() are both true, and returns false otherwise.
        org.anddev.andengine.d.e.c shareButton = new org.anddev.andengine.d.e.c((panelSprite.q() - shareTextureRegion.b()) / 2 + x, y + 210f / GameConfig.densityScale, shareTextureRegion)  {
        
            @Override
            public boolean a(final org.anddev.andengine.f.a.a_2 pSceneTouchEvent) {
                boolean result = false;
                
                if (pSceneTouchEvent.g() && f_()) {
                    // Social share
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    
                    // Add data to the intent, the receiving app will decide
                    // what to do with it.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Unripe Tomato!");
                    intent.putExtra(Intent.EXTRA_TEXT, "Check out this great Android game! I just scored " + EpisodeUtil.getOverallScore() + " points! https://play.google.com/store/apps/details?id=com.example.unripetomato");
                    
                    // createChooser wraps the ACTION_SEND intent so Android shows an app picker.
                    // It is started on the Activity held by SceneManager, and the shared text uses
                    // getOverallScore(), not this scene's counted value.
                    SceneManager.getInstance().getActivity().startActivity(Intent.createChooser(intent, ""));
                    result = true;
                }
                
                return result;
            }
        };  
       // In debug mode the share button is built but is never passed to a(...) or b(...).
       if (!GameConfig.debugMode) {
            a((org.anddev.andengine.d.c.b.c) shareButton);
            b(shareButton);
       }      
       
       // hideBanner() runs and the notice is built only when levelSelected is true.
       if (LevelData.getInstance().levelSelected) {
           AdManager.getInstance().hideBanner();
           org.anddev.andengine.d.e.c levelUnlockedSprite = new org.anddev.andengine.d.e.c(0, 0, panelTextureRegion);

           org.anddev.andengine.d.f.b levelUnlockedText = new org.anddev.andengine.d.f.b(0, 0, 
                                                                                         AssetsManager.getInstance().getFont(), 
                                                                                         "unlocked bonus level " + LevelData.getInstance().selectedLevel);
           levelUnlockedText.c(1.15f);
           // The backdrop reuses panelTextureRegion. It is sized from the text, which already has
           // c(1.15f) applied: 100/densityScale more than levelUnlockedText.q(), and twice its
           // r().
           levelUnlockedSprite.f(levelUnlockedText.q() + 100 / GameConfig.densityScale);          
           levelUnlockedSprite.g(levelUnlockedText.r() * 2);
           
           
           levelUnlockedSprite.a_((GameConfig.cameraWidth - levelUnlockedSprite.q()) / 2, 400 / GameConfig.densityScale);
           b(levelUnlockedSprite);
           
           // The text's position uses only the sprite's q() and r() and the text's own a() and
           // e(), not the sprite's position from 276. The text is handed to levelUnlockedSprite.b
           // rather than to the scene's b.
           levelUnlockedText.a_((levelUnlockedSprite.q() - levelUnlockedText.a()) / 2, (levelUnlockedSprite.r() - levelUnlockedText.e()) / 2);
           levelUnlockedSprite.b(levelUnlockedText);
       }
    }  
    
    /**
     * Computes the score targets and starts counting them up.
     */
    @Override
    public void refresh() {
       // An interstitial attempt is made on every refresh, before any target is set.
       AdManager.getInstance().tryShowInterstitial();
       
       // Episode 99 doubles every target. Example: score 35 and getStarCount() 2 in episode 99 give
       // scoreTarget 35 × 10 × 2 = 700, starTarget 800 × 2 = 1600 and bonusTarget 700 + 1600 =
       // 2300.
       int scoreMultiplier = EpisodeUtil.getCurrentEpisode() == 99 ? 2 : 1;
       
       AssetsManager.getInstance().playSound(harpSound);
       
       // Chained assignment: scoreTarget and bonusTarget both start at score × 10 ×
       // scoreMultiplier. With score 35 outside episode 99, both start at 350.
       bonusTarget = scoreTarget = LevelData.getInstance().score * 10 * scoreMultiplier; 
        
       switch (LevelData.getInstance().getStarCount()) {
            case 1:
                starTarget = 400 * scoreMultiplier;                       
                break;
            case 2:                
                starTarget = 800 * scoreMultiplier;
                break;
            case 3:
                starTarget = 1500 * scoreMultiplier;
                break;
            // A star count outside 1 to 3 gives starTarget 0 whatever the multiplier, so
            // bonusTarget stays equal to scoreTarget.
            default:
                starTarget = 0;
       }
       
       bonusTarget += starTarget;               
       
       scoreCounted = 0;
       starsCounted = 0; 
       bonusCounted = 0;
       
       // Only the score phase is started here; countingStars and countingBonus are left to the
       // phase callbacks in e(float).
       countingScore = true;       
       
       timeBonusText.a(new org.anddev.andengine.d.a.f());            
       scoreText.a(new org.anddev.andengine.d.a.f());  
    }
    
    /**
     * Counts the displayed score up in three phases: time bonus, star bonus and final score.
     */
    @Override
    protected void e(float dT) {
        super.e(dT);        
        elapsedTime += dT;
        
        if (elapsedTime < 0.05f) {
            return;
        }
        
        if (countingScore) {
            // The step is 50 for each elapsed 0.05 s, rounded. An elapsedTime of 0.12 gives
            // Math.round(2.4) = 2 and adds 100, while 0.075 rounds 1.5 up to 2.
            scoreCounted += Math.round(elapsedTime / 0.05f) * 50;
            
            // The phase ends only when the count goes past the target, so a count that lands
            // exactly on scoreTarget takes one more step before it is clamped. With scoreTarget 0,
            // the first step ends the phase.
            if (scoreCounted > scoreTarget) {
                scoreCounted = scoreTarget;
                countingScore = false;
                
                // The listener's two-argument a is the only place countingStars becomes true. It
                // also attaches new d.a.g and d.a.f objects to the labels and plays harpSound.
                // Until it runs, e(float) matches none of the three flags and counts nothing.
                org.anddev.andengine.d.a.b timeBonusSeq = new org.anddev.andengine.d.a.b(0.5f, 
                        new org.anddev.andengine.d.a.h.a() {
                            
                            @Override
                            public void a(final Object pData) {                              
                            }
                            
                            @Override
                            public void a(final org.anddev.andengine.g.a.f pEntity, final Object pData) {
                                timeBonusText.a(new org.anddev.andengine.d.a.g());
                                starBonusText.a(new org.anddev.andengine.d.a.f());
                                scoreText.a(new org.anddev.andengine.d.a.p(new org.anddev.andengine.d.a.g(), new org.anddev.andengine.d.a.f()));
                                countingStars = true;
                                AssetsManager.getInstance().playSound(harpSound);
                            }
                        });               
                timeBonusText.a(timeBonusSeq);
            }
            
            scoreText.a(Integer.toString(scoreCounted));  
            
        } else if (countingStars) {
            // Stepping works as in the score phase, 50 per 0.05 s, now toward starTarget.
            // scoreText switches from the score count to this star count.
            starsCounted += Math.round(elapsedTime / 0.05f) * 50;
            
            if (starsCounted > starTarget) {
                starsCounted = starTarget;
                countingStars = false;
                
                org.anddev.andengine.d.a.b starBonusSeq = new org.anddev.andengine.d.a.b(0.5f, 
                        new org.anddev.andengine.d.a.h.a() {
                            
                            @Override
                            public void a(final Object pData) {                              
                            }
                            
                            @Override
                            public void a(final org.anddev.andengine.g.a.f pEntity, final Object pData) {
                                starBonusText.a(new org.anddev.andengine.d.a.g());
                                finalScoreText.a(new org.anddev.andengine.d.a.f());
                                scoreText.a(new org.anddev.andengine.d.a.p(new org.anddev.andengine.d.a.g(), new org.anddev.andengine.d.a.f()));
                                countingBonus = true;
                                AssetsManager.getInstance().playSound(harpSound);
                            }
                        });               
                starBonusText.a(starBonusSeq);
            }
            
            scoreText.a(Integer.toString(starsCounted));  
        } else if (countingBonus) {
            // The final phase steps four times faster, at 200 per 0.05 s. With bonusTarget 2300
            // and steady 0.05 s frames it takes 12 steps; the twelfth reaches 2400 and is clamped
            // to 2300.
            bonusCounted += Math.round(elapsedTime / 0.05f) * 200;
            
            if (bonusCounted > bonusTarget) {
                bonusCounted = bonusTarget;
                countingBonus = false;  
            }
            
            scoreText.a(Integer.toString(bonusCounted)); 
        }
            
        elapsedTime = 0;
    }
    
    /**
     * Menu loads scene 3, and retry resets the scene and calls z() on the current one; both return
     * true. Next raises Progress's level by one and loads scene 5, but falls through to return
     * false. Any exception is printed and also gives false.
     */
    @Override
    public boolean onSelected(final TouchButton button) {
        try {
            if (button == menuButton) {                               
                SceneManager.getInstance().loadScene(3);
                return true;
            } else if (button == retryButton) {      
                SceneManager.getInstance().resetScene();
                SceneManager.getInstance().getCurrentScene().z();
                return true;
            }
            else if (button == nextButton) {                             
                Progress.setCurrentLevel(Progress.getCurrentLevel() + 1);   
                SceneManager.getInstance().loadScene(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }       
        
        return false;
    }

    @Override
    public boolean onToggled() {
        return false;
    }    
}
