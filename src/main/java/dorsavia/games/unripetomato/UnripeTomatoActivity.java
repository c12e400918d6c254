/*
 * Main game activity: builds the engine, camera and shared managers, installs the scenes, and
 * routes lifecycle and key events to SceneManager, audio and ad helpers. onCreate finishes on a
 * duplicate launcher start, or when the build's package, certificate fragment, permissions or
 * activities don't match the expected set. Among the engine callbacks, a sizes the camera from the
 * display and creates the engine, b reloads the font, c registers the scenes and returns the
 * splash scene, and d activates the current scene. d relies on c having selected that scene.
 * onStart shows a consent dialog until it has been accepted once.
 */
package dorsavia.games.unripetomato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import org.anddev.andengine.c.a.c;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

import dorsavia.games.unripetomato.ads.AdManager;
import dorsavia.games.unripetomato.progress.Preferences;
import dorsavia.games.unripetomato.scene.PauseMenuScene;
import dorsavia.games.unripetomato.util.VersionInfo;

public class UnripeTomatoActivity extends LayoutGameActivity {
   protected c camera;
   public AlertDialog consentDialog;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A launcher start into a task that already has a root activity finishes at once, so a
      // second game instance is not created on top of it.
      if(!this.isTaskRoot()) {
         Intent intent = this.getIntent();
         String action = intent.getAction();
         if(intent.hasCategory("android.intent.category.LAUNCHER") && action != null && action.equals("android.intent.action.MAIN")) {
            this.finish();
            return;
         }
      }

      // Reject tampered builds: package, signing certificate, permissions and activities must match
      try {
         // One shared exception is thrown on every failed check; the catch below prints it and
         // finishes the activity.
         Exception corrupted = new Exception("data corrupted");
         PackageManager packageManager = this.getPackageManager();
         if(this.getPackageName().equals("example.games.unripetomato")) {
            // The flags request the signatures, requested permissions and activities that the
            // checks below read.
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 4161);
            // Compares a fixed slice of the first certificate's character form; a string shorter
            // than 106 characters makes substring throw, which also ends in finish.
            if(packageInfo.signatures[0].toCharsString().substring(86, 106).equals("040713094c6a75626c6a")) {
               GameConfig.signature = "040713094c6a75626c6a";
               ArrayList allowedPermissions = new ArrayList();
               allowedPermissions.add("android.permission.VIBRATE");
               allowedPermissions.add("android.permission.INTERNET");
               allowedPermissions.add("android.permission.ACCESS_NETWORK_STATE");
               allowedPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
               allowedPermissions.add("android.permission.ACCESS_FINE_LOCATION");
               allowedPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
               allowedPermissions.add("android.permission.READ_EXTERNAL_STORAGE");

               int index;
               // Any requested permission outside the allowed list fails the check.
               for(index = 0; index < packageInfo.requestedPermissions.length; ++index) {
                  if(!allowedPermissions.contains(packageInfo.requestedPermissions[index])) {
                     throw corrupted;
                  }
               }

               // Every declared activity must belong to the game's package or to one of two ad
               // library packages.
               for(index = 0; index < packageInfo.activities.length; ++index) {
                  if(!packageInfo.activities[index].name.startsWith("example.games.unripetomato") && !packageInfo.activities[index].name.startsWith("com.appbrain") && !packageInfo.activities[index].name.startsWith("com.google.android.gms.ads")) {
                     throw corrupted;
                  }
               }

               // Only the fully passing path initialises the ad library and returns without
               // finishing.
               com.appbrain.c_2.a(this);
               return;
            }

            // A certificate mismatch here and a different package name below both end in the
            // shared failure.
            throw corrupted;
         }

         throw corrupted;
      } catch (Exception exception) {
         exception.printStackTrace();
         this.finish();
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
      // The flag lives in private preferences and stays true until Accept is pressed, so the
      // dialog returns on every start until then.
      final SharedPreferences preferences = this.getSharedPreferences("localPreferences", MODE_PRIVATE);
      boolean firstRun = preferences.getBoolean("isFirstRunForAdConsent", true);
      // The showing check keeps a restart from stacking a second dialog over one that is still
      // open.
      if(firstRun && (this.consentDialog == null || !this.consentDialog.isShowing())) {
         this.consentDialog = (new AlertDialog.Builder(this)).setTitle("Unripe Tomato Device Identifiers").setMessage(R.string.cookielink).setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               preferences.edit().putBoolean("isFirstRunForAdConsent", false).commit();
            }
         }).setNegativeButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               // Quit closes the game without storing the flag, so the dialog appears again on the
               // next start.
               UnripeTomatoActivity.this.finish();
            }
         }).setCancelable(false).create();
         this.consentDialog.show();
         // The message view is looked up after show, when the dialog's views exist, so that links
         // in the message text become tappable.
         TextView messageView = (TextView)this.consentDialog.findViewById(android.R.id.message);
         messageView.setMovementMethod(LinkMovementMethod.getInstance());
      }

   }

   @Override
   protected void onDestroy() {
      // Any exception skips the remaining cleanup steps silently.
      try {
         super.onDestroy();
         a_4.h();
         AdManager.getInstance().destroyBanners();
         this.e();
      } catch (Exception exception) {
      }
   }

   @Override
   protected void onPause() {
      if(SceneManager.getInstance().getCurrentScene() != null && !SceneManager.getInstance().getCurrentScene().o()) {
         GameScene.onFinish();
      }

      try {
         // A failure here is only printed, so the pause still reaches the music unload and
         // super.onPause.
         a_4.e().a(0.0F);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      // super.onPause runs on both paths, including when the music unload throws
      // IllegalStateException; other exception types propagate.
      try {
         AssetsManager.getInstance().unloadGameMusic();
         super.onPause();
      } catch (IllegalStateException exception) {
         exception.printStackTrace();
         super.onPause();
      }
   }

   @Override
   public void onBackPressed() {
      AdManager.getInstance();
      // super.onBackPressed is never called, so back never closes the activity directly;
      // SceneManager decides what happens for each scene type.
      SceneManager.getInstance().handleBack();
   }

   @Override
   protected void onResume() {
      try {
         // Levels on a_4.e() and a_4.d() are set back to 1.0 only when the noSound preference is
         // off; otherwise they keep their earlier level, such as the 0 that onPause sets on e().
         if(!Preferences.getInstance().getBoolean("noSound")) {
            a_4.e().a(1.0F);
            a_4.d().a(1.0F);
         }
      } catch (IllegalStateException exception) {
         exception.printStackTrace();
      }

      super.onResume();
      a_4.f().a();
   }

   @Override
   public final void i() {
      // The current scene gets onShow before the superclass i runs; a null scene is skipped.
      if(SceneManager.getInstance().getCurrentScene() != null) {
         SceneManager.getInstance().getCurrentScene().onShow();
      }

      super.i();
   }

   @Override
   public final void d() {
      SceneManager.getInstance().activateScene();
   }

   @Override
   public final org.anddev.andengine.c.a_2 a() {
      DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
      // Screens narrower than 800 px get a 240-high camera and tile size 30; wider ones keep the
      // GameConfig defaults.
      if(displayMetrics.widthPixels < 800) {
         // Density scale doubles, while the tall and max camera heights halve, e.g. 860 to 430 and
         // 1200 to 600.
         GameConfig.densityScale = 2.0F;
         GameConfig.cameraHeight = 240.0F;
         GameConfig.tallCameraHeight = 430.0F;
         GameConfig.maxCameraHeight = 600.0F;
         GameConfig.tileSize = 30;
      }

      // Width follows the screen's aspect ratio at the chosen height, e.g. 1280 by 720 pixels
      // gives 1280 / 720 * 480 ≈ 853.3, and 480 by 320 gives 1.5 * 240 = 360.
      GameConfig.cameraWidth = (float)displayMetrics.widthPixels / (float)displayMetrics.heightPixels * GameConfig.cameraHeight;
      VersionInfo.activity = this;
      // The camera is built after the sizes above are settled; loadScene later recentres it on
      // these same values.
      this.camera = new c(GameConfig.cameraWidth, GameConfig.cameraHeight);
      org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.a_2.a.LANDSCAPE, new org.anddev.andengine.c.c.a.c(displayMetrics.widthPixels, displayMetrics.heightPixels), this.camera);
      options.a(org.anddev.andengine.c.c.d.SCREEN_ON);
      options.a().a();
      options.b().b();
      options.k();
      options.i();
      SceneManager.getInstance().setActivity(this);
      // Preferences is initialised before VibrationManager.getInstance, whose constructor reads
      // the noVibration flag from it.
      Preferences.getInstance().init(this);
      VibrationManager.getInstance().init(this);
      org.anddev.andengine.c.b_2 engine = new org.anddev.andengine.c.b_2(options);
      this.a_4 = engine;
      return engine;
   }

   @Override
   public final void b() {
      // All resources are unloaded before the font loads, so a reload starts without assets left
      // from the last run.
      AssetsManager.getInstance().unloadAllResources();
      AssetsManager.getInstance().loadFont();
   }

   @Override
   public final b c() {
      // Scenes must be registered before one is selected; the scene returned is the splash (id 0).
      SceneManager.getInstance().registerScenes();
      SceneManager.getInstance().selectInitialScene();
      return SceneManager.getInstance().getCurrentScene();
   }

   public final c getCamera() {
      return this.camera;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      // The menu key opens the pause menu during gameplay
      if(keyCode == KeyEvent.KEYCODE_MENU) {
         // Only gameplay (type 4) opens the pause menu; other keys and other scenes fall through
         // to the default handling.
         if(SceneManager.getInstance().getCurrentScene() != null && SceneManager.getInstance().getCurrentScene().getSceneType() == 4) {
            PauseMenuScene pauseMenu = new PauseMenuScene((dorsavia.games.unripetomato.menu.GameScene)SceneManager.getInstance().getCurrentScene());
            // The game scene is hidden first, then the pause menu is attached as its child;
            // attachAndStart skips attaching when a child already exists, so repeated presses
            // don't stack menus.
            SceneManager.getInstance().getCurrentScene().onHide();
            SceneManager.getInstance().getCurrentScene().attachAndStart(pauseMenu, null);
            handled = true;
         } else {
            handled = super.onKeyDown(keyCode, event);
         }
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

   @Override
   protected final void j() {
      super.j();
      AdManager.getInstance();
   }

   @Override
   protected int getLayoutID() {
      return R.layout.main;
   }

   @Override
   protected int getRenderSurfaceViewID() {
      return R.id.render_surface;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
   }
}
