/*
 * Singleton that owns the game's scenes by integer id and switches between them. registerScenes
 * fills the id map and selectInitialScene picks id 0. The activity must be set before loadScene or
 * l runs, because both queue their work through it. loadScene tears down the current scene,
 * recentres the camera, makes the scene for the new id current and then runs its enter and start
 * hooks. handleBack maps each scene type either to the scene's own back action or to a return to
 * the main menu.
 */
package dorsavia.games.unripetomato;

import java.util.HashMap;

import dorsavia.games.unripetomato.menu.EpisodeSelectScene;
import dorsavia.games.unripetomato.menu.LevelSelectScene;
import dorsavia.games.unripetomato.menu.LoadingScene;
import dorsavia.games.unripetomato.menu.MainMenuScene;
import dorsavia.games.unripetomato.menu.MovieScene;
import dorsavia.games.unripetomato.menu.SplashScene;

public final class SceneManager extends org.anddev.andengine.d.a_2 {
   private static SceneManager instance = null;
   private static boolean debug = false;
   private static String tag = "SceneManager";
   GameScene currentScene;
   UnripeTomatoActivity activity;
   /**
    * Holds the scene left by the last loadScene; handleBack's default case calls onBackAction only
    * once one exists.
    */
   protected GameScene previousScene;
   /**
    * Maps scene id to scene; registerScenes fills ids 0 to 6.
    */
   public HashMap<Integer, GameScene> scenes = new HashMap<>();

   protected SceneManager() {
   }

   public final GameScene getCurrentScene() {
      return this.currentScene;
   }

   public final void activateScene() {
      this.currentScene.onEnter();
      this.currentScene.onStart();
   }

   private void registerScene(int sceneId, GameScene scene) {
      this.scenes.put(sceneId, scene);
   }

   public static SceneManager getInstance() {
      if(instance == null) {
         instance = new SceneManager();
      }

      return instance;
   }

   public final void handleBack() {
      // Scene ids as registered in registerScenes()
      try {
         // Types 1, 4 and 6 return without a further load. Type 3 and the default case fall
         // through to load the main menu (id 1) after their back action.
         switch(this.currentScene.getSceneType()) {
         case 1:
            this.currentScene.onBackAction();
            return;
         case 3:
            this.currentScene.onBackAction();
            break;
         case 4:
            // Back from gameplay (type 4) goes to level select (id 3).
            this.loadScene(3);
            return;
         case 6:
            this.currentScene.onBackAction();
            return;
         default:
            if(this.previousScene != null) {
               this.currentScene.onBackAction();
            }
            break;
         }
      } catch (NullPointerException exception) {
         return;
      }

      this.loadScene(1);
   }

   public final UnripeTomatoActivity getActivity() {
      return this.activity;
   }

   public final void loadScene(final int sceneId) {
      Runnable task = new Runnable() {
         @Override
         public final void run() {
            // The outgoing scene is saved as previous before its teardown calls, so handleBack can
            // tell that an earlier scene exists.
            SceneManager.this.previousScene = SceneManager.this.currentScene;
            SceneManager.this.currentScene.l();
            SceneManager.this.currentScene.s();
            SceneManager.this.currentScene.h();
            SceneManager.this.currentScene.g();
            SceneManager.this.currentScene.onUnloadScene();
            SceneManager.this.activity.camera.a(false);
            // The camera is recentred at half the configured size, e.g. (400, 240) for an 800 by
            // 480 camera, so each scene starts from the same view.
            float centerX = GameConfig.cameraWidth / 2.0F;
            float centerY = GameConfig.cameraHeight / 2.0F;
            SceneManager.this.activity.camera.b(centerX, centerY);
            // An id with no registered scene yields null here, and activateScene then throws.
            SceneManager.this.currentScene = SceneManager.this.scenes.get(sceneId);
            // The new scene is installed on the engine before its enter and start hooks run.
            SceneManager.this.activity.f().a(SceneManager.this.currentScene);
            SceneManager.this.activateScene();
         }
      };
      this.activity.a(task);
   }

   /**
    * Loads the current scene's id again, so its onUnloadScene and onStart rebuild it. The load
    * is queued like any loadScene, so the caller's overlay clear runs first.
    */
   public final void resetScene() {
      this.loadScene(this.currentScene.getSceneType());
   }

   /**
    * Each scene is created once and reused across loads; the ids are 0 splash, 1 main menu, 2
    * episode select, 3 level select, 4 gameplay, 5 loading and 6 movie.
    */
   public final void registerScenes() {
      SplashScene splashScene = new SplashScene();
      MainMenuScene mainMenuScene = new MainMenuScene();
      EpisodeSelectScene episodeSelectScene = new EpisodeSelectScene();
      LevelSelectScene levelSelectScene = new LevelSelectScene();
      dorsavia.games.unripetomato.menu.GameScene gameScene = new dorsavia.games.unripetomato.menu.GameScene();
      LoadingScene loadingScene = new LoadingScene();
      MovieScene movieScene = new MovieScene();
      this.registerScene(0, splashScene);
      this.registerScene(2, episodeSelectScene);
      this.registerScene(3, levelSelectScene);
      this.registerScene(4, gameScene);
      this.registerScene(5, loadingScene);
      this.registerScene(1, mainMenuScene);
      this.registerScene(6, movieScene);
   }

   @Override
   protected final void e(float secondsElapsed) {
      super.e(secondsElapsed);
   }

   @Override
   public final void l() {
      // Queues the teardown calls that loadScene uses plus t, ending with onExit instead of
      // onUnloadScene, and switches no scene.
      Runnable task = new Runnable() {
         @Override
         public final void run() {
            SceneManager.this.currentScene.l();
            SceneManager.this.currentScene.t();
            SceneManager.this.currentScene.s();
            SceneManager.this.currentScene.h();
            SceneManager.this.currentScene.g();
            SceneManager.this.currentScene.onExit();
         }
      };
      this.activity.a(task);
   }

   public final void setActivity(UnripeTomatoActivity activity) {
      this.activity = activity;
   }

   /**
    * Must follow registerScenes; before that the map is empty and the current scene becomes null.
    */
   public final void selectInitialScene() {
      this.currentScene = this.scenes.get(0);
   }
}
