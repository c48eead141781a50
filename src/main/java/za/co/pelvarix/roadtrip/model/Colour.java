/*
 * A colour with an id and a description, which toJson writes under the keys id and
 * colourDescription.
 */
package za.co.pelvarix.roadtrip.model;

import java.util.HashMap;
import java.util.Map;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import za.co.pelvarix.roadtrip.util.Diagnostics;

public class Colour {
	private Map<String, Object> jsonFields = new HashMap<String, Object>();
	private String colourId;
	private String colourDescription;
	
	/**
	 * Without arguments a fresh id is generated; the two-argument form keeps an id supplied by the
	 * caller.
	 */
	public Colour() {
		colourId = Diagnostics.generateId();
	}

	public Colour(String colourId,
			String colourDescription) {
	
		this.colourId = colourId;
		this.colourDescription = colourDescription;
	}
	
	public String getColourDescription() {
		return colourDescription;
	}

	public c_2 toJson() throws b_2 {
		var co = new c_2();
		
		co.a("id",colourId);
		co.a("colourDescription",colourDescription);
		
		return co;
	}
	
}
