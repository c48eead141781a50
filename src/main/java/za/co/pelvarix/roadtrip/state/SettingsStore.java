package za.co.pelvarix.roadtrip.state;

import za.co.pelvarix.roadtrip.MapViewState;

public class SettingsStore extends MapViewState{
	
	private static SettingsStore instance = new SettingsStore();
	
	private SettingsStore(){
		
	}
	
	public static SettingsStore getInstance(){
		return instance;
	}
	
	public void save(com.codename1.h.c_2 position,	String objectNo, int routeDistance, int routeTime, int objectState){
		this.setPosition(position);
		this.setObjectNo(objectNo);
		this.setRouteTime(routeTime);
		this.setRouteDistance(routeDistance);
		this.setObjectState(objectState);
	}
	
	/**
	 * Minus one marks the route distance, route time and object state as unset, matching the null position and
	 * object number.
	 */
	public void reset(){
		this.setPosition(null);
		this.setObjectNo(null);
		this.setRouteTime(-1);
		this.setRouteDistance(-1);
		this.setObjectState(-1);
		
	}

}
