// Stand-in for the SHA-1 digest (Bouncy-Castle-style SHA1Digest): hands on to java.security.MessageDigest.
package b.a.a.a.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a_2 {

    private final MessageDigest digest;

    public a_2() {
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // update(byte[])
    public void a(byte[] in) {
        digest.update(in);
    }

    // doFinal(byte[]): writes the 20-byte hash into out and resets
    public int b(byte[] out) {
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, out, 0, hash.length);
        return hash.length;
    }
}
