// Stand-in for Codename One's impl.android.LifecycleListener (obfuscated com.codename1.impl.android.l): type only.
package com.codename1.impl.android;

public interface l {
}
