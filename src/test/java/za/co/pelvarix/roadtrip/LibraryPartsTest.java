/*
 * Exercises the project's own parts as a caller would, checking what the tests expect of
 * CloudObject and of a_2, b_2 and c_2. The first test covers CloudObject: its stream form, a
 * computed property and its equality rules. The next two cover a_2 and b_2 reading named entries,
 * and the last covers c_2 tinting a form, showing a dialog and rotating an image on each paint.
 * The @Before and @After methods frame every test. The private helpers build the inputs:
 * externalized writes the stream form, internalized reads it into a fresh object, store and stored
 * write and read named entries, and image returns a fixed-size stub.
 */
package za.co.pelvarix.roadtrip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.codename1.b.CloudObject;
import com.codename1.c.a_2;
import com.codename1.c.b_2;
import com.codename1.c.c_2;
import com.codename1.e.h;
import com.codename1.e.s;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.q;
import com.codename1.o.r;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The project's own Codename One parts (com.codename1.b, .c), called as a caller would; plain JUnit, no Android needed.
public class LibraryPartsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Runs before each test and passes the temporary folder's path under the key cn1.storage.dir.
     * TemporaryFolder gives every test its own new folder and deletes it afterwards.
     */
    @Before
    public void storageInATempFolder() {
        m.c().b("cn1.storage.dir", dir.getRoot().getPath());
    }

    @After
    public void resetDisplay() {
        m.c().b("cn1.storage.dir", null);
        m.c().setCurrent(null);
        m.a();
    }

    @Test
    public void cloudObjectKeepsItsFieldsAndComparesByIdElseProperties() throws IOException {
        Hashtable<String, Object> props = new Hashtable<>();
        props.put("name", "Sipho");
        props.put("active", Boolean.TRUE);
        // stored holds id obj-1, validity false, priority 7, time 1234, version 3 and the two
        // properties. The 7 is what c() returns below.
        byte[] stored = externalized("obj-1", false, 7, 1234L, 3, props);
        CloudObject obj = internalized(stored);
        assertEquals("Sipho", obj.a("name"));
        assertEquals(Boolean.TRUE, obj.b("active"));
        assertEquals(7, obj.c());
        // Writing the read object back must give the very same bytes. This pins externalized's
        // field order to the order CloudObject writes itself.
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        obj.a(new DataOutputStream(again));
        assertArrayEquals(stored, again.toByteArray());

        // fullName is not among the stored properties, so it is null. Once the static
        // setCustomProperty registers the lambda, the same obj builds Sipho Dlamini from its
        // stored name.
        assertNull(obj.a("fullName"));
        CloudObject.setCustomProperty("fullName", (o, key) -> o.a("name") + " Dlamini");
        assertEquals("Sipho Dlamini", obj.a("fullName"));

        // This object has the same id obj-1, but every other field differs. It is still equal to
        // obj and has the same hash code, so the id alone decides.
        CloudObject sameId = internalized(externalized("obj-1", true, 5, 0L, 1, new Hashtable<>()));
        assertEquals(obj, sameId);
        assertEquals(obj.hashCode(), sameId.hashCode());
        // With a null id the comparison falls to the properties. The object is not equal to obj,
        // which has an id. Two null-id objects with the same properties are equal even though
        // validity, priority, time and version differ. An empty table breaks that equality.
        CloudObject noId = internalized(externalized(null, true, 7, 1234L, 3, props));
        assertNotEquals(obj, noId);
        assertEquals(noId, internalized(externalized(null, false, 1, 9L, 9, props)));
        assertNotEquals(noId, internalized(externalized(null, true, 7, 1234L, 3, new Hashtable<>())));
    }

    @Test
    public void storageImageStoresStreamDataAndReadsANamedEntryOnFirstUseOnly() throws IOException {
        // a_2.a gets a stream and the sizes 40 by 30. The test expects the stream's three bytes
        // under logo straight afterwards, the same bytes from a(), and 40 from k().
        a_2 created = a_2.a("logo", new ByteArrayInputStream(new byte[] {1, 2, 3}), 40, 30);
        assertArrayEquals(new byte[] {1, 2, 3}, stored("logo"));
        assertArrayEquals(new byte[] {1, 2, 3}, created.a());
        assertEquals(40, created.k());

        // This one is made before any photo entry exists. The first a() finds {5, 6}, and after
        // the entry is overwritten with {7}, a() still gives {5, 6}. So the entry is read on first
        // use only.
        a_2 named = a_2.a("photo", 20, 10);
        store("photo", new byte[] {5, 6});
        assertArrayEquals(new byte[] {5, 6}, named.a());
        store("photo", new byte[] {7});
        assertArrayEquals(new byte[] {5, 6}, named.a());
    }

    @Test
    public void storageImageAsyncShowsThePlaceholderUntilTheBackgroundReadCompletes() throws Exception {
        m.a(new Object());
        store("avatar", new byte[] {9, 8, 7});
        // The placeholder is 40 by 30, so l() gives 30 while a() is still null because the
        // background read has not finished.
        b_2 img = b_2.a("avatar", image(40, 30, new ArrayList<>()));
        assertEquals(30, img.l());
        assertNull(img.a());
        // Polls d() every 10 ms for up to five seconds. On timeout the loop simply ends and the
        // assertion below fails, so the test does not hang.
        long end = System.currentTimeMillis() + 5000;
        while (!img.d() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertArrayEquals(new byte[] {9, 8, 7}, img.a());
    }

    @Test
    public void infiniteProgressTintsTheFormShowsInADialogAndRotatesOnEachPaint() {
        p form = new p();
        form.bH();
        List<Integer> angles = new ArrayList<>();
        c_2 progress = new c_2();
        // The stub adds the degrees of each rotation asked of it to angles.
        progress.a("animation", image(40, 30, angles));
        // The padding values 2, 5, 3 and 5 at indexes 0 to 3 feed the size and the draw position
        // asserted below.
        progress.aJ().setPadding(0, 2);
        progress.aJ().setPadding(1, 5);
        progress.aJ().setPadding(2, 3);
        progress.aJ().setPadding(3, 5);

        // a_() returns the dialog. The test expects the form to be tinted 0x90000000, and expects
        // the same dialog from both m.c().x() and progress.ag().
        l dialog = progress.a_();
        assertEquals(0x90000000, form.getTintColor());
        assertSame(dialog, m.c().x());
        assertSame(dialog, progress.ag());
        // Width 50 is the image's 40 plus the 5 at index 1 and the 5 at index 3. Height 35 is 30
        // plus the 2 at index 0 and the 3 at index 2.
        assertEquals(50, progress.getPreferredSize().a());
        assertEquals(35, progress.getPreferredSize().getHeight());

        List<String> drawn = new ArrayList<>();
        // Records only the x,y position of each a(r, int, int) draw.
        q g = new q() {
            public void a(r img, int x, int y) {
                drawn.add(x + "," + y);
            }
        };
        // There are two paints. The rotation grows by 16 degrees each time, giving 16 and then 32.
        // Both draws land at x 5, y 2, which are the paddings at indexes 1 and 0.
        progress.a(g);
        progress.a(g);
        assertEquals(List.of(16, 32), angles);
        assertEquals(List.of("5,2", "5,2"), drawn);
    }

    // an image of the given size that notes each rotation asked of it
    private static r image(int w, int h, List<Integer> rotations) {
        // a(int) returns the same stub, so the rotated image keeps its size and goes on recording.
        return new r() {
            public int k() {
                return w;
            }

            public int l() {
                return h;
            }

            public r a(int degrees) {
                rotations.add(degrees);
                return this;
            }
        };
    }

    // CloudObject's stream form: id, validity, priority, timestamp, version, properties
    private static byte[] externalized(String id, boolean valid, int priority, long time, int version,
            Hashtable<String, Object> props) throws IOException {
        // The write order must match what CloudObject reads, and the byte-for-byte round trip in
        // the first test holds it to that. writeByte keeps only the low eight bits of priority.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        s.a(id, out);
        out.writeBoolean(valid);
        out.writeByte(priority);
        out.writeLong(time);
        out.writeInt(version);
        s.a(props, out);
        return bytes.toByteArray();
    }

    private static CloudObject internalized(byte[] data) throws IOException {
        CloudObject obj = new CloudObject();
        // Each call fills a new object, so every internalized result stands alone.
        obj.a(1, new DataInputStream(new ByteArrayInputStream(data)));
        return obj;
    }

    private static void store(String name, byte[] data) throws IOException {
        // try-with-resources closes the stream even if write throws.
        try (OutputStream out = h.a().f(name)) {
            out.write(data);
        }
    }

    private static byte[] stored(String name) throws IOException {
        // readAllBytes reads until the end of the stream.
        try (InputStream in = h.a().g(name)) {
            return in.readAllBytes();
        }
    }
}
