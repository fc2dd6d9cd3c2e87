/*
 * Shows the intro screen, then hands off to WebActivity. onCreate stores the application context
 * and the device ANDROID_ID in static fields, then checks mobile and Wi-Fi through NetworkCheck. If
 * neither is up, a blocking dialog closes the app; otherwise checkPushInfo schedules
 * startMainRunnable two seconds later. startMain opens WebActivity and finishes this screen, so
 * the intro does not stay on the back stack.
 */
package kr.go.talleria.app.birds.ko.intro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.support.NetworkCheck;

public class IntroActivity extends Activity{
	
	public static Context mContext;
	public static String android_id;
	public static final String PROJECT_ID = "YOUR_GCM_PROJECT_ID"; 
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		setContentView(R.layout.intro);

		android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 

		//네트워크 연결상태 체크
		boolean mobile = NetworkCheck.Is3GAvailable(this);
		boolean Wifi = NetworkCheck.IsWifiAvailable(this);

		// With no connection the dialog cannot be cancelled, so OK is the only way out, and it
		// finishes the activity.
		if(!mobile && !Wifi ) {
			AlertDialog.Builder alert_ex = new AlertDialog.Builder(this);
			alert_ex.setCancelable(false);
			alert_ex.setTitle(R.string.msg_info);
			alert_ex.setMessage(R.string.msg_falst_network_confirm);
			alert_ex.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alert_ex.create();
			alert_ex.show();
		}else {
			// Either connection type leads to the same delayed start.
			if(mobile){
				checkPushInfo();
			}else if(Wifi){
				checkPushInfo();
			}
		}
	}

	public void checkPushInfo(){
			handler = new Handler();
			// The 2000 ms delay keeps the intro visible. The Handler is made on the UI thread in
			// onCreate, so the runnable runs there too.
			handler.postDelayed(startMainRunnable, 2000); 
	}
	

	
	/**
	 * Back is ignored so the intro cannot be left while the delayed start is still queued.
	 */
	@Override
	public void onBackPressed() {
		// 뒤로가기 무시
	}

	// A screen recreated on rotation queues its own start, so this one's is dropped.
	@Override
	protected void onDestroy() {
		if (handler != null) handler.removeCallbacks(startMainRunnable);
		super.onDestroy();
	}
	
	Runnable startMainRunnable =new Runnable(){
		@Override
		public void run() {
			// 메인화면으로 전환  
			startMain();
		}
	};

	public void startMain() {
		Intent mainIntent = new Intent(this, WebActivity.class);
		startActivity(mainIntent);	
		finish();
		// Called right after startActivity so the switch to WebActivity fades instead of using the
		// default animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
