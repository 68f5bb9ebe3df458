/*
 * Validates a seed, four public-key strings and a password, then passes them with field beans, a
 * configuration JSON and a function version to one native function. That function returns a map
 * holding a ciphered identification and a ciphered key. The static block loads the native library
 * when the class is first used, and a load failure is only logged. initialize hands an Android
 * Context to the device-information and utility helpers. Each public overload feeds the same
 * native call, and they differ only in the configuration JSON and the version string they supply.
 */
package br.com.garbelor;

import android.content.Context;
import android.util.Log;

import br.com.garbelor.machineidentificator.entities.FieldBean;
import br.com.garbelor.machineidentificator.gbaslib.util.DefaultSolutionConfigurator;
import br.com.garbelor.machineidentificator.gbaslib.util.DeviceInformation;
import br.com.garbelor.machineidentificator.gbaslib.util.ISolutionConfigurator;
import br.com.garbelor.machineidentificator.gbaslib.util.Util;
import br.com.machineidentificator.machineidentificator.StringDecoder;

import java.util.HashMap;

public class MobileIdentification {

	/**
	 * Keys for reading the native result map; GASMachineID uses them to take out the ciphered id
	 * and the ciphered key.
	 */
	public static final String IDENTIFICATION = StringDecoder.decode(new String(new byte[]{}));
	public static final String CIPHERED_KEY = StringDecoder.decode(new String(new byte[]{}));
	
	static {
		try {
			// Catching Throwable keeps class initialization from failing when the library cannot
			// load, so the error only surfaces once a native method is called.
			System.loadLibrary(StringDecoder.decode(new String(new byte[]{})));
		} catch (Throwable error) {
			Log.e("MobileIdentification", "biblioteca nativa nao carregada", error);
		}
	}
	
	/**
	 * True when seed is null or blank after trim, or when any of the other five strings is null;
	 * empty keys and passwords pass. For example, seed "  " trims to "" and gives true.
	 */
	private static Boolean hasInvalidInput(String seed, String publicKeyA, String publicKeyB,
			String publicKeyC, String publicKeyD, String password) {
		return  seed      == null || seed.trim()     .equals("")   || 
				publicKeyA == null                                   ||
				publicKeyB == null                                   ||
				publicKeyC == null                                   ||
				publicKeyD == null                                    ||
				password == null;
	}

	/**
	 * Implemented in the loaded native library; the raw HashMap is read with IDENTIFICATION and
	 * CIPHERED_KEY.
	 */
	private static native HashMap getCipheredFunction10AndSymmetricKeyNative(String seed, String publicKeyA, String publicKeyB,
			String publicKeyC, String publicKeyD, String password, FieldBean[] fields, String jsonConfig, 
			String functionVersion);
	
	/**
	 * The same context goes to both helpers; GASMachineID calls this from its own initialize,
	 * before any action runs.
	 */
	public static void initialize(Context context) {
		DeviceInformation.initialize(context);
		Util.setContext(context);
	}
	
	/**
	 * Delegates to the seed overload, so it gets the same validation and default configuration.
	 */
	public static HashMap getCipheredFunction10AndSymmetricKey(String seed, String publicKeyA,
			String publicKeyB, String publicKeyC, String publicKeyD, String password,
			FieldBean[] fields) {
		return getFunction10AndCipheredKeyUsingSeed(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password, fields);
	}
	
	public static HashMap getFunction10AndCipheredKeyUsingSeed(String seed, String publicKeyA,
			String publicKeyB, String publicKeyC, String publicKeyD, String password,
			FieldBean[] fields) {
		
		// Bad input yields null instead of an exception, so callers must check for null.
		if(hasInvalidInput(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password)){
			return null;
		}
		
		// With a null context, Location keeps no manager, and disabling geolocation skips
		// removeUpdates. The JSON then reads {"event_geolocation": "0", "latitude": "",
		// "longitude": "" }.
		ISolutionConfigurator defaultConfig=new  DefaultSolutionConfigurator(null);
		defaultConfig.enableGeolocation(false);  
		
		// "30" is the function version used whenever none is given.
		return  getCipheredFunction10AndSymmetricKeyNative(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password, fields, defaultConfig.getJSONWithConfiguration(),"30");
		
	}
	
	public static HashMap getFunction10AndCipheredKeyUsingSeed(String seed, String publicKeyA,
			String publicKeyB, String publicKeyC, String publicKeyD, String password,
			FieldBean[] fields, ISolutionConfigurator solutionConfiguration) {
		
		if(hasInvalidInput(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password)){
			return null;
		}
		// A null configurator sends an empty string rather than the default configuration JSON.
		return  getCipheredFunction10AndSymmetricKeyNative(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password, fields,
				solutionConfiguration != null ? solutionConfiguration.getJSONWithConfiguration() : "","30");
	}
	
	public static HashMap getFunction10AndCipheredKeyUsingSeed(String seed, String publicKeyA,
			String publicKeyB, String publicKeyC, String publicKeyD, String password,
			FieldBean[] fields, ISolutionConfigurator solutionConfiguration, String functionVersion) {

		if(hasInvalidInput(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password)){
			return null;
		}

		return  getCipheredFunction10AndSymmetricKeyNative(seed, publicKeyA, publicKeyB, publicKeyC, publicKeyD, password, fields,
				(solutionConfiguration != null ? solutionConfiguration.getJSONWithConfiguration() : ""),
				(functionVersion.equals("") ? "30" : functionVersion));
	}
}
