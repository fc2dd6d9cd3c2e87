package kr.go.welbefen.hyb.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.net.URL;
import java.net.URLConnection;

import kr.go.talleria.app.birds.ko.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin that records a page view by requesting the stats URL with the page ID and device
 * model.
 */
public class StatsSetting extends CordovaPlugin {

	Context context;                   // 컨텍스트 객체
	/**
	 * Created on the thread that constructs the plugin, so posted work runs on that thread's
	 * looper.
	 */
	Handler  mHandler = new Handler(); // 메시지 처리를 위한 핸들러     
	
	// 플러그인 초기화
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}

	// 웹에서 호출 가능한 플러그인 메소드
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		PluginResult.Status status = PluginResult.Status.OK;
		
		Log.d("StatsSetting","exectue() called.");		
		
		try {
			if (action.equals("setStats")) {
				this.context = this.cordova.getActivity();
				mHandler.post(new RunnableStats(args.getString(0)));
			} else {
				status = PluginResult.Status.INVALID_ACTION;
			}
			
			callbackContext.sendPluginResult(new PluginResult(status, ""));
			return true;
			
		} catch (JSONException e) {
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
			return false;
		}
	}

	// 통계 연결을 위한 쓰레드 클래스
	class RunnableStats implements Runnable {
		// 생성자에서 값을 받음
		public RunnableStats(String pageid) {
			this.pageid = pageid;
		}

		private String pageid; // 통계를 남길 페이지 ID
		
		public void run() {
			// Spaces are removed so the model name fits in the query string, though nothing else
			// in it is encoded.
			String model_nm = Build.MODEL.replaceAll(" ", "");
			// SERVER_URL and STATS_INSERT_URL are joined with no separator, so either one must
			// carry the slash between them.
			String url = context.getString(R.string.SERVER_URL)+context.getString(R.string.STATS_INSERT_URL)+"?pageid="+pageid+"&model_nm="+model_nm;
			
			try {
				URL connectUrl = new URL(url);
				
				URLConnection conn = connectUrl.openConnection();
				// The request is only sent once the input stream is opened; the response is not
				// read, only closed.
				conn.getInputStream().close();
			} catch (Exception e) {
				System.out.println("예외 발생");
			}
		}
	}
}
