package za.co.pelvarix.roadtrip.state;

import za.co.pelvarix.roadtrip.MapViewState;

public class SettingsStore extends MapViewState{
	
	private static SettingsStore instance = new SettingsStore();
	
	private SettingsStore(){
		
	}
	
	public static SettingsStore getInstance(){
		return instance;
	}
	
	public void save(com.codename1.h.c_2 position,	String addressText, int zoomLevel, int rowIndex, int selectedIndex1){
		this.setPosition(position);
		this.setAddress(addressText);
		this.setRowIndex(rowIndex);
		this.setZoomLevel(zoomLevel);
		this.setSelectedIndex(selectedIndex1);
	}
	
	/**
	 * Minus one marks each index and the zoom level as unset, matching the null position and
	 * address.
	 */
	public void reset(){
		this.setPosition(null);
		this.setAddress(null);
		this.setRowIndex(-1);
		this.setZoomLevel(-1);
		this.setSelectedIndex(-1);
		
	}

}
