/*
 * Cordova plugin that exposes MobileIdentification to JavaScript. initialize sets up the library
 * context and one configurator with geolocation off, reused by every call. execute uses reflection
 * to send the action name to a method of this class taking (JSONArray, CallbackContext). The key
 * method reads seed, password and four keys from the first argument, runs the lookup and returns
 * the ciphered id and key to the callback as JSON.
 */
package br.com.tormebex.gas.machineidentificator;

import android.util.Log;

import br.com.garbelor.MobileIdentification;
import br.com.garbelor.machineidentificator.entities.FieldBean;
import br.com.garbelor.machineidentificator.gbaslib.util.DefaultSolutionConfigurator;
import br.com.garbelor.machineidentificator.gbaslib.util.ISolutionConfigurator;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GASMachineID extends CordovaPlugin{
	private static final String TAG = "GMID";
	/**
	 * Built once with the application context, so event_geolocation stays "0" unless something
	 * enables it.
	 */
	private ISolutionConfigurator configLocation;


	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		MobileIdentification.initialize(cordova.getActivity().getApplicationContext());
		this.configLocation = new DefaultSolutionConfigurator(cordova.getActivity().getApplicationContext());
		this.configLocation.enableGeolocation(false);
	}
	
	/**
	 * Dispatches the action to the method of this plugin with the same name.
	 */
	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        boolean retorno = false;
        try{
            // Only methods declared on the runtime class with exactly these parameter types match;
            // action "getFunction10AndCipheredKeyUsingSeed" resolves to the method below.
            Method metodo = this.getClass().getDeclaredMethod(action, JSONArray.class, CallbackContext.class);
            // A JSONException thrown inside the method arrives wrapped in
            // InvocationTargetException and is reported by the second catch.
            retorno = (Boolean) metodo.invoke(this, data, callbackContext);
        }
        catch(NoSuchMethodException ns){
            // An unknown action reports an error and returns false.
            callbackContext.error("GASMachineID: metodo " + action+" nao encontrado");
        }
        catch(Exception ex){
            callbackContext.error("GASMachineID: impossivel usar metodo " + action+": "+ex.toString());
        }
        return retorno;
    }

    public boolean getFunction10AndCipheredKeyUsingSeed(JSONArray data, CallbackContext callback) throws JSONException{
        Log.d(TAG, "Gerando chave");
    	// Expects [{"seed": "...", "password": "...", "params": [k1, k2, k3, k4]}]; a missing key
    	// throws JSONException.
    	JSONObject request = data.getJSONObject(0);
    	String seed = request.getString("seed");
    	String password = request.getString("password");
    	JSONArray params = request.getJSONArray("params");
        boolean retorno = false;
        Log.d(TAG, "Params: " + params.toString());
        // Exactly four params map onto publicKeyA to publicKeyD; any other count reports an error
        // and returns false.
        if(params.length() != 4)
        	callback.error("GASMachineID: quantidade de parametros deve ser igual a 4");
        else{
            HashMap retornoMap = MobileIdentification.getFunction10AndCipheredKeyUsingSeed(seed,
                                                                                        params.getString(0),
                                                                                        params.getString(1),
                                                                                        params.getString(2),
                                                                                        params.getString(3),
                                                                                        password,new FieldBean[] {}, configLocation);
            // getString never yields null, so a null result here means a blank seed such as "  ",
            // unless the native call itself returns null.
            if(retornoMap == null){
                callback.error("GASMachineID: seed nao pode ser vazia");
                return retorno;
            }
            // A missing map entry gives null, and put with null removes that name from the result.
            String cipheredId  = (String) retornoMap.get(MobileIdentification.IDENTIFICATION);
            String cipheredKey = (String) retornoMap.get(MobileIdentification.CIPHERED_KEY);

            JSONObject resultado = new JSONObject();
            resultado.put("cipheredId", cipheredId);
            resultado.put("cipheredKey", cipheredKey);
            callback.success(resultado);
            // true tells Cordova the action was handled.
            retorno = true;
        }
        return retorno;
    }
}
