/*
 * A city with an id, a description and an abbreviation, which toJson writes under the keys id,
 * cityAbbreviation and cityDescription.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class City {
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	private String cityId;
	private String cityDescription;
	private String cityAbbreviation;
	
	
	/**
	 * A new city gets a fresh id from Diagnostics.generateId, while the three-argument constructor
	 * keeps the id it is given.
	 */
	public City() {
		cityId = Diagnostics.generateId();
	}

	public City(String cityId, String cityDescription, String cityAbbreviation) {
	
		this.cityId = cityId;
		this.cityDescription = cityDescription;
		this.cityAbbreviation = cityAbbreviation;
	}
	
	public String getCityId() {
		return cityId;
	}
	public c_2 toJson() throws b_2 {
		var ci = new c_2();
		
		ci.a("id",cityId);
		ci.a("cityAbbreviation",cityAbbreviation);
		ci.a("cityDescription",cityDescription);
		
		return ci;
	}
	
}
