// Stands in for AndEngine's MusicManager: master volume and the music created through it.
package org.anddev.andengine.a.a;

import java.util.ArrayList;

public class c {
    private final ArrayList<a> music = new ArrayList<>();
    private float masterVolume = 1f;

    void add(a track) {
        this.music.add(track);
    }

    // getMasterVolume
    public float a() {
        return this.masterVolume;
    }

    // setMasterVolume
    public void a(float volume) {
        // Only stored here, whereas AndEngine also hands the new master volume on to every managed
        // track.
        this.masterVolume = volume;
    }

    // remove
    public void b(a track) {
        this.music.remove(track);
    }

    // releaseAll
    public void c() {
        for (a track : this.music) {
            track.f();
        }
        this.music.clear();
    }
}
