/* Stand-in for the identification library's device information base class, which can't be had: it keeps the Context. */
package br.com.garbelor.device.machineidentificator;

import android.content.Context;

public class BaseDeviceInformation {
	private static Context context;

	public static void initialize(Context context) {
		BaseDeviceInformation.context = context;
	}

	public static Context getContext() {
		return context;
	}
}
