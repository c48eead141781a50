// Stand-in for Codename One's location.AndroidLocationPlayServiceManager: a lifecycle listener that does nothing.
package com.codename1.location;

public class AndroidLocationPlayServiceManager implements com.codename1.impl.android.l {

    private static final AndroidLocationPlayServiceManager instance = new AndroidLocationPlayServiceManager();

    private AndroidLocationPlayServiceManager() {
    }

    public static AndroidLocationPlayServiceManager getInstance() {
        return instance;
    }
}
