// Stand-in for Codename One's push.PushCallback (obfuscated com.codename1.m.a_2): type only.
package com.codename1.m;

public interface a_2 {
}
