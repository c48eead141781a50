/*
 * Two-line list cell with a separator underneath. a copies id, line1, line2 and both line
 * listeners from the Hashtable row into its labels and fields and returns itself. The label
 * wrappers forward clicks to whatever listeners the last a call stored. Rows from
 * VehicleListBuilder.buildItems carry exactly these five keys.
 */
package za.co.pelvarix.roadtrip.ui;

import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.t;
import com.codename1.o.u;

import java.util.Hashtable;

public class VehicleSeparatorCell extends j_2 implements com.codename1.o.f.f {
	private String id;
	private t cell;
	private b_2 line1ActionListener = new b_2() {
		public void a(a_2 evt) {}
	};
	private b_2 line2ActionListener = new b_2() {
		public void a(a_2 evt) {}
	};
	private com.codename1.o.b_2 line1Label = new com.codename1.o.b_2();
	private com.codename1.o.b_2 line2Label = new com.codename1.o.b_2();

	public VehicleSeparatorCell(com.codename1.o.j.e theme) {
		line1Label.a_("ListLabelBig");
		line2Label.a_("ListLabelSmall");
		// The wrappers read the listener fields when a click happens, so the values stored by a
		// apply without registering again.
		line1Label.a(new b_2() {
			public void a(a_2 evt) {
				line1ActionListener.a(evt);
			}
		});
		line2Label.a(new b_2() {
			public void a(a_2 evt) {
				line2ActionListener.a(evt);
			}	
		});

		a(new com.codename1.o.e.b_2(2));

		// The anonymous subclass keeps the a() value of the superclass's e() result and fixes the
		// second value at 22.
		j_2 separator = new j_2(new com.codename1.o.e.c_2()) {
            @Override
            protected com.codename1.o.c.a_2 e() {
                com.codename1.o.c.a_2 dimension = super.e();
                return new com.codename1.o.c.a_2(dimension.a(), 22);
            }
        };

		separator.a_("Separator");

        p(line1Label);
        p(line2Label);
		p(separator);
	}

	public h_2 a(u list, Object value, int index, boolean isSelected) {
		id = String.valueOf(((Hashtable) value).get("id"));
		line1Label.b(String.valueOf(((Hashtable) value).get("line1")));
		line2Label.b(String.valueOf(((Hashtable) value).get("line2")));
		// No icon or action-button keys are read, unlike VehicleListCell, so rows need only the
		// two line listeners.
		line1ActionListener = (b_2) ((Hashtable) value).get("line1ActionListener");
		line2ActionListener = (b_2) ((Hashtable) value).get("line2ActionListener");
		return this;
	}

	public h_2 a(u list) {
		return cell;
	}
}
