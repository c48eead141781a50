/*
 * Builds the vehicle picker from the vehicles array in Session.userData. buildItems turns each
 * vehicle into a Hashtable row holding an id, line1 (colour, manufacturer and model) and line2
 * (registration), plus one click listener shared by both lines. createList passes the list both
 * the row model and a VehicleSeparatorCell. Clicking a row copies that vehicle's manufacturer,
 * colour, model and registration into the Booking given to the constructor, and then asks the
 * BookingStateMachine to go back.
 */
package za.co.pelvarix.roadtrip;

import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.m;
import com.codename1.o.u;

import java.util.Hashtable;
import java.util.Vector;

import forms.BookingStateMachine;
import za.co.pelvarix.roadtrip.model.Booking;
import za.co.pelvarix.roadtrip.model.Colour;
import za.co.pelvarix.roadtrip.model.Manufacturer;
import za.co.pelvarix.roadtrip.ui.VehicleSeparatorCell;

public class VehicleListBuilder {
	private final BookingStateMachine stateMachine;
	private final Booking booking;
	
	public VehicleListBuilder(BookingStateMachine stateMachine, Booking booking) {
		this.stateMachine = stateMachine;
		this.booking = booking;
	}
	
	public u createList() {
		final u mycars = new u();
        mycars.a_("MyList");
        VehicleSeparatorCell separator = new VehicleSeparatorCell(RoadTripApp.theme);

        mycars.a(buildItems());
		mycars.a(separator);

		return mycars;
	}

	private com.codename1.o.f.d_2 buildItems() {
		final Vector vector = new Vector();

        try {
            // The vehicles array is looked up again for the bound and for each element. If any
            // lookup throws a.a.a.a.b_2, the loop stops, the trace is printed, and the rows built
            // so far are still returned.
            for (int i = 0; i < Session.userData.d("vehicles").a(); i++) {
                final a.a.a.a.c_2 vehicle = Session.userData.d("vehicles").b(i);
                b_2 listener = new b_2() {
                    @Override
                    public void a(a_2 evt) {
                        try {
                            // Manufacturer and colour are read before any setter runs. If a later
                            // lookup such as model fails, the fields already set on the Booking
                            // stay set and the trace is printed.
                            Manufacturer manufacturer = new Manufacturer(vehicle.e("rtpManufacturer").f("id"), vehicle.e("rtpManufacturer").f("manufacturerDescription"));
                            Colour colour = new Colour(vehicle.e("rtpColour").f("id"), vehicle.e("rtpColour").f("colourDescription"));
                            booking.setManufacturer(manufacturer);
                            booking.setModel(vehicle.f("model"));
                            booking.setColour(colour);
                            booking.setRegistration(vehicle.f("registration"));
                        } catch (a.a.a.a.b_2 ex) {
                            ex.printStackTrace();
                        } finally {
                            // goBack sits in finally, so it is requested even when reading the
                            // vehicle fails. It is handed to m.c().a as a Runnable rather than
                            // called directly.
                            m.c().a(new Runnable() {
                                @Override
                                public void run() {
                                    stateMachine.goBack();
                                }
                            });
                        }
                    }
                };

                Hashtable item = new Hashtable();
				item.put("id", vehicle.f("id"));
				// e.g. "Red Ford Fiesta"
				item.put("line1", vehicle.e("rtpColour").f("colourDescription") + " " + vehicle.e("rtpManufacturer").f("manufacturerDescription") + " " + vehicle.f("model"));
				item.put("line2", vehicle.f("registration"));
				// The same listener object serves both lines, so tapping either line has the same
				// effect.
				item.put("line1ActionListener", listener);
				item.put("line2ActionListener", listener);

                vector.add(item);
            }
        } catch (a.a.a.a.b_2 ex) {
            ex.printStackTrace();
        }
		return new com.codename1.o.f.d_2(vector);
	}
}
