package kr.go.talleria.app.birds.ko;

import java.lang.reflect.Field;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.robolectric.Robolectric;

/** Starts the web screen as the launcher's intent does and reaches its Cordova plug-in manager. */
public final class WebScreen {

    public static WebActivity start() {
        return Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    public static PluginManager plugins(WebActivity activity) throws Exception {
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        return ((CordovaWebView) appView.get(activity)).getPluginManager();
    }
}
