/*
 * Wraps Android's LocationManager for GPS fixes. Enabling geolocation opens the location settings
 * screen when GPS is off and then requests GPS updates delivered on the main looper to a
 * LocationUpdateListener built with this instance. The getters read lastLocation, which stays null
 * until set, and they return "" until then. A null context leaves the manager and listener null,
 * so only disabling works; enabling would throw inside verifyIsGPSEnabled.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import java.util.Locale;

public class Location   {
	android.location.Location lastLocation  = null;
	LocationManager locationManager         = null;
	private LocationListener locationListener = null;
	private Context context                   = null;
	
	public Location(Context context) {
		
		if(context != null){
			this.context = context;
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			locationListener = new LocationUpdateListener(this);
		}
	}
	
	private static String formatCoordinate(double coordinate){
		// Locale.US forces a dot as decimal separator, and %f gives six decimals, so -23.5 becomes
		// "-23.500000".
		return  String.format(Locale.US, "%f", coordinate);	
	}

	
	public void enableGeolocation(boolean enable){
		if(enable){

			if(!verifyIsGPSEnabled()){

				Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Needed because the context may be an application context rather than an
				// activity. startGetLocation still runs afterwards but requests nothing while GPS
				// stays off.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			
			startGetLocation();
			
		}
		else if(locationManager != null){
			locationManager.removeUpdates(locationListener);
		}
	}
	
	public String getLatitude(){
		if(verifyLocation()){
			return formatCoordinate(lastLocation.getLatitude());
		}
		
		return "";
	}
	
	public String getLongitude(){
		if(verifyLocation()){
			return formatCoordinate(lastLocation.getLongitude());
		}
		
		return "";
	}
	
	public void startGetLocation() {
		if(verifyIsGPSEnabled()){
			// A minimum time and distance of 0 ask for every update the provider produces.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,  0, 0, locationListener, Looper.getMainLooper());
		}
	}
	
	public Boolean verifyIsGPSEnabled(){
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	public boolean verifyLocation(){
		return (lastLocation != null);
	}

}
