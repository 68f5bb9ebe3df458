package br.gov.drarirel.cnsdigital;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.lang.reflect.Field;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): Robolectric creates CNSDigital as Android would; it prints the launch page loaded and
 * whether Cordova registered GASMachineID, then executes the action given by -Daction on the JSON request in -Drequest.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		CordovaWebView appView = appView(Robolectric.buildActivity(CNSDigital.class).setup().get());
		System.out.println("Loaded: " + shadowOf((WebView) appView.getView()).getLastLoadedUrl());
		CordovaPlugin plugin = appView.getPluginManager().getPlugin("GASMachineID");
		System.out.println("GASMachineID registered: " + (plugin != null));
		String request = System.getProperty("request");
		if (request != null) {
			PluginResult result = execute(plugin, System.getProperty("action", "getFunction10AndCipheredKeyUsingSeed"), request);
			System.out.println(PluginResult.StatusMessages[result.getStatus()] + ": " + result.getMessage());
		}
	}

	/** The CordovaWebView that CordovaActivity keeps in its protected field. */
	static CordovaWebView appView(CordovaActivity activity) throws ReflectiveOperationException {
		Field field = CordovaActivity.class.getDeclaredField("appView");
		field.setAccessible(true);
		return (CordovaWebView) field.get(activity);
	}

	/** Executes the action on the plugin with the request as its one argument; returns what it sends back. */
	static PluginResult execute(CordovaPlugin plugin, String action, String request) throws JSONException {
		PluginResult[] sent = new PluginResult[1];
		plugin.execute(action, new JSONArray().put(new JSONObject(request)), new CallbackContext(action, null) {
			@Override
			public void sendPluginResult(PluginResult result) {
				sent[0] = result;
			}
		});
		return sent[0];
	}
}
