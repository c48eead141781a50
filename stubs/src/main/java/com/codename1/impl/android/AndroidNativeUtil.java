// Stand-in for Codename One's impl.android.AndroidNativeUtil: the current activity and the lifecycle listeners.
package com.codename1.impl.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidNativeUtil {

    static CodenameOneActivity activity;
    private static final List<l> lifecycleListeners = new CopyOnWriteArrayList<>();

    public static CodenameOneActivity getActivity() {
        return activity;
    }

    public static void addLifecycleListener(l listener) {
        // Kept but never called here; Codename One tells them of activity lifecycle events.
        lifecycleListeners.add(listener);
    }
}
