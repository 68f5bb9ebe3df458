/*
 * Exercises DefaultSolutionConfigurator's geolocation through Robolectric's shadow
 * LocationManager. With GPS on, enabling geolocation makes later fixes show up as six-decimal
 * coordinates and in the configuration JSON. With GPS off, it opens the location settings screen
 * and takes no fix until updateLocation is called. Fine location permission is granted before each
 * test.
 */
package br.com.garbelor.machineidentificator.gbaslib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class DefaultSolutionConfiguratorTest {
	private Application application = RuntimeEnvironment.getApplication();
	private ShadowLocationManager locationManager = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
	private DefaultSolutionConfigurator configurator = new DefaultSolutionConfigurator(application);

	@Before
	public void grantLocationPermission() {
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Test
	public void gpsFixReachesCoordinatesAndJSON() {
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		configurator.enableGeolocation(true);
		// Before any fix arrives, both coordinates read as empty strings, not as zero.
		assertEquals("", configurator.getLatitude());
		assertEquals("", configurator.getLongitude());

		deliverFix(-23.5505, -46.6333);
		// Coordinates are formatted to six decimals, so -23.5505 reads back as -23.550500.
		assertEquals("-23.550500", configurator.getLatitude());
		assertEquals("-46.633300", configurator.getLongitude());
		assertEquals("{\"event_geolocation\": \"1\", \"latitude\": \"-23.550500\", \"longitude\": \"-46.633300\" }",
				configurator.getJSONWithConfiguration());
	}

	@Test
	public void gpsOffOpensLocationSettingsAndUpdateLocationAsksAgain() {
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		configurator.enableGeolocation(true);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(application).getNextStartedActivity().getAction());

		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		deliverFix(1, 2);
		// Turning GPS on afterwards is not enough: this fix is missed until updateLocation asks
		// for updates again.
		assertEquals("", configurator.getLatitude());
		configurator.updateLocation();
		deliverFix(1, 2);
		assertEquals("1.000000", configurator.getLatitude());
	}

	private void deliverFix(double latitude, double longitude) {
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		locationManager.simulateLocation(fix);
		// Runs the queued main-looper tasks so the listener receives the simulated fix before the
		// assertions read it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
