// Stands in for AndEngine's EngineOptions; only the camera is kept, the switches have no effect here.
package org.anddev.andengine.c.c;

public class a_2 {
    // ScreenOrientation
    public enum a {
        LANDSCAPE
    }

    private final org.anddev.andengine.c.a.b camera;
    private final b renderOptions = new b();
    private final c touchOptions = new c();

    public a_2(a orientation, org.anddev.andengine.c.c.a.c resolutionPolicy, org.anddev.andengine.c.a.b camera) {
        this.camera = camera;
    }

    // setWakeLockOptions
    public void a(d wakeLockOptions) {
    }

    // getRenderOptions
    public b a() {
        return this.renderOptions;
    }

    // getTouchOptions
    public c b() {
        return this.touchOptions;
    }

    // getCamera
    public org.anddev.andengine.c.a.b c() {
        return this.camera;
    }

    // setNeedsSound(true)
    public void i() {
    }

    // setNeedsMusic(true)
    public void k() {
    }
}
