// Stands in for AndEngine's Engine: scene, managers, the frame loop on the main looper and touch input.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class a_2 implements View.OnTouchListener {
    /**
     * Integer division makes this 16 ms, about 62 frames a second; AndEngine's base engine does
     * not cap its frame rate this way.
     */
    private static final long FRAME_MILLIS = 1000 / 60;

    private final org.anddev.andengine.c.a.b camera;
    private org.anddev.andengine.d.c.b scene;
    private final org.anddev.andengine.a.b.c soundManager = new org.anddev.andengine.a.b.c(5);
    private final org.anddev.andengine.a.a.c musicManager = new org.anddev.andengine.a.a.c();
    private final org.anddev.andengine.opengl.c.c textureManager = new org.anddev.andengine.opengl.c.c();
    private final org.anddev.andengine.opengl.b.c fontManager = new org.anddev.andengine.opengl.b.c();
    private final ArrayList<Runnable> tasks = new ArrayList<>();
    /**
     * Frames run on the main looper, so updates, queued tasks and touches all share the UI thread;
     * AndEngine updates on its own update thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, FRAME_MILLIS);
            long now = SystemClock.uptimeMillis();
            float seconds = (now - lastFrame) / 1000f;
            lastFrame = now;
            ArrayList<Runnable> due = new ArrayList<>(tasks);
            tasks.clear();
            for (Runnable task : due) {
                task.run();
            }
            camera.engineFrame(scene, seconds);
        }
    };

    public a_2(org.anddev.andengine.c.c.a_2 options) {
        this.camera = options.c();
    }

    // setScene
    public void a(org.anddev.andengine.d.c.b scene) {
        this.scene = scene;
    }

    // runOnUpdateThread: runs at the start of the next frame, before the update.
    public void a(Runnable task) {
        this.tasks.add(task);
    }

    // start: called by the activity on resume.
    public void b() {
        this.lastFrame = SystemClock.uptimeMillis();
        this.handler.postDelayed(this.frame, FRAME_MILLIS);
    }

    // getSoundManager
    public org.anddev.andengine.a.b.c d() {
        return this.soundManager;
    }

    // getMusicManager
    public org.anddev.andengine.a.a.c e() {
        return this.musicManager;
    }

    // getTextureManager
    public org.anddev.andengine.opengl.c.c f() {
        return this.textureManager;
    }

    // getFontManager
    public org.anddev.andengine.opengl.b.c g() {
        return this.fontManager;
    }

    // stop the frame loop (on pause, and by the game on destroy)
    public void h() {
        this.handler.removeCallbacks(this.frame);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.camera.engineTouch(this.scene, event.getActionMasked(), event.getX(), event.getY(), view.getWidth(), view.getHeight());
        return true;
    }

    public org.anddev.andengine.c.a.b engineCamera() {
        return this.camera;
    }
}
