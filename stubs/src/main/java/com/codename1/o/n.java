// Stand-in for Codename One's ui.EncodedImage (obfuscated com.codename1.o.n): keeps the encoded bytes; the size
// is read with javax.imageio (1x1 when unreadable).
package com.codename1.o;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class n extends r {

    private byte[] data;

    protected n(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // create(byte[])
    public static n a(byte[] data) {
        int w = 1;
        int h = 1;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (IOException e) {
            // unreadable: 1x1
        }
        n out = new n(w, h);
        out.data = data;
        return out;
    }

    // create(InputStream)
    public static n a(InputStream in) throws IOException {
        return a(in.readAllBytes());
    }

    // createFromImage(Image, boolean jpeg): an EncodedImage is returned as is, any other image is encoded
    public static n a(r img, boolean jpeg) {
        if (img instanceof n encoded) {
            return encoded;
        }
        n out = new n(img.k(), img.l());
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Encodes a blank image of that size, not the source pixels; Codename One encodes the
            // image's own pixels.
            BufferedImage blank = new BufferedImage(Math.max(img.k(), 1), Math.max(img.l(), 1), BufferedImage.TYPE_INT_RGB);
            ImageIO.write(blank, jpeg ? "jpg" : "png", bytes);
            out.data = bytes.toByteArray();
        } catch (IOException e) {
            out.data = new byte[0];
        }
        return out;
    }

    // getImageData()
    public byte[] a() {
        return data;
    }

    // resetCache()
    protected void b() {
    }

    // getInternal(): the decoded image
    protected r c() {
        return this;
    }
}
