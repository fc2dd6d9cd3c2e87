/*
 * Keeps the push opt-in in shared preferences under push_receive as "on" or "off" and mirrors it
 * in a checkbox. The box is set from the stored value before the listener is attached, so opening
 * the screen neither writes the preference nor shows a toast.
 */
package kr.go.talleria.app.birds.ko.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.support.SharedPreferenceUtil;

public class SettingActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		CheckBox checkBox = findViewById(R.id.checkbox_push);
		// The "" default means an unset preference shows as unchecked, the same as "off".
		String push_flag = SharedPreferenceUtil.getSharedPreference(this, "push_receive", "");
		// 저장된 푸시수신 여부를 체크박스에 반영
		if(push_flag.equals("on")) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				int id = buttonView.getId();
				if(id == R.id.checkbox_push)
				{
					// Each toggle overwrites the stored value at once and confirms it with a short
					// toast.
					if(isChecked == true) {
						SharedPreferenceUtil.putSharedPreference(SettingActivity.this, "push_receive", "on");
						Toast.makeText(getApplicationContext(), "알림(push) 메시지 수신을 동의하셧습니다.", Toast.LENGTH_SHORT).show();
					} else {
						SharedPreferenceUtil.putSharedPreference(SettingActivity.this, "push_receive", "off");
						Toast.makeText(getApplicationContext(), "알림(push) 메시지 수신을 거부하셧습니다.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
}
