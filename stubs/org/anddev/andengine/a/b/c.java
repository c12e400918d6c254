// Stands in for AndEngine's SoundManager; the sounds themselves are not tracked.
package org.anddev.andengine.a.b;

public class c {
    private float masterVolume = 1f;

    /**
     * The stream limit is ignored; nothing here caps simultaneous plays.
     */
    public c(int maxSimultaneousStreams) {
    }

    // setMasterVolume
    public void a(float volume) {
        this.masterVolume = volume;
    }
}
