/*
 * Exposes a JavaScript bridge for a WebView page. injectedJsFun builds a javascript: URL that
 * defines window.gio in the page; each call turns non-string arguments into JSON text and passes
 * the array to gio on the bridge object named GTouchSdk. gio treats the first element as a command
 * name and hands the rest to track only for "track". For example, gio('track','buy',{a:1}) arrives
 * as ["track","buy","{\"a\":1}"] and is tracked as event "buy" with properties {a:1}.
 */
package com.growingio.android.sdk.gtouch.widget.webview;

import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.common.bury.BuryServiceManager;
import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gtouch.GTouchSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

class InjectedJsObject {

    public static String getJsObjectName() {
        return GTouchSdk.getSdkName();
    }

    /**
     * Returns a script meant to be loaded as a URL; it runs once, so window.gio exists only in the
     * page that was loaded when it ran.
     */
    public static String injectedJsFun() {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:(")
                .append("function () {\n")
                .append("  console.log(\"gio map successfully\")\n")
                .append("  window.gio = function () {\n")
                .append("    var gioArgs = []\n")
                .append("    for (var i = 0; i < arguments.length; i++) {\n")
                .append("      var arg = arguments[i]\n")
                .append("      if (typeof (arg) !== 'string') {\n")
                .append("        gioArgs[i] = JSON.stringify(arg)\n")
                .append("      } else {\n")
                .append("        gioArgs[i] = arg\n")
                .append("      }\n")
                .append("    }\n")
                .append("    GTouchSdk.gio(gioArgs)\n")
                .append("  }\n")
                .append("})()");

        return sb.toString();
    }

    private static final String TAG = "InjectedJsObject";

    @JavascriptInterface
    public String getDevicePlatform() {
        return "Android";
    }

    @JavascriptInterface
    public int getVersionCode() {
        return GTouchSdk.getVersionCode();
    }

    @JavascriptInterface
    public String getVersionName() {
        return GTouchSdk.getVersionName();
    }

    @JavascriptInterface
    public void gio(String[] args) {
        // An empty call has no command name, so it is ignored.
        if (null == args || args.length == 0) {
            return;
        }

        // Copies the array into a mutable list so the command can be removed, leaving only its
        // parameters.
        List<String> argList = new ArrayList<>(args.length);
        argList.addAll(Arrays.asList(args));
        Logger.d(TAG, "JavascriptInterface gio argList: " + argList.toString());

        String first = argList.remove(0);
        if (FUN_TRACK.equals(first)) {
            track(argList);
        }
    }

    private static final String FUN_TRACK = "track";

    private void track(List<String> argList) {
        try {
            String eventName = null;
            JSONObject obj = null;
            // Chooses by parameter count: name plus number plus JSON, name plus JSON, or name
            // alone. A non-numeric middle value or invalid JSON throws, which is caught below, so
            // nothing is tracked.
            switch (argList.size()) {
                case 3:
                    eventName = argList.get(0);
                    // the numeric argument is only validated, not forwarded
                    Double.parseDouble(argList.get(1));
                    obj = new JSONObject(argList.get(2));
                    break;
                case 2:
                    eventName = argList.get(0);
                    obj = new JSONObject(argList.get(1));
                    break;
                case 1:
                    eventName = argList.get(0);
                    break;
                case 0:
                    return;
                default:
                    break;
            }
            // obj stays null for the one-argument case, so the event is sent without properties.
            BuryServiceManager.getInstance().getService().trackImmediately(eventName, obj, null);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }
}
