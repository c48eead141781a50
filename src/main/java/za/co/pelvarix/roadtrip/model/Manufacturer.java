/*
 * A manufacturer with an id and a description, which toJson writes under the keys id and
 * manufacturerDescription.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class Manufacturer {
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	private String manufacturerId;
	private String manufacturerDescription;
	
	/**
	 * A new manufacturer gets a generated id; the two-argument constructor keeps the id it is
	 * given.
	 */
	public Manufacturer() {
		manufacturerId = Diagnostics.generateId();
	}

	public Manufacturer(String manufacturerId,
			String manufacturerDescription) {
	
		this.manufacturerId = manufacturerId;
		this.manufacturerDescription = manufacturerDescription;
	}
	
	public String getManufacturerDescription() {
		return manufacturerDescription;
	}

	public c_2 toJson() throws b_2 {
		var ma = new c_2();
		
		ma.a("id",manufacturerId);
		ma.a("manufacturerDescription",manufacturerDescription);
		
		return ma;
	}
	
}
