package kr.go.welbefen.hyb.plugin;

import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.WebScreen;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

/**
 * Runs a plug-in action as the web page's cordova.exec reaches it, through the PluginManager of a
 * started web screen, and keeps what the plug-in answers.
 */
final class PluginCall extends CallbackContext {

    boolean handled;
    PluginResult result;

    private PluginCall() {
        super("PluginCall", null);
    }

    static PluginCall exec(WebActivity activity, String service, String action, String rawArgs) throws Exception {
        PluginCall call = new PluginCall();
        call.handled = WebScreen.plugins(activity).getPlugin(service).execute(action, rawArgs, call);
        return call;
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        result = pluginResult;
    }

    String message() {
        return result.getStrMessage();
    }

    int status() {
        return result.getStatus();
    }
}
