// Stand-in for an unnamed Codename One class (obfuscated com.codename1.l.j): type only, no members are used.
package com.codename1.l;

public class j {
}
