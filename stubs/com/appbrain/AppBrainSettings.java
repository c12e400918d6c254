// Stands in for the AppBrain SDK's remote settings, which c_2.b() returns; offline, no key has a value.
package com.appbrain;

public final class AppBrainSettings {

    AppBrainSettings() {
    }

    // get(key)
    public String a(String key) {
        return null;
    }
}
