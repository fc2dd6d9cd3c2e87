/*
 * Checks that the value PushSetting's setPush stores is what getPush returns and what the setting
 * screen's checkbox shows, so the web page and the native screen share one stored push flag.
 */
package kr.go.welbefen.hyb.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.WebScreen;
import kr.go.talleria.app.birds.ko.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {

    @Test
    public void setPushIsWhatGetPushAndTheSettingScreenSee() throws Exception {
        WebActivity activity = WebScreen.start();

        // setPush answers with the value it stored.
        assertEquals("on", PluginCall.exec(activity, "PushSetting", "setPush", "[\"on\"]").message());
        assertEquals("on", PluginCall.exec(activity, "PushSetting", "getPush", "[]").message());
        // Built after setPush, so the screen reads the newly stored value when it starts.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) setting.findViewById(R.id.checkbox_push)).isChecked());
    }
}
