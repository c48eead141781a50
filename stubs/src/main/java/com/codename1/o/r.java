// Stand-in for Codename One's ui.Image (obfuscated com.codename1.o.r): only a size; no pixels.
package com.codename1.o;

public class r {

    int width;
    int height;

    protected r() {
    }

    static r sized(int width, int height) {
        r img = new r();
        img.width = width;
        img.height = height;
        return img;
    }

    // getWidth() / getHeight()
    public int k() {
        return width;
    }

    public int l() {
        return height;
    }

    // rotate(int degrees): the bounding box of the turned image
    public r a(int degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.abs(Math.cos(rad));
        double sin = Math.abs(Math.sin(rad));
        return sized((int) Math.round(k() * cos + l() * sin), (int) Math.round(k() * sin + l() * cos));
    }

    // scaledWidth(int): keeps the aspect ratio
    public r c(int width) {
        return sized(width, k() == 0 ? 0 : l() * width / k());
    }

    // animate() / isAnimation()
    public boolean d() {
        return false;
    }

    public boolean e() {
        return false;
    }
}
