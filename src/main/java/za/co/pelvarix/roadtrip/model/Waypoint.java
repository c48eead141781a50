/*
 * One stop of a route, with a description, address, city, coordinates, position in the route and
 * distance. toJson writes these out with the city nested under rtpCity.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import com.codename1.p.d_2;

public class Waypoint {

	private String waypointId;
	/**
	 * Text fields default to empty strings and the coordinates and distance default to zero, so a
	 * waypoint from the no-argument constructor already has these values; the id, city and order
	 * stay null.
	 */
	private String description = "";
	private String address = "";
	private City city = null;
	private Double latitude = 0.0;
	private Double longitude = 0.0;
	/**
	 * Booking.findWaypointOrderTwo compares this value with 2, and that unboxing throws if the
	 * value is null.
	 */
	private Integer waypointOrder;	
	private Integer distance = 0;
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	
	public Waypoint() {
		
	}
	
	public Waypoint(
		String waypointId,
		String description, String address,
		City city,
		Double latitude,
		Double longitude,
		Integer waypointOrder,
		Integer distance) {
		
		this.waypointId = waypointId;
		this.description = description;
		this.address = address;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
		this.waypointOrder = waypointOrder;
		this.distance = distance;
	}
	
	
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getWaypointOrder() {
		return waypointOrder;
	}
	public void setWaypointOrder(Integer waypointOrder) {
		this.waypointOrder = waypointOrder;
	}
	
	public void setCity(City city) {
		this.city = city;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	
	public c_2 toJson() throws b_2 {
		var wp = new c_2();
		wp.a("id", waypointId);
		wp.a("description", d_2.a(description, "/:;/", ""));
		wp.a("address", d_2.a(address, "/:;/", ""));
		// city is dereferenced directly, so a city must be set or passed to the constructor before
		// toJson; the default null throws NullPointerException.
		wp.a("rtpCity", city.toJson());
		wp.a("latitude", latitude);
		wp.a("longitude", longitude);
		wp.a("waypointOrder", waypointOrder);
		wp.a("distance",  distance);
		return wp;		
	}
	
}
