/*
 * Base for the tests. A fresh activity is built each test after static singletons and GameConfig
 * have been reset, and the helpers turn screen pixels, keys and game time into input on the render
 * surface. Time moves only through frames, which advances the paused main looper, so every check
 * runs after a fixed amount of game time. The helpers that read the scene, the camera, the overlay
 * and the HUD use the engine's accessors and reflection.
 */
package dorsavia.games.unripetomato;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import dorsavia.games.unripetomato.entity.Player;
import dorsavia.games.unripetomato.progress.EpisodeUtil;
import dorsavia.games.unripetomato.progress.Progress;

/**
 * Base of the job tests: starts the game from its activity in Robolectric (behind the tamper check, which
 * finishes it) and plays it as a person does, through the render surface, the keys and the frame loop.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the game's own classes read the host's (looper) clock in System.currentTimeMillis().
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "dorsavia.games.unripetomato")
public abstract class GameTest {
   /**
    * Both are set by start; the others helpers need start to have run first.
    */
   protected ActivityController<UnripeTomatoActivity> controller;
   protected UnripeTomatoActivity activity;
   /** Holds the ad setup's background task until runAll(): the splash then lasts the game time played meanwhile. */
   protected final PausedExecutorService adSetup = new PausedExecutorService();

   @Before
   public void resetGame() throws Exception {
      // Singletons and settings outlive an activity, as in one Android process; each test starts a fresh one.
      for(Class<?> type : new Class<?>[]{SceneManager.class, AssetsManager.class, VibrationManager.class, dorsavia.games.unripetomato.ads.AdManager.class,
            dorsavia.games.unripetomato.progress.Preferences.class, dorsavia.games.unripetomato.progress.LevelData.class,
            dorsavia.games.unripetomato.scene.SceneFactory.class, dorsavia.games.unripetomato.entity.EntityFactory.class}) {
         setStatic(type, "instance", null);
      }
      // The game's AsyncTasks now queue on adSetup and run only when runAll is called.
      ShadowPausedAsyncTask.overrideExecutor(this.adSetup);
      setStatic(EpisodeUtil.class, "currentEpisode", 0);
      setStatic(Progress.class, "currentLevel", 0);
      // An 800 × 480 camera with 60-unit tiles makes a level 1200 × 780 units, which is the basis
      // of the tests' coordinate numbers.
      GameConfig.cameraWidth = 800.0F;
      GameConfig.cameraHeight = 480.0F;
      GameConfig.maxCameraHeight = 1200.0F;
      GameConfig.tallCameraHeight = 860.0F;
      GameConfig.tileSize = 60;
      GameConfig.densityScale = 1.0F;
      // These static engine lists would otherwise carry music from earlier tests into checks such
      // as GameSceneTest's music check.
      org.anddev.andengine.a.a.a.engineAll.clear();
      org.anddev.andengine.a.b.a.enginePlayed.clear();
   }

   /**
    * A null receiver targets a static field; the field must be non-final, or set throws.
    */
   static void setStatic(Class<?> type, String name, Object value) throws Exception {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, value);
   }

   /** Starts the activity as Android does; the ad-consent dialog shows on a first run. */
   protected void start() {
      // setup() runs create, start, post-create, resume and visible, as Android does at launch.
      this.controller = Robolectric.buildActivity(UnripeTomatoActivity.class).setup();
      this.activity = this.controller.get();
      this.frames(0.1F);
   }

   /** Starts, accepts the ad consent and waits for the splash to hand over to the main menu. */
   protected void startToMainMenu() {
      this.start();
      this.dialogButton(AlertDialog.BUTTON_POSITIVE);
      this.waitForScene(1);
   }

   /** Lets the held ad setup run, then plays frames until the scene with this id is current (up to 60 s). */
   protected void waitForScene(int sceneId) {
      this.adSetup.runAll();
      // At most 240 steps of 0.25 s, which is 60 s; if the scene never arrives, the assertion
      // reports the last type.
      for(int step = 0; step < 240 && this.scene().getSceneType() != sceneId; ++step) {
         this.frames(0.25F);
      }
      org.junit.Assert.assertEquals(sceneId, this.scene().getSceneType());
   }

   /** From the main menu, opens a level as level select does (through the loading screen); a hint, if any, shows. */
   protected void loadLevel(int episode, int level) {
      this.startToMainMenu();
      EpisodeUtil.setCurrentEpisode(episode);
      Progress.setCurrentLevel(level);
      SceneManager.getInstance().loadScene(5);
      this.frames(0.5F);
   }

   /** Plays frames (up to the given seconds) until done; tells whether it is. */
   protected boolean playUntil(float seconds, BooleanSupplier done) {
      // The condition is checked before each step, so 30 s allows at most 120 steps. The result is
      // read once more at the end, so a state reached on the last step still counts.
      for(float time = 0; time < seconds && !done.getAsBoolean(); time += 0.25F) {
         this.frames(0.25F);
      }
      return done.getAsBoolean();
   }

   protected void dialogButton(int which) {
      ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
      this.frames(0.1F);
   }

   protected void frames(float seconds) {
      // Advances the paused main looper's clock and runs whatever falls due. 0.1 s becomes 100 ms,
      // because the cast truncates the fraction.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(seconds * 1000)));
   }

   protected GameScene scene() {
      return SceneManager.getInstance().getCurrentScene();
   }

   protected Player player() {
      try {
         // This only works while a level is current; on another scene, get throws
         // IllegalArgumentException, which this catch does not handle.
         Field field = dorsavia.games.unripetomato.menu.GameScene.class.getDeclaredField("player");
         field.setAccessible(true);
         return (Player)field.get(this.scene());
      } catch(ReflectiveOperationException exception) {
         throw new IllegalStateException(exception);
      }
   }

   protected org.anddev.andengine.c.a.b camera() {
      return this.activity.f().engineCamera();
   }

   protected View surface() {
      return this.activity.findViewById(R.id.render_surface);
   }

   protected float pixelsPerUnit() {
      // An 800-pixel surface over an 800-unit camera gives 1.
      return this.surface().getWidth() / this.camera().engineWidth();
   }

   protected void touch(int action, float x, float y) {
      long now = SystemClock.uptimeMillis();
      // Down time and event time are the same because the event is synthetic; it is recycled once
      // it has been dispatched.
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      this.surface().dispatchTouchEvent(event);
      event.recycle();
   }

   /** A finger down and up at screen pixel x,y, then a few frames. */
   protected void tap(float x, float y) {
      this.touch(MotionEvent.ACTION_DOWN, x, y);
      // The down and the up are 50 ms apart, so the two events arrive on separate frames.
      this.frames(0.05F);
      this.touch(MotionEvent.ACTION_UP, x, y);
      this.frames(0.1F);
   }

   /** Taps the current scene's touch area of this index. */
   protected void tapArea(int index) {
      // Scene touch areas sit in scene coordinates, so the camera's offset is subtracted.
      this.tapEntity((org.anddev.andengine.d.a_2)this.scene().engineTouchAreas().get(index), false);
   }

   /** From level select: opens the level of this touch area and waits out its loading. */
   protected void openLevel(int area) {
      this.frames(1.0F);
      this.tapArea(area);
      this.frames(6.0F);
   }

   /** A tap on the tomato makes it jump the box in its way; the ripe pod lies beyond. */
   protected void finishLevel() {
      this.tapCell(0, 9);
      this.frames(16.0F);
   }

   /** The HUD's texts: the timer. */
   protected List<String> hud() {
      return texts(this.camera().engineHud());
   }

   /** An entity's red tint: the game greys locked things to 0.3. */
   protected static float red(org.anddev.andengine.d.b_2 entity) throws Exception {
      Field red = org.anddev.andengine.d.a_2.class.getDeclaredField("red");
      red.setAccessible(true);
      return red.getFloat(entity);
   }

   /** Taps the middle of a level's tile. */
   protected void tapCell(int column, int row) {
      float tile = GameConfig.tileSize;
      // For example, column 3, row 9 with the view's left at 0 and its top at 300 taps the pixel
      // (210, 270).
      this.tap((column * tile + tile / 2 - this.camera().engineMinX()) * this.pixelsPerUnit(), (row * tile + tile / 2 - this.camera().engineMinY()) * this.pixelsPerUnit());
   }

   protected void drag(float x1, float y1, float x2, float y2) {
      this.touch(MotionEvent.ACTION_DOWN, x1, y1);
      // Ten evenly spaced moves 20 ms apart: a drag from 400 to 100 moves 30 pixels each time.
      for(int step = 1; step <= 10; ++step) {
         this.frames(0.02F);
         this.touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10F, y1 + (y2 - y1) * step / 10F);
      }
      this.touch(MotionEvent.ACTION_UP, x2, y2);
      this.frames(0.1F);
   }

   /** Taps the centre of an entity: one of the current scene's (scene coordinates) or of an overlay or the HUD (camera coordinates). */
   protected void tapEntity(org.anddev.andengine.d.a_2 entity, boolean inCameraSpace) {
      // Aims at the centre: an entity at (100, 50) that is 40 × 20 gets (120, 60), before any
      // camera offset.
      float x = entity.engineSceneX() + entity.engineWidth() / 2;
      float y = entity.engineSceneY() + entity.engineHeight() / 2;
      if(!inCameraSpace) {
         x -= this.camera().engineMinX();
         y -= this.camera().engineMinY();
      }
      this.tap(x * this.pixelsPerUnit(), y * this.pixelsPerUnit());
   }

   protected void key(int keyCode) {
      this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
      this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
      this.frames(0.1F);
   }

   protected void back() {
      this.key(KeyEvent.KEYCODE_BACK);
   }

   /** The child scene shown over the current scene, or null. */
   protected org.anddev.andengine.d.c.b overlay() {
      return this.scene().engineChildScene();
   }

   /** Every entity of a subtree with the given type, depth first. */
   protected static <T> List<T> find(org.anddev.andengine.d.b_2 root, Class<T> type) {
      List<T> found = new ArrayList<>();
      collect(root, type, found);
      return found;
   }

   private static <T> void collect(org.anddev.andengine.d.b_2 node, Class<T> type, List<T> found) {
      // The node is tested before its children, so results come in depth-first pre-order. Every
      // node must be an a_2, or the cast throws.
      if(type.isInstance(node)) {
         found.add(type.cast(node));
      }
      for(org.anddev.andengine.d.b_2 child : ((org.anddev.andengine.d.a_2)node).engineChildren()) {
         collect(child, type, found);
      }
   }

   /** The texts of a subtree that are visible. */
   protected static List<String> texts(org.anddev.andengine.d.b_2 root) {
      List<String> texts = new ArrayList<>();
      for(org.anddev.andengine.d.f.b text : find(root, org.anddev.andengine.d.f.b.class)) {
         // Hidden texts are skipped, so the list shows only what is on screen.
         if(text.engineVisible()) {
            texts.add(text.engineText());
         }
      }
      return texts;
   }
}
