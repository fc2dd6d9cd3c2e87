/*
 * Calls the EgovDeviceNumber plug-in through the started web screen's plug-in manager.
 * deviceNumber answers OK with the telephony line number, or ERROR with a fixed message when the
 * number is null. An unknown action is reported as not handled.
 */
package kr.go.welbefen.hyb.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.WebScreen;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EgovDeviceNumberTest {

    @Test
    public void answersTheLineNumberOrTheError() throws Exception {
        WebActivity activity = WebScreen.start();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setLine1Number("01012345678");
        PluginCall call = PluginCall.exec(activity, "EgovDeviceNumber", "deviceNumber", "[]");
        // Status is compared by ordinal because PluginResult.getStatus returns an int.
        assertEquals(PluginResult.Status.OK.ordinal(), call.status());
        assertEquals("01012345678", call.message());

        shadowOf(telephony).setLine1Number(null);
        call = PluginCall.exec(activity, "EgovDeviceNumber", "deviceNumber", "[]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), call.status());
        assertEquals("Expected one non-empty string argument.", call.message());

        // handled is execute's return value; false is how Cordova learns that the action is
        // unknown.
        assertFalse(PluginCall.exec(activity, "EgovDeviceNumber", "unknown", "[]").handled);
    }
}
