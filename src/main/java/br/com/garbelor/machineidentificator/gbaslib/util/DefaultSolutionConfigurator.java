/*
 * Implements ISolutionConfigurator by delegating geolocation to a Location helper and writing the
 * flag and coordinates into a JSON string. The flag is kept here, so the JSON reflects the last
 * enableGeolocation call whether or not a fix exists.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

import android.content.Context;

public class DefaultSolutionConfigurator implements ISolutionConfigurator{

	private Context context       = null;
	private boolean geolocationEnabled = false;
	private Location location;
	
	
	public DefaultSolutionConfigurator(Context context) {
		this.context=context;
		this.location=new Location(context);
		
	}
	
	@Override
	public void enableGeolocation(boolean enable) {
		geolocationEnabled = enable;
		location.enableGeolocation(enable);
	}
	
	@Override
	public String getJSONWithConfiguration() {
		
		String json ="{\"event_geolocation\": %s, \"latitude\": \"%s\", \"longitude\": \"%s\" }";
		
		// Enabled with a fix at 1.5, -2.25, this gives {"event_geolocation": "1", "latitude":
		// "1.500000", "longitude": "-2.250000" }. The coordinates are quoted strings and are empty
		// without a fix.
		return String.format(json, (geolocationEnabled ?  "\"1\"" : "\"0\""),getLatitude(),getLongitude());

	}

	@Override
	public String getLatitude() {
		return location.getLatitude();
	}

	@Override
	public String getLongitude() {
		
		return location.getLongitude();
	}

	@Override
	public void updateLocation() {
		location.startGetLocation();
	}



}
