package com.codename1.c;

import com.codename1.o.h_2;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.q;
import com.codename1.o.r;

/**
 * A component that paints a rotating image, taken from the theme entry
 * "infiniteImage" unless one is set as the "animation" property.
 *
 */
public class c_2 extends h_2 {
    private r animation;
    private int rotation = 0;
    private int backgroundColor = 0x90000000;
    private int frame;
    /**
     * Rotated images are cached per angle; with steps of 16 there are at most 45 distinct angles.
     */
    private com.codename1.o.j.h<Integer, r> cache = new com.codename1.o.j.h<Integer, r>();
    
    /**
     * Creates the component with the "InfiniteProgress" style id
     */
    public c_2() {
        a_("InfiniteProgress");
    }
    
    /**
     * Tints the current form and returns a container that holds this
     * component in its center.
     */
    public l a_() {
        p form = m.c().x();
        // When x() returns null a new p is built and prepared, so the tint below always has a
        // target.
        if(form == null) {
            form = new p();
            form.bH();
        }
        form.cu();
        form.f(backgroundColor);
        l layered = new l();
        layered.c("Container");
        layered.a(new com.codename1.o.e.a_2());
        layered.a((Object) "Center", this);
        layered.a(com.codename1.o.a.c_2.c());
        layered.b(com.codename1.o.a.c_2.c());
        layered.b("Center", false);
        return layered;
    }

    /**
     * {@inheritDoc}
     */
    protected void b() {
        super.b();
        // The theme entry is used only when no image was set through the animation property.
        if(animation == null) {
            animation = com.codename1.o.g.e.a().d("infiniteImage");
        }
        // Registered here and removed again in c(); the two calls must stay paired.
        aD().a(this);
    }

    /**
     * {@inheritDoc}
     */
    protected void c() {
        super.c();
        aD().d(this);
    }

    /**
     * {@inheritDoc}
     */
    public boolean d() {
        boolean b = super.d();
        // frame starts at 0, so frames 0, 4, 8 and so on always return true.
        if(b || frame % 4 == 0) {
            // repaint at least on every fourth frame
            b = true;
        }
            
        frame++;
        return b;
    }

    /**
     * The preferred size for this component uses the size of the animation
     * 
     * @return {@inheritDoc}
     */
    protected com.codename1.o.c.a_2 e() {
        if(animation == null) {
            animation = com.codename1.o.g.e.a().d("infiniteImage");
        }
        if(animation == null) {
            // Fixed 100 by 100 size when neither property nor theme supplies an image.
            return new com.codename1.o.c.a_2(100, 100);
        }
        com.codename1.o.g.d_2 style = aJ();
        // Image size plus i(1) and i(3) across, i(0) and i(2) down; e.g. 40 with 5 and 5 gives 50.
        return new com.codename1.o.c.a_2(animation.k() + style.i(1) + style.i(3), style.i(0) + animation.l() + style.i(2));
    }
    
    /**
     * {@inheritDoc}
     */
    public void a(q g) {
        super.a(g);
        if(animation != null) {
            // Each paint adds 16, so angles run 16, 32, ... 352, 8, 24 and repeat after 45 paints.
            rotation += 16;
            int angle = rotation % 360;
            com.codename1.o.g.d_2 style = aJ();
            r cr = cache.get(angle);
            if(cr == null) {
                cr = animation.a(angle);
                cache.put(angle, cr);
            }
            // Offset by the same i(1) and i(0) that e() adds to the size.
            g.a(cr, R() + style.i(1), S() + style.i(0));
        }
    }

    /**
     * {@inheritDoc}
     */
    public String[] f() {
        // Names and types line up by position with g().
        return new String[] {
            "animation"
        };
    }

    /**
     * {@inheritDoc}
     */
    public Class[] g() {
        return new Class[] {
            r.class
        };
    }

    /**
     * {@inheritDoc}
     */
    public String a(String name, Object value) {
        // An image set here takes precedence; b() and e() fall back to the theme only when it is
        // null.
        if(name.equals("animation")) {
            animation = (r)value;
            return null;
        }
        return super.a(name, value);
    }
}
