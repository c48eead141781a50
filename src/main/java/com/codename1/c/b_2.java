package com.codename1.c;

import com.codename1.e.s;
import com.codename1.o.m;
import com.codename1.o.n;
import com.codename1.o.r;

import java.io.InputStream;

/**
 * An encoded image that shows a placeholder image until its data has been read
 * from storage in the background.
 *
 */
public class b_2 extends n {
    private String storageName;
    private r image;
    private byte[] data;
    private byte[] placeholder;
    private boolean loaded;
    private boolean downloading;
    private static final Object LOCK = new Object();
    private boolean usingSuper;
    
    /**
     * The size of the image is taken from the placeholder.
     * 
     * @param storageName the storage entry holding the image data
     * @param placeholder an image to show as a place holder until the real image loads
     */
    private b_2(String storageName, r placeholder) {
        // Width and height are fixed from the placeholder, so a null placeholder fails here.
        super(placeholder.k(), placeholder.l());
        this.storageName = storageName;
        image = placeholder;
    }
    
    protected void b() {
        super.b();
    }
    
    /**
     * {@inheritDoc}
     */
    protected r c() {
        // Until data arrives the placeholder is drawn, and the first such call starts the
        // background read.
        if(data == null) {
            if(!downloading) {
                a();
            }
            return image;
        }
        usingSuper = true;
        return super.c();
    }

    /**
     * {@inheritDoc}
     */
    public byte[] a() {
        if(data != null) {
            return data;
        }
        // LOCK is static, so all instances share one lock, while the downloading flag is per
        // instance.
        synchronized(LOCK) {
            if(downloading) {
                return placeholder;
            }
            downloading = true;
            m.c().b(new Runnable() {
                public void run() {
                    final byte[] d;
                    InputStream iio = null;
                    try {
                        d = new byte[com.codename1.e.h.a().e(storageName)];
                        iio = com.codename1.e.h.a().g(storageName);
                        s.a(iio, d);
                        iio.close();
                        // The result is handed over in a second Runnable instead of being set on
                        // the reading thread.
                        m.c().a(new Runnable() {
                            public void run() {
                                data = d;
                                // b() runs before loaded is set, and usingSuper is reset so d()
                                // reports the new image.
                                b();
                                loaded = true;
                                usingSuper = false;
                            }
                        });
                    } catch(Throwable t) {
                        t.printStackTrace();
                    } finally {
                        // Cleared on failure too, so the next c() call starts another read.
                        downloading = false;
                        s.a((Object) iio);
                    }
                }
            });
        }

        // while a placeholder image is set there is no data yet
        if(image != null) {
            return null;
        }
        return placeholder;
    }

    /**
     * {@inheritDoc}
     */
    public boolean d() {
        // After loading, this returns true until super.c() has been used once, then once more,
        // then false.
        if(loaded) {
            if(usingSuper) {
                loaded = false;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean e() {
        return true;
    }
    
    /**
     * Creates an image based on the storage entry and place holder
     * 
     * @param storageName the storage entry holding the image data
     * @param placeholder an image to show as a place holder until the real image loads
     * @return a new instance
     */
    public static b_2 a(String storageName, r placeholder) {
        return new b_2(storageName, placeholder);
    }
}
