/*
 * Cordova bridge with two actions for the web layer: "showToast" posts a long Toast through the
 * handler, and "getVersion" reads this app's version name from the package manager and sends it
 * back. Any other action sends INVALID_ACTION with an empty string.
 */
package kr.go.welbefen.hyb.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class UtilPlugin extends CordovaPlugin {

	Context context;                   // 컨텍스트 객체
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the plugin, so posted
	 * toasts run there.
	 */
	Handler  mHandler = new Handler(); // 메시지 처리를 위한 핸들러     
	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
		PluginResult.Status status = PluginResult.Status.OK;
		
		String result = "";
		
		try {
			if (action.equals("showToast")) {
				// Set before posting because RunnableToast reads this shared field when it runs.
				this.context = this.cordova.getActivity();
				mHandler.post(new RunnableToast(args.getString(0)));
			} else if (action.equals("getVersion")) {
				this.context = this.cordova.getActivity();
				PackageInfo pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
				
				result = pInfo.versionName;
			} else {
				status = PluginResult.Status.INVALID_ACTION;
			}
			
			// For showToast this is sent before the toast shows.
			callbackContext.sendPluginResult(new PluginResult(status, result));
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			System.out.println("예외 발생");
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
			return false;
		} catch (JSONException e) {
			System.out.println("예외 발생");
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
			return false;
		}
	}
	
	// Toast 플러그인 핸들러 클래스
	class RunnableToast implements Runnable {
		// 생성자에서 값을 받음
		public RunnableToast(String message) {
			this.message = message;
		}
		
		private String message;
		
		public void run() {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

}
