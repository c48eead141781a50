/*
 * List cell with two text labels and an icon button in a grid, followed by a separator. a fills
 * these shared widgets from the row value and returns this same instance. Clicks on the labels and
 * the button go through fixed wrapper listeners to whichever delegates the last a call stored, so
 * each row's Hashtable decides what a click does. The value must be a Hashtable carrying the keys
 * that BookingListModel.createRow writes.
 */
package za.co.pelvarix.roadtrip.ui;

import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.h_2;
import com.codename1.o.j_2;
import com.codename1.o.r;
import com.codename1.o.t;
import com.codename1.o.u;

import java.util.Hashtable;

public class VehicleListCell extends j_2 implements com.codename1.o.f.f {
	/**
	* Unique id of this data item
	*/
	private String id;
	private t cell;
	/**
	 * No-op defaults let the wrappers be called before the first a call has stored real listeners.
	 */
	private b_2 line1ActionListener = new b_2() {
		public void a(a_2 evt) {}
	};
	private b_2 line2ActionListener = new b_2() {
		public void a(a_2 evt) {}
	};
	private com.codename1.o.b_2 iconButton;
	private b_2 actionButtonListener = new b_2() {
		public void a(a_2 evt) {}
	};
	private com.codename1.o.b_2 line1Label = new com.codename1.o.b_2();
	private com.codename1.o.b_2 line2Label = new com.codename1.o.b_2();
	
	public VehicleListCell(com.codename1.o.j.e theme){
        iconButton = new com.codename1.o.b_2();
		line1Label.a_("ListLabelBig");
		line2Label.a_("ListLabelSmall");
		// The wrapper reads the field at click time, so reassigning the field in a takes effect
		// without registering listeners again.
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
		iconButton.a_("ActionButton");
		iconButton.a(new b_2() {
			public void a(a_2 evt) {
				actionButtonListener.a(evt);
			}	
		});
		j_2 leftSide = new j_2(new com.codename1.o.e.b_2(2));
		leftSide.a_("InfoContainer");
		leftSide.p(line1Label);
		leftSide.p(line2Label);
		a(new com.codename1.o.e.b_2(2));
		a_("InfoContainer");
		j_2 grid = new j_2(new com.codename1.o.i.c_2(1, 2));
		grid.a_("InfoContainer");
		// A fresh constraint comes from grid.H() for each child. The text side gets c(86), and the
		// button gets e(3) with c(14).
		com.codename1.o.i.c_2.a_2 constraint = ((com.codename1.o.i.c_2)grid.H()).f();
		constraint.c(86);
		grid.a(constraint, leftSide);
		constraint = ((com.codename1.o.i.c_2)grid.H()).f();
		constraint.e(3);
		constraint.c(14);
		grid.a(constraint, iconButton);
		j_2 separator = new j_2(new com.codename1.o.e.c_2());
		separator.a_("Separator");
		separator.m(22);
		p(grid);
		p(separator);
	}
	
	public h_2 a(u list, Object value, int index, boolean isSelected) {
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		id = String.valueOf(((Hashtable)value).get("id"));
		line1Label.b(String.valueOf(((Hashtable)value).get("line1")));
		line2Label.b(String.valueOf(((Hashtable)value).get("line2")));
		// Every row needs line1ActionListener, line2ActionListener and actionButtonActionListener
		// entries, because the wrappers call whatever object is stored here.
		line1ActionListener = (b_2)((Hashtable)value).get("line1ActionListener");
		line2ActionListener = (b_2)((Hashtable)value).get("line2ActionListener");
		iconButton.d((r)((Hashtable)value).get("icon"));
		actionButtonListener = (b_2)((Hashtable)value).get("actionButtonActionListener");
		return this;
	}
	
	public h_2 a(u list) {
		return cell;
	}
}
