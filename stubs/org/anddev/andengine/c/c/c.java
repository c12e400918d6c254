// Stands in for AndEngine's TouchOptions.
package org.anddev.andengine.c.c;

public class c {
    // a touch switch (for example enableRunOnUpdateThread); touches already arrive on the main thread
    public void b() {
    }
}
