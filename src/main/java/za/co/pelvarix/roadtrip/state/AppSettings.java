package za.co.pelvarix.roadtrip.state;

import za.co.pelvarix.roadtrip.DriverTracker;

/**
 * Use AppSettings.getInstance() to get the shared instance.
 *
 */
public class AppSettings extends DriverTracker {

	/**
	 * Created eagerly when the class loads, so every caller of getInstance() shares this one
	 * object.
	 */
	private static AppSettings instance = new AppSettings();
	
	/**
	 * Constructor marked private to force the use of the static getInstance() method.
	 */
	private AppSettings() {}
	
	/**
	 * Returns the shared instance of AppSettings
	 */
	public static AppSettings getInstance() {
		return instance;
	}
}
