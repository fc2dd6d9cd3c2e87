/*
 * Checks the web screen under Robolectric. Starting it loads the bundled launch page with each of
 * the five expected Cordova plug-ins registered. Its menu entry carries the setting title and
 * starts SettingActivity.
 */
package kr.go.talleria.app.birds.ko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.webkit.WebView;

import kr.go.talleria.app.birds.ko.setting.SettingActivity;

import org.apache.cordova.PluginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheLaunchPageWithEveryPlugin() throws Exception {
        WebActivity activity = WebScreen.start();
        // Runs the pending main-looper tasks so the start-up work has run before the WebView's
        // last loaded URL is read.
        shadowOf(activity.getMainLooper()).idle();

        WebView webView = activity.findViewById(100);
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        PluginManager plugins = WebScreen.plugins(activity);
        // Each name is passed as the assertion message, so a failure names the missing plug-in.
        for (String name : new String[]{"EgovDeviceNumber", "MyDevice", "PushSetting", "StatsSetting", "UtilPlugin"}) {
            assertNotNull(name, plugins.getPlugin(name));
        }
    }

    @Test
    public void menuOpensPushSetting() {
        WebActivity activity = WebScreen.start();
        // A RoboMenu is a plain in-memory menu, so the test can call the menu callbacks directly
        // without an action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        assertEquals(activity.getString(R.string.setting_title), menu.getItem(0).getTitle().toString());
        // Item 0 is enough because onOptionsItemSelected starts SettingActivity for whichever item
        // is selected.
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
