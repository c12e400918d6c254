/*
 * Builds the activity under Robolectric, reads the script named by play.script line by line and
 * turns each line into input: touches on the render surface, key presses, dialog clicks, pause and
 * resume, or waits. After each line it prints the current scene, child scenes, HUD, banner,
 * dialog, music, new sounds, vibration, started intents and whether the activity is finishing.
 * Time advances only by idling the main looper. Every action except a wait is followed by 0.1 s of
 * frames, so the report sees its effects. soundsSeen carries over between reports so each sound is
 * printed once.
 */
package dorsavia.games.unripetomato;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start: plays a script of what a person does against the game in Robolectric and prints what the screen
 * shows after each step. Run by ./play (not part of the test run): -Dplay.script=FILE, -Dplay.screen=QUALIFIERS.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the game's own classes read the host's (looper) clock in System.currentTimeMillis().
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "dorsavia.games.unripetomato")
public class PlayLauncher {
   /**
    * Set once in play() before any script line runs; perform and report use them.
    */
   private UnripeTomatoActivity activity;
   private ActivityController<UnripeTomatoActivity> controller;
   /**
    * Index into enginePlayed of the first sound not yet printed; it only grows.
    */
   private int soundsSeen;

   @Test
   public void play() throws Exception {
      // An empty play.screen keeps the qualifiers from @Config. Otherwise they are replaced before
      // the activity is built, so its layout uses the given screen.
      String screen = System.getProperty("play.screen", "");
      if(!screen.isEmpty()) {
         RuntimeEnvironment.setQualifiers(screen);
      }
      // setup() takes the activity through create, start and resume, so the first report sees it
      // running.
      this.controller = Robolectric.buildActivity(UnripeTomatoActivity.class).setup();
      this.activity = this.controller.get();
      this.report("start");
      // Blank lines and lines starting with # are skipped. Each remaining line is split on runs of
      // whitespace, and the first word names the action, as in "drag 600 240 300 240".
      for(String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
         line = line.trim();
         if(line.isEmpty() || line.startsWith("#")) {
            continue;
         }
         this.perform(line.split("\\s+"));
         this.report(line);
      }
   }

   private void perform(String[] words) {
      switch(words[0]) {
      // Down, then 0.05 s of frames, then up at the same point, so the game sees a short press
      // instead of an instant one.
      case "tap":
         this.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
         this.frames(0.05F);
         this.touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
         break;
      // The finger moves in ten equal steps 0.02 s apart. From x 600 to 300, each step moves 30
      // pixels: 570, 540, and on to 300. The up lands exactly on the end point.
      case "drag":
         float x1 = Float.parseFloat(words[1]), y1 = Float.parseFloat(words[2]);
         float x2 = Float.parseFloat(words[3]), y2 = Float.parseFloat(words[4]);
         this.touch(MotionEvent.ACTION_DOWN, x1, y1);
         for(int step = 1; step <= 10; ++step) {
            this.frames(0.02F);
            this.touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10F, y1 + (y2 - y1) * step / 10F);
         }
         this.touch(MotionEvent.ACTION_UP, x2, y2);
         break;
      case "back":
         this.key(KeyEvent.KEYCODE_BACK);
         break;
      case "menu":
         this.key(KeyEvent.KEYCODE_MENU);
         break;
      // Returns before the trailing 0.1 s, so a wait advances exactly the given seconds.
      case "wait":
         this.frames(Float.parseFloat(words[1]));
         return;
      // "positive" clicks the positive button and any other word the negative one; with no dialog
      // showing, nothing happens.
      case "dialog":
         AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
         if(dialog != null && dialog.isShowing()) {
            dialog.getButton(words[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
         }
         break;
      case "pause":
         this.controller.pause();
         break;
      case "resume":
         this.controller.resume();
         break;
      // An unknown action is printed with a question mark but still gets the 0.1 s of frames and a
      // report.
      default:
         System.out.println("? unknown action " + words[0]);
      }
      this.frames(0.1F);
   }

   private void frames(float seconds) {
      // Seconds are converted to whole milliseconds, truncated, so 0.0255 s becomes 25 ms. idleFor
      // advances the main looper's clock and runs whatever falls due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(seconds * 1000)));
   }

   private void touch(int action, float x, float y) {
      long now = SystemClock.uptimeMillis();
      // Down time and event time are both the current uptime. The event is recycled right after
      // dispatch, so nothing may keep it.
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      this.activity.findViewById(R.id.render_surface).dispatchTouchEvent(event);
      event.recycle();
   }

   private void key(int keyCode) {
      // Each key is sent as a down followed by an up, as a real press would be.
      this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
      this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
   }

   private void report(String action) {
      System.out.println("> " + action);
      GameScene scene = SceneManager.getInstance().getCurrentScene();
      org.anddev.andengine.c.a.b camera = this.activity.f().engineCamera();
      View surface = this.activity.findViewById(R.id.render_surface);
      // The scale maps camera units to surface pixels: a surface 1200 pixels wide over an
      // 800-unit-wide camera gives 1.5.
      float scale = surface.getWidth() / camera.engineWidth();
      if(scene != null) {
         System.out.println("scene " + scene.getSceneType() + " " + scene.getClass().getSimpleName());
         // The main scene is offset by the camera's minimum so scrolled content prints at its
         // on-screen position. Child scenes and the HUD use offset 0.
         this.show(scene, scale, camera.engineMinX(), camera.engineMinY());
         // Follows the chain of child scenes until one has none.
         for(org.anddev.andengine.d.c.b child = scene.engineChildScene(); child != null; child = child.engineChildScene()) {
            System.out.println("child " + name(child));
            this.show(child, scale, 0, 0);
         }
      }
      if(camera.engineHud() != null) {
         this.show(camera.engineHud(), scale, 0, 0);
      }
      System.out.println("banner " + this.banner());
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      if(dialog != null && dialog.isShowing()) {
         System.out.println("dialog \"" + shadowOf(dialog).getTitle() + "\"");
      }
      for(org.anddev.andengine.a.a.a music : org.anddev.andengine.a.a.a.engineAll) {
         if(music.g()) {
            System.out.println("music " + music.engineAssetPath());
         }
      }
      List<String> sounds = org.anddev.andengine.a.b.a.enginePlayed;
      // Prints only the sounds added since the previous report.
      for(; this.soundsSeen < sounds.size(); ++this.soundsSeen) {
         System.out.println("sound " + sounds.get(this.soundsSeen));
      }
      ShadowVibrator vibrator = shadowOf((Vibrator)this.activity.getSystemService("vibrator"));
      // A single vibration prints its length. A pattern prints the sum of its parts, so {0, 100,
      // 50, 100} gives 250. The reset after this leaves the next report seeing only new
      // vibrations.
      if(vibrator.getMilliseconds() > 0) {
         System.out.println("vibrate " + vibrator.getMilliseconds());
      } else if(vibrator.getPattern() != null && vibrator.getPattern().length > 0) {
         long total = 0;
         for(long part : vibrator.getPattern()) {
            total += part;
         }
         System.out.println("vibrate " + total);
      }
      ShadowVibrator.reset();
      // Drains every started intent. A chooser is unwrapped to its EXTRA_INTENT, and the line
      // shows the data URI or, failing that, the text extra.
      for(Intent intent = shadowOf(this.activity).getNextStartedActivity(); intent != null; intent = shadowOf(this.activity).getNextStartedActivity()) {
         if(intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
         }
         System.out.println("started " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT)));
      }
      System.out.println("finishing " + this.activity.isFinishing());
   }

   /** Texts and touch areas of one scene; offsets map its coordinates to the camera's view. */
   private void show(org.anddev.andengine.d.c.b scene, float scale, float minX, float minY) {
      this.texts(scene, scale, minX, minY);
      // Each touch area prints in surface pixels, rounded, and d.e.a entities add their
      // engineTileIndex.
      for(org.anddev.andengine.d.c.b.c area : scene.engineTouchAreas()) {
         org.anddev.andengine.d.a_2 entity = (org.anddev.andengine.d.a_2)area;
         float x = (entity.engineSceneX() - minX) * scale;
         float y = (entity.engineSceneY() - minY) * scale;
         View surface = this.activity.findViewById(R.id.render_surface);
         // An area is skipped if it is invisible or lies wholly past one edge. For example, x plus
         // its scaled width at or below 0 means it sits entirely left of the surface.
         if(!entity.engineVisible() || x + entity.engineWidth() * scale <= 0 || x >= surface.getWidth() || y + entity.engineHeight() * scale <= 0 || y >= surface.getHeight()) {
            continue;
         }
         String frame = entity instanceof org.anddev.andengine.d.e.a ? " frame " + ((org.anddev.andengine.d.e.a)entity).engineTileIndex() : "";
         System.out.println("touch " + name(entity) + " " + Math.round(x) + "," + Math.round(y)
               + " " + Math.round(entity.engineWidth() * scale) + "x" + Math.round(entity.engineHeight() * scale) + frame);
      }
   }

   /**
    * Walks the entity tree depth first. An invisible entity returns before its children, so its
    * whole subtree is hidden. An off-screen entity still has its children walked. Newlines in
    * texts are escaped so each text prints on one line.
    */
   private void texts(org.anddev.andengine.d.b_2 node, float scale, float minX, float minY) {
      org.anddev.andengine.d.a_2 entity = (org.anddev.andengine.d.a_2)node;
      if(!entity.engineVisible()) {
         return;
      }
      float x = (entity.engineSceneX() - minX) * scale;
      float y = (entity.engineSceneY() - minY) * scale;
      View surface = this.activity.findViewById(R.id.render_surface);
      boolean onScreen = x + entity.engineWidth() * scale > 0 && x < surface.getWidth() && y + entity.engineHeight() * scale > 0 && y < surface.getHeight();
      if(entity instanceof org.anddev.andengine.d.f.b && onScreen) {
         System.out.println("text \"" + ((org.anddev.andengine.d.f.b)entity).engineText().replace("\n", "\\n") + "\" " + Math.round(x) + "," + Math.round(y));
      }
      for(org.anddev.andengine.d.b_2 child : entity.engineChildren()) {
         this.texts(child, scale, minX, minY);
      }
   }

   /**
    * Anonymous classes have an empty simple name, so the loop climbs to the first superclass that
    * has one.
    */
   private static String name(Object object) {
      Class<?> type = object.getClass();
      while(type.getSimpleName().isEmpty()) {
         type = type.getSuperclass();
      }
      return type.getSimpleName();
   }

   /**
    * Returns none if the main ad layout is hidden. It returns admob if the admob layout is visible
    * and has a child, inhouse if the in-house layout is visible, and none otherwise.
    */
   private String banner() {
      if(this.activity.findViewById(R.id.adLayoutMain).getVisibility() != View.VISIBLE) {
         return "none";
      }
      if(this.activity.findViewById(R.id.admob_layout).getVisibility() == View.VISIBLE && ((android.view.ViewGroup)this.activity.findViewById(R.id.admob_layout)).getChildCount() > 0) {
         return "admob";
      }
      return this.activity.findViewById(R.id.inhouse_layout).getVisibility() == View.VISIBLE ? "inhouse" : "none";
   }
}
