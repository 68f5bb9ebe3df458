/* Stand-in for the identification library's utility base class, which can't be had: it keeps the Context. */
package br.com.garbelor.device.machineidentificator;

import android.content.Context;

public class BaseUtil {
	private static Context context;

	public static void setContext(Context context) {
		BaseUtil.context = context;
	}
}
