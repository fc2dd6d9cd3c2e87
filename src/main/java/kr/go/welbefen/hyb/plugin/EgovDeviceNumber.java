/*
 * Answers the Cordova action deviceNumber with the line-1 phone number that TelephonyManager
 * reports, and sends an error callback when there is none. Any other action returns false so that
 * Cordova treats it as unhandled.
 */
package kr.go.welbefen.hyb.plugin;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class EgovDeviceNumber extends CordovaPlugin {
	
	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		if ("deviceNumber".equals(action)) {
			TelephonyManager tMgr =(TelephonyManager)this.cordova.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			String phoneNumber = tMgr.getLine1Number();

			// A null number and an empty number are both treated as no number.
			if(phoneNumber == null || phoneNumber.length() <= 0) {
				callbackContext.error("Expected one non-empty string argument.");

			} else {
				callbackContext.success(phoneNumber);								
			}

		} else {
			return false;
		}

		return true;

	}
}
