/*
 * Shows a pushed message as a dialog that cannot be cancelled, over the lock screen. The title and
 * body come from the gcm_title and gcm_msg extras. Confirm opens WebActivity and close only
 * finishes; both end this activity.
 */
package kr.go.talleria.app.birds.ko.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.WebActivity;

public class PopupActivity extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.popup);
		
		// Lets the popup dismiss the keyguard, show while locked and turn the screen on, so a
		// message that arrives while the device sleeps is seen at once.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
			    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
			    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		
		String title = getIntent().getStringExtra("gcm_title");
		String content = getIntent().getStringExtra("gcm_msg");
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(title);
		alert.setMessage(content);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setNeutralButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface alert, int button) {	
				
				// 웹 화면으로 이동
				Intent intent = new Intent(PopupActivity.this, WebActivity.class);
				startActivityForResult(intent, 0);
				finish();
			}
		});
		
		alert.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface alert, int button) {
				finish();
			}
		});
		AlertDialog dialog = alert.create();
		// Set on the built dialog, so back and outside taps do nothing and only the two buttons
		// close it.
		dialog.setCancelable(false); 
		dialog.show();
	}
}
