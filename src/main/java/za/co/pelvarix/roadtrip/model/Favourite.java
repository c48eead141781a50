/*
 * A saved place made of an address, coordinates, a description, an optional city and an inactive
 * flag, written out by toJson under fixed keys with the city nested.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class Favourite {

	
	private String address;
	private Double latitude;
	private Double longitude;
	private String favouriteDescription;
	/**
	 * Starts as "0" and nothing in this class changes it, so toJson writes "0".
	 */
	private String inactive = "0";
	/**
	 * Both constructors keep this generated id, because neither of them takes an id.
	 */
	private String favouriteId = Diagnostics.generateId();
	private City city = null;
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	
	
	public Favourite() {
		
	}
	
	
	/**
	 * Sets all location data at once; the id is still generated rather than passed in.
	 */
	public Favourite(String address, Double latitude, Double longitude, String favouriteDescription, City city) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.favouriteDescription = favouriteDescription;
		this.city = city;
	}
		
	public String getAddress() {
		return address;
	}

	public String getFavouriteDescription() {
		return favouriteDescription;
	}
	public void setFavouriteDescription(String favouriteDescription) {
		this.favouriteDescription = favouriteDescription;
	}
	public c_2 toJson() throws b_2 {
		var f = new c_2();
		
		f.a("id",favouriteId);
		f.a("address",address);
		f.a("inactive", inactive);
		f.a("latitude",latitude);
		f.a("longitude",longitude);
		f.a("favouriteDescription", favouriteDescription);
		// The no-argument constructor leaves city null: no city is then written.
		f.a("rtpCity", city == null ? null : city.toJson());
				
		return f;
		
	}
	
}
