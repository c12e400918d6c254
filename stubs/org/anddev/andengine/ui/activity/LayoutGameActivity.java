// Stands in for AndEngine's LayoutGameActivity (with BaseGameActivity): engine set-up, layout, lifecycle.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class LayoutGameActivity extends Activity {
    protected org.anddev.andengine.c.a_2 a_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.a_4 = this.a();
        this.j();
        // Resources and scene load straight from onCreate, unlike AndEngine, which defers loading
        // to the first resume with window focus and does it only once.
        this.b();
        this.a_4.a(this.c());
        this.d();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.a_4.b();
        this.i();
    }

    @Override
    protected void onPause() {
        this.a_4.h();
        super.onPause();
    }

    // onLoadEngine
    public abstract org.anddev.andengine.c.a_2 a();

    // onLoadResources
    public abstract void b();

    // onLoadScene
    public abstract org.anddev.andengine.d.c.b c();

    // onLoadComplete
    public abstract void d();

    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    // onResumeGame: the frame loop is already running.
    public void i() {
    }

    // onSetContentView: touches on the render view go to the engine.
    protected void j() {
        this.setContentView(this.getLayoutID());
        this.findViewById(this.getRenderSurfaceViewID()).setOnTouchListener(this.a_4);
    }

    // runOnUpdateThread
    public void a(Runnable task) {
        this.a_4.a(task);
    }

    // onUnloadResources: the engine's sound manager holds no sounds (the game keeps its own), so only music is released.
    public void e() {
        this.a_4.e().c();
    }

    // getEngine
    public org.anddev.andengine.c.a_2 f() {
        return this.a_4;
    }

    // getTextureManager
    public org.anddev.andengine.opengl.c.c g() {
        return this.a_4.f();
    }

    // getMusicManager
    public org.anddev.andengine.a.a.c h() {
        return this.a_4.e();
    }

    // the camera given to the engine options
    public org.anddev.andengine.c.a.c k() {
        return (org.anddev.andengine.c.a.c) this.a_4.engineCamera();
    }
}
