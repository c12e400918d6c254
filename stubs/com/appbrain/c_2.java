// Stands in for the AppBrain SDK's entry point (AppBrain): init and the remote settings.
package com.appbrain;

import android.content.Context;

public final class c_2 {
    private static final AppBrainSettings settings = new AppBrainSettings();

    // init
    public static void a(Context context) {
    }

    // getSettings
    public static AppBrainSettings b() {
        return settings;
    }
}
