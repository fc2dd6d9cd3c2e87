/*
 * Tests NetworkCheck's Wi-Fi and mobile checks against network info set on Robolectric's
 * ConnectivityManager shadow. Is3GAvailable is true for a connected LTE entry and false for the
 * disconnected LTE and UMTS entries. Both checks report false when the manager has no info for
 * their type.
 */
package kr.go.talleria.app.birds.ko.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {

    /**
     * The manager comes from the same context that is passed to NetworkCheck, so the info set on
     * its shadow is what NetworkCheck reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void mobileCountsOnlyOnceItConnects() {
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE", false));
        // Same LTE subtype as the next call, differing only in the connected state.
        assertFalse(NetworkCheck.Is3GAvailable(context));

        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE", true));
        assertTrue(NetworkCheck.Is3GAvailable(context));

        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile(TelephonyManager.NETWORK_TYPE_UMTS, "UMTS", false));
        assertFalse(NetworkCheck.Is3GAvailable(context));
    }

    /**
     * Keeps the detailed state in step with the simple state: valueOf on the state name maps
     * CONNECTED and DISCONNECTED onto the DetailedState constants of the same name.
     */
    private static NetworkInfo mobile(int subtype, String subtypeName, boolean connected) {
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                ConnectivityManager.TYPE_MOBILE, subtype, true, state);
        // newInstance takes only the subtype number, so the subtype name is set here as well.
        info.setSubtype(subtype, subtypeName);
        return info;
    }

    @Test
    public void missingNetworkInfoIsNotAvailable() {
        // Null entries model a device that knows neither network.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(NetworkCheck.IsWifiAvailable(context));
        assertFalse(NetworkCheck.Is3GAvailable(context));
    }
}
