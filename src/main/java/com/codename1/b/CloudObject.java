package com.codename1.b;

import com.codename1.e.g;
import com.codename1.e.s;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * An object whose properties are kept in a hashtable and written to a data
 * stream together with its id, priority and version.
 *
 */
public final class CloudObject implements g
{
    /**
     * Static and shared by every object, keyed by property name.
     */
    private static Hashtable<String,c_2> handlers = new Hashtable<String, c_2>();
    private String id;
    private long timestamp;
    private Hashtable properties = new Hashtable();
    private int version;
    private boolean valid = true;
    /**
     * Default 5; written as a single byte, so values outside -128..127 do not survive a round
     * trip.
     */
    private int priority = 5;
    
    /**
     * Defines a custom property for the given key, used when the object holds no value for it
     *
     * @param key the property name
     * @param cp the handler computing the value
     */
    public static void setCustomProperty(String key, c_2 cp) {
        handlers.put(key, cp);
    }

    /**
     * Return the value within the given key
     * 
     * @param name key
     * @return the value for the key
     */
    public Object a(String name){
        Object r = properties.get(name);

        // if no value exists lets check if a handler exists
        if(r == null){
            // A stored value always wins; a handler only fills in a missing key, and its result is
            // not stored.
            c_2 h = handlers.get(name);
            if(h != null){
                r = h.a(this, name);
            }            
        }
        return r;
    }
    
    /**
     * Convenience method that returns a boolean value or null if the value doesn't 
     * exists
     * 
     * @param name key
     * @return boolean value or null
     */
    public Boolean b(String name){
        // Throws ClassCastException when the stored value is not a Boolean.
        return (Boolean)a(name);
    }
    
    /**
     * {@inheritDoc}
     */
    public int a() {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    public void a(DataOutputStream out) throws IOException {
        // Write order must match the read order in a(int, DataInputStream) field for field.
        s.a(id, out);
        out.writeBoolean(valid);
        out.writeByte(c());
        out.writeLong(timestamp);
        out.writeInt(version);
        s.a(properties, out);
    }

    /**
     * {@inheritDoc}
     */
    public String b() {
        return "CloudObject";
    }

    /**
     * {@inheritDoc}
     */
    public void a(int version, DataInputStream in) throws IOException {
        id = s.b(in);
        valid = in.readBoolean();
        priority = in.readByte();
        timestamp = in.readLong();
        this.version = in.readInt();
        properties = (Hashtable)s.a(in);
    }

    /**
     * @return the priority
     */
    public int c()
    {
        return priority;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean equals(Object o){
        if(o instanceof CloudObject){
            CloudObject co = (CloudObject)o;
            // Two objects without id compare by properties; one with and one without an id are
            // never equal.
            if(id == null && co.id == null){
                return properties.equals(co.properties);
            }
            
            if(id != null && co.id != null){
                return id.equals(co.id);
            }            
        }
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public int hashCode(){
        // Every object without id hashes to 0, which keeps equal property-only objects in the same
        // bucket.
        if(id != null){
            return id.hashCode();
        }
        return 0;
    }
}
