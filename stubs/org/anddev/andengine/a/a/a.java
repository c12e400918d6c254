// Stands in for AndEngine's Music: play state only, no audio output.
package org.anddev.andengine.a.a;

import java.util.ArrayList;
import java.util.List;

public class a {
    /**
     * engineAll has no counterpart in AndEngine's Music; every player made through the constructor
     * stays listed, even after release.
     */
    public static final List<a> engineAll = new ArrayList<>();

    private final String assetPath;
    private boolean playing;
    private boolean looping;
    private boolean released;

    a(String assetPath) {
        this.assetPath = assetPath;
        engineAll.add(this);
    }

    // release
    public void f() {
        this.playing = false;
        this.released = true;
    }

    // isPlaying
    public boolean g() {
        return this.playing;
    }

    // play: a released player refuses, as MediaPlayer does.
    public void h() {
        if (this.released) {
            throw new IllegalStateException("released: " + this.assetPath);
        }
        this.playing = true;
    }

    // pause
    public void j() {
        this.playing = false;
    }

    // setLooping(true)
    public void k() {
        this.looping = true;
    }

    // stop
    public void l() {
        this.playing = false;
    }

    public String engineAssetPath() {
        return this.assetPath;
    }
}
