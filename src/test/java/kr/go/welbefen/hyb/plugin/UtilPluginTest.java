/*
 * Tests UtilPlugin's toast and version actions. It also checks that UtilPlugin and StatsSetting
 * answer an unknown action with the INVALID_ACTION status.
 */
package kr.go.welbefen.hyb.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.WebScreen;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilPluginTest {

    @Test
    public void showsToastAndAnswersTheVersion() throws Exception {
        WebActivity activity = WebScreen.start();

        PluginCall.exec(activity, "UtilPlugin", "showToast", "[\"탐조 기록을 저장했습니다\"]");
        // Runs any work the plug-in posted to the main looper before the latest toast is read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("탐조 기록을 저장했습니다", ShadowToast.getTextOfLatestToast());

        assertEquals("1.0.0", PluginCall.exec(activity, "UtilPlugin", "getVersion", "[]").message());
    }

    @Test
    public void unknownActionsAnswerInvalidAction() throws Exception {
        WebActivity activity = WebScreen.start();

        for (String service : new String[]{"UtilPlugin", "StatsSetting"}) {
            // These two services send an INVALID_ACTION result for an unknown action, where
            // EgovDeviceNumber instead reports it as unhandled. The service name labels a failure.
            assertEquals(service, PluginResult.Status.INVALID_ACTION.ordinal(),
                    PluginCall.exec(activity, service, "unknown", "[]").status());
        }
    }
}
