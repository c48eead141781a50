// Stand-in for Codename One's io.Externalizable (obfuscated com.codename1.e.g).
package com.codename1.e;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface g {

    // getVersion()
    int a();

    // externalize(DataOutputStream)
    void a(DataOutputStream out) throws IOException;

    // getObjectId()
    String b();

    // internalize(int, DataInputStream)
    void a(int version, DataInputStream in) throws IOException;
}
