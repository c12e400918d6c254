/*
 * Base for the game's top-level scenes. Each carries an integer scene type that SceneManager
 * switches on, and subclasses supply start, unload, enter and exit hooks. onSelected and
 * attachAndStart both queue their work on the activity through a. They attach a child scene only
 * when the current scene has none, that is when p() returns null, so a second overlay can't stack.
 * onSelected refreshes before attaching, while attachAndStart builds with createScene, attaches
 * and then refreshes.
 */
package dorsavia.games.unripetomato;

import android.os.Bundle;

import org.anddev.andengine.d.c.b;

import dorsavia.games.unripetomato.scene.BaseScene;

public abstract class GameScene extends b {
   private int sceneType;

   public GameScene(int sceneType) {
      this.sceneType = sceneType;
   }

   public final int getSceneType() {
      return this.sceneType;
   }

   public void onBack() {
      this.q();
   }

   public final void onSelected(final BaseScene scene) {
      if(scene != null) {
         Runnable task = new Runnable() {
            @Override
            public final void run() {
               if(SceneManager.getInstance().getCurrentScene() != null && SceneManager.getInstance().getCurrentScene().p() == null) {
                  try {
                     scene.a(SceneManager.getInstance().getActivity().getCamera());
                     scene.refresh();
                     GameScene.this.a(scene);
                  } catch (Exception exception) {
                     exception.printStackTrace();
                  }
               }
            }
         };
         SceneManager.getInstance().getActivity().a(task);
      }

   }

   public void attachAndStart(final BaseScene scene, final Bundle extras) {
      if(scene != null) {
         Runnable task = new Runnable() {
            @Override
            public final void run() {
               if(SceneManager.getInstance().getCurrentScene().p() == null) {
                  try {
                     scene.a(SceneManager.getInstance().getActivity().camera);
                     // extras may be null; the menu-key path in the activity passes null.
                     scene.createScene(extras);
                     GameScene.this.a(scene);
                     scene.refresh();
                  } catch (Exception exception) {
                     exception.printStackTrace();
                  }
               }
            }
         };
         SceneManager.getInstance().getActivity().a(task);
      }

   }

   public abstract void onStart();

   public abstract void onUnloadScene();

   public abstract void onEnter();

   public abstract void onExit();

   public static void onFinish() {
   }

   public void onShow() {
   }

   public void onHide() {
   }

   public void onSuspend() {
   }

   public void onDismiss() {
   }

   public void onBackAction() {
   }
}
