package com.codename1.c;

import com.codename1.e.s;
import com.codename1.o.n;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An encoded image whose data is read from a storage entry on demand and
 * optionally cached.
 *
 */
public class a_2 extends n {
    private byte[] data;
    private String name;
    private boolean cache;
    
    private a_2(String name, int width, int height, boolean cache) {
        super(width, height);
        this.name = name;
        this.cache = cache;
    }

    /**
     * {@inheritDoc}
     */
    public byte[] a() {
        // With caching off data stays null, so every call reads the storage entry again.
        if(data == null) {
            InputStream i = null;
            try {
                byte[] da = new byte[com.codename1.e.h.a().e(name)];
                i = com.codename1.e.h.a().g(name);
                s.a(i, da);
                if(cache) {
                    data = da;
                }
                return da;
            } catch(IOException err) {
                // A read failure is only printed; the method then returns null.
                err.printStackTrace();
            } finally {
                // Runs on both paths, also when the stream never opened and i is still null.
                s.a((Object) i);
            }
            return null;
        }
        return data;
    }
    
    /**
     * Creates a storage image of the given size for the given storage entry; the
     * data is loaded on demand and cached
     * 
     * @param storageName the file name in the storage
     * @param width the image width
     * @param height the image height
     * @return the new image
     */
    public static a_2 a(String storageName, int width, int height) {
        // Always caches; nothing is read from storage until a() is first called.
        return new a_2(storageName, width, height, true);
    }

    /**
     * Decodes an image from the input stream, writes its data to the given storage
     * entry and returns a storage image holding that data
     * 
     * @param storageName the file name in the storage
     * @param input the image data
     * @param width the image width
     * @param height the image height
     * @return the new image
     */
    public static a_2 a(String storageName, InputStream input, int width, int height) throws IOException {
        n img = n.a(input);
        // Caching is on, so the data set next is returned later without reading storage.
        a_2 i = new a_2(storageName, width, height, true);
        i.data = img.a();
        
        OutputStream o = com.codename1.e.h.a().f(storageName);
        try {
            o.write(i.data);
        } finally {
            o.close();
        }
        
        return i;
    }    
}
