/*
 * Cordova activity that starts the web app by loading the configured launch URL after the standard
 * creation steps.
 */
package br.gov.drarirel.cnsdigital;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class CNSDigital extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which prepares the activity that loadUrl uses.
        loadUrl(launchUrl);
    }
}
