/*
 * Exercises the intro screen's network check under Robolectric. With a connected Wi-Fi network,
 * the intro opens WebActivity after a delay and finishes. With no network, it shows a
 * non-cancelable dialog whose confirm button finishes the app without starting anything. network()
 * feeds the shadow ConnectivityManager, so it must be called before the activity is built.
 */
package kr.go.talleria.app.birds.ko.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.time.Duration;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Sets both the Wi-Fi and the mobile entries. Null means that network type reports no info at
     * all, which is how the second test models having no connection.
     */
    private void network(NetworkInfo wifi, NetworkInfo mobile) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    @Test
    public void withWifiOpensTheWebScreenTwoSecondsLater() {
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED), null);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // 1900 ms is just short of the two-second delay, so nothing may have started yet.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Pressing back during the wait does not cancel the pending start: after the remaining 100
        // ms the web screen still opens.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(WebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkOnlyOkClosesTheApp() {
        network(null, null);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_falst_network_confirm), shadowOf(dialog).getMessage().toString());
        // Back and outside touches don't dismiss the dialog, so the user has to answer it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Showing the dialog must not finish the activity by itself; the click does that.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the click posted run before finishing is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
