/*
 * Stores each new position the system reports into the lastLocation field of the Location object
 * this listener was built with.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

import android.location.LocationListener;

public class LocationUpdateListener implements LocationListener {
	private Location location;

	public LocationUpdateListener(Location location) {
		this.location = location;
	}

	@Override
	public void onLocationChanged(android.location.Location newLocation) {
		location.lastLocation = newLocation;
	}
}
