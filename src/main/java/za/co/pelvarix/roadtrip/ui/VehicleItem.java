/*
 * Holds an id, a description and the underlying a.a.a.a.c_2 vehicle. toString returns the
 * description, so converting an item to a string yields that text.
 */
package za.co.pelvarix.roadtrip.ui;

public class VehicleItem {
    private String id;
    private String description;
    private a.a.a.a.c_2 vehicle;

    public VehicleItem(String id, String description, a.a.a.a.c_2 vehicle) {
        this.id = id;
        this.description = description;
        this.vehicle = vehicle;
    }

    public String getDescription() {
        return description;
    }

    public String toString() {
        return getDescription();
    }

    public a.a.a.a.c_2 getVehicle() {
        return vehicle;
    }
}
