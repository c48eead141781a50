/*
 * Builds a list of the member's saved credit cards from Session.userData, drawn with the
 * VehicleSeparatorCell renderer.
 */
package za.co.pelvarix.roadtrip;

import com.codename1.o.u;

import java.util.Hashtable;
import java.util.Vector;

import za.co.pelvarix.roadtrip.ui.VehicleSeparatorCell;

public class CreditCardManager {

    public u createCreditCardList() {
        final u list = new u<>();

        list.a_("MyList");
        
        VehicleSeparatorCell vehicleSeparatorCell = new VehicleSeparatorCell(RoadTripApp.theme);
        
        list.a(buildCreditCardItems());
        list.a(vehicleSeparatorCell);

        return list;
    }

    /**
     * Turns each "creditcards" entry into a Hashtable with "id", with "line1" from
     * "payvaultData1", and with "line2" as the localised "expires" label plus the expiry date. A
     * read error is logged, and the cards gathered so far are still returned.
     */
    private com.codename1.o.f.d_2 buildCreditCardItems() {
        Vector items = new Vector();
        
        try {
            for (int i = 0; i < Session.userData.d("creditcards").a(); i++) {
                a.a.a.a.c_2 tempData = Session.userData.d("creditcards").b(i);
                Hashtable item = new Hashtable();
                
                item.put("id", tempData.f("id"));
                item.put("line1", tempData.f("payvaultData1"));
                item.put("line2", RoadTripApp.strings.get("expires") + ": " + tempData.f("cardExpiryDate"));
                
                items.add(item);
            }
        } catch (a.a.a.a.b_2 ex) {
            com.codename1.e.l.a(ex.getMessage(), 3);
        }

        return new com.codename1.o.f.d_2(items);
    }
}
