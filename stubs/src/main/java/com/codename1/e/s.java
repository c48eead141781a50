// Stand-in for Codename One's io.Util (obfuscated com.codename1.e.s): stream helpers and a small
// self-describing object format (a type tag, then the value).
package com.codename1.e;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class s {

    private static final int NULL = 0, STRING = 1, INTEGER = 2, LONG = 3, DOUBLE = 4, BOOLEAN = 5,
            BYTES = 6, HASHTABLE = 7, VECTOR = 8;

    private s() {
    }

    // readToString(InputStream): the whole stream as UTF-8 text
    public static String a(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    // readFully(InputStream, byte[])
    public static void a(InputStream in, byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            int n = in.read(b, off, b.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }

    // cleanup(Object): closes quietly
    public static void a(Object o) {
        if (o instanceof Closeable) {
            try {
                ((Closeable) o).close();
            } catch (IOException ignored) {
            }
        }
    }

    // writeUTF(String, DataOutputStream): a null flag, then the text
    public static void a(String s, DataOutputStream out) throws IOException {
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }

    // readUTF(DataInputStream)
    public static String b(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    // writeObject(Object, DataOutputStream)
    public static void a(Object o, DataOutputStream out) throws IOException {
        // One-byte type tags are written here, and any type not listed throws; Codename One's Util
        // writes type names and also handles Externalizable objects, so data written by one cannot
        // be read by the other.
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof String) {
            byte[] b = ((String) o).getBytes(StandardCharsets.UTF_8);
            out.writeByte(STRING);
            out.writeInt(b.length);
            out.write(b);
        } else if (o instanceof Integer) {
            out.writeByte(INTEGER);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) o).length);
            out.write((byte[]) o);
        } else if (o instanceof Hashtable) {
            Hashtable<?, ?> t = (Hashtable<?, ?>) o;
            out.writeByte(HASHTABLE);
            out.writeInt(t.size());
            for (Map.Entry<?, ?> e : t.entrySet()) {
                a(e.getKey(), out);
                a(e.getValue(), out);
            }
        } else if (o instanceof Vector) {
            Vector<?> v = (Vector<?>) o;
            out.writeByte(VECTOR);
            out.writeInt(v.size());
            for (Object e : v) {
                a(e, out);
            }
        } else {
            throw new IOException("Cannot write object of " + o.getClass());
        }
    }

    // readObject(DataInputStream)
    public static Object a(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case STRING: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return new String(b, StandardCharsets.UTF_8);
            }
            case INTEGER:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case BOOLEAN:
                return in.readBoolean();
            case BYTES: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case HASHTABLE: {
                int n = in.readInt();
                Hashtable<Object, Object> t = new Hashtable<>();
                for (int i = 0; i < n; i++) {
                    Object key = a(in);
                    t.put(key, a(in));
                }
                return t;
            }
            case VECTOR: {
                int n = in.readInt();
                Vector<Object> v = new Vector<>();
                for (int i = 0; i < n; i++) {
                    v.add(a(in));
                }
                return v;
            }
            default:
                throw new IOException("Unknown object tag " + tag);
        }
    }
}
