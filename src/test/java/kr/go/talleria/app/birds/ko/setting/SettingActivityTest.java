/*
 * Checks that the setting screen's push checkbox mirrors the stored push_receive value and writes
 * the new value back on a click.
 */
package kr.go.talleria.app.birds.ko.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.support.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void mirrorsAndStoresPushReceive() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, because the screen reads the value when it starts.
        SharedPreferenceUtil.putSharedPreference(context, "push_receive", "on");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox checkBox = activity.findViewById(R.id.checkbox_push);

        assertTrue(checkBox.isChecked());
        // No toast appears on start; only a change made by a click is announced.
        assertNull(ShadowToast.getLatestToast());
        checkBox.performClick();
        // A click on the checked box stores "off" under the same key, and the toast tells the user
        // that reception was refused.
        assertEquals("off", SharedPreferenceUtil.getSharedPreference(context, "push_receive", ""));
        assertEquals("알림(push) 메시지 수신을 거부하셧습니다.", ShadowToast.getTextOfLatestToast());
    }
}
