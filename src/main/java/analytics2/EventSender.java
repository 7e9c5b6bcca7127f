package analytics2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer 事件上报；首页展示前的推送事件先交给 DelayedEventTracker 延迟
 */
public class EventSender {

    private static final EventSender INSTANCE = new EventSender();

    public static EventSender getInstance() {
        return INSTANCE;
    }

    public void sendEvent(Context context, String eventName, Map<String, Object> eventValue) {
        Map<String, Object> values = eventValue != null ? eventValue : new HashMap<String, Object>();
        if (DelayedEventTracker.getInstance().delayEventIfNeeded(eventName, values)) {
            return;
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, values);
    }
}
