/*
 * Contract for geolocation state and for the configuration JSON sent to the native call.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

public interface ISolutionConfigurator {
	
	void enableGeolocation(boolean enable);
	void updateLocation();
	String getJSONWithConfiguration();
	String getLatitude();
	String getLongitude();

	
}
