/*
 * Starts the CNSDigital activity in Robolectric, takes its Cordova web view, and calls the
 * GASMachineID plugin directly through Start's helpers. It checks that the launch page is loaded
 * and the plugin is registered. It checks that a well-formed request returns a ciphered key the
 * test can decrypt on its own. It checks that malformed requests come back as ERROR results with
 * Portuguese messages.
 */
package br.gov.drarirel.cnsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import br.com.tormebex.gas.machineidentificator.GASMachineID;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CNSDigitalTest {
	private static final String ACTION = "getFunction10AndCipheredKeyUsingSeed";
	/**
	 * The first %s is the seed. The second %s can append a fourth param, so passing "" leaves only
	 * three params, which triggers the count error.
	 */
	private static final String REQUEST = "{\"seed\":\"%s\",\"password\":\"pw\",\"params\":[\"A\",\"B\",\"C\"%s]}";
	private CordovaWebView appView;
	private CordovaPlugin plugin;

	@Before
	public void start() throws Exception {
		appView = Start.appView(Robolectric.buildActivity(CNSDigital.class).setup().get());
		plugin = appView.getPluginManager().getPlugin("GASMachineID");
	}

	@Test
	public void loadsLaunchPageAndRegistersPlugin() {
		assertEquals("https://localhost/index.html", shadowOf((WebView) appView.getView()).getLastLoadedUrl());
		assertTrue(plugin instanceof GASMachineID);
	}

	@Test
	public void pluginCiphersKeyWithParamsAndPassword() throws Exception {
		PluginResult result = Start.execute(plugin, ACTION, String.format(REQUEST, "s33d", ",\"D\""));
		assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
		// Derives the expected wrapping key: the SHA-256 digest of the four params joined with the
		// password, here "ABCDpw", cut to its first 16 bytes.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest("ABCDpw".getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"));
		String cipheredKey = new JSONObject(result.getMessage()).getString("cipheredKey");
		// A 128-bit symmetric key decrypts to 16 bytes. This length therefore shows the key was
		// ciphered under the key derived from the params and password.
		assertEquals(16, cipher.doFinal(Base64.getDecoder().decode(cipheredKey)).length);
	}

	@Test
	public void pluginReportsItsErrors() throws Exception {
		assertEquals("GASMachineID: quantidade de parametros deve ser igual a 4",
				error(ACTION, String.format(REQUEST, "s33d", "")));
		assertEquals("GASMachineID: metodo unknown nao encontrado",
				error("unknown", String.format(REQUEST, "s33d", ",\"D\"")));
		assertEquals("GASMachineID: seed nao pode ser vazia", error(ACTION, String.format(REQUEST, "", ",\"D\"")));
	}

	private String error(String action, String request) throws Exception {
		PluginResult result = Start.execute(plugin, action, request);
		assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
		return result.getStrMessage();
	}
}
