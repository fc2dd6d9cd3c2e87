/*
 * Stores and reads back a push-receive preference for the web layer under the key push_receive.
 * execute sets the context field from the activity before dispatching, so getPush and setPush rely
 * on execute having run first.
 */
package kr.go.welbefen.hyb.plugin;

import android.content.Context;

import kr.go.talleria.app.birds.ko.support.SharedPreferenceUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class PushSetting extends CordovaPlugin {
    Context context;
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext){
        String sMessage = "";
        context = this.cordova.getActivity();
        try{
            if(action.equals("getPush"))  sMessage = getPush();
            // An unknown action sends OK with an empty string, a caught failure "fail".
            if(action.equals("setPush")) sMessage = setPush(args.getString(0));
        }catch (NullPointerException e){
            System.out.println("예외 발생");
            sMessage = "fail";
        }catch (IllegalArgumentException e){
            System.out.println("예외 발생");
            sMessage = "fail";
        }catch (JSONException e){
            System.out.println("예외 발생");
            sMessage = "fail";
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, sMessage));
        return true;
    }

    public String getPush(){
        return SharedPreferenceUtil.getSharedPreference(context, "push_receive", "");
    }

    /**
     * Writes the value, then reads the same key back and compares it, returning the value on a
     * match and "fail" otherwise. For example, setPush("Y") returns "Y" once the stored copy reads
     * back as "Y".
     */
    public String setPush(String value){
        SharedPreferenceUtil.putSharedPreference(context, "push_receive", value);
        String result = SharedPreferenceUtil.getSharedPreference(context, "push_receive", "");
        if(result.equals(value)) return value;
        else return "fail";
    }
}
