/*
 * The web screen: a Cordova activity that loads the launch page of res/xml/config.xml, where the
 * plug-ins of kr.go.welbefen.hyb.plugin are registered. Its menu opens the push setting screen.
 */
package kr.go.talleria.app.birds.ko;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import kr.go.talleria.app.birds.ko.setting.SettingActivity;

import org.apache.cordova.CordovaActivity;

public class WebActivity extends CordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUrl(launchUrl);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(R.string.setting_title);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		startActivity(new Intent(this, SettingActivity.class));
		return true;
	}
}
