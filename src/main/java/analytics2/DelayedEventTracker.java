/*
 * Holds back push-related events until the home page has become visible twice, then replays them
 * one at a time. delayEventIfNeeded is asked before an event is sent and queues the event when
 * delaying applies. onHomePageVisible counts home-page appearances and, on the second one, calls
 * trackIfNeeded, which forwards each queued event to EventSender at 50 ms intervals and removes it
 * from the queue. The state lives in the singleton's homeOpenCount and delayedEvents fields, with
 * no locking.
 */
package analytics2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.R;
import com.jalrirex.util.ResUtils;
import com.jalrirex.MainApplication;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.jalrirex.util.Logger;
import com.jalrirex.util.ValidationUtils;

/**
 * 需要延迟的上报事件，在首页展示前不上报，等首页展示再上报
 */
public class DelayedEventTracker {

    /**
     * The instance is created when this holder class is first loaded, and the JVM loads it only
     * once.
     */
    public static class SingletonHolder {
        public static DelayedEventTracker instance = new DelayedEventTracker();
    }

    public DelayedEventTracker() {}

    public static DelayedEventTracker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Counts onHomePageVisible calls. Once the count is above 1, delayEventIfNeeded stops
     * delaying.
     */
    public int homeOpenCount;
    /**
     * Created lazily on the first delayed event, and set back to null once the replay empties it.
     */
    public List<DelayedEvent> delayedEvents;

    /**
     * @return true, 事件已加入延迟队列，无需再直接上报
     */
    public boolean delayEventIfNeeded(String eventName, Map<String, Object> eventValue) {
        // Trace: at counts 0 and 1, events can still be delayed. The second home visit raises the
        // count to 2 and flushes the queue, and from then on every event goes straight out.
        if (homeOpenCount > 1) {
            //homeOpenCount只要满足一次，就让后续所有事件正常上报
            return false;
        }

        if (!MainApplication.getInstance().shouldDelayEvents()) {
            return false;
        }

        boolean isReceiveEvent = TextUtils.equals(ResUtils.getString(R.string.afEvent_RECEIVED_PUSH), eventName);
        // A click event is delayed only when its parameters contain af_component_id. eventValue
        // must be non-null whenever the name matches the click event, because containsKey is
        // called on it.
        boolean isClickArrivePush = TextUtils.equals(ResUtils.getString(R.string.afEvent_CLICK_ON_PUSH_MESSAGE), eventName) && eventValue.containsKey("af_component_id");
        boolean needDelay = isReceiveEvent || isClickArrivePush;
        if (!needDelay) {
            return false;
        }

        if (delayedEvents == null) {
            delayedEvents = new LinkedList<>();
        }
        Logger.log("devtest checkNeedToDelay: add delay event:" + eventName + ", value:" + eventValue);
        delayedEvents.add(new DelayedEvent(eventName, eventValue));
        return true;
    }

    /**
     * 首页展示事件
     */
    public void onHomePageVisible() {
        ++homeOpenCount;
        Logger.log("devtest onHomePageVisible: new homeOpenCount" + homeOpenCount);
        // Only a count of exactly 2 triggers the flush, so later visits do not replay again.
        if (homeOpenCount == 2) {
            trackIfNeeded();
        }
    }

    @SuppressLint("CheckResult")
    public final void trackIfNeeded() {
        // Nothing is replayed if the queue is null or empty. Otherwise, zipping with interval(0,
        // 50 ms) releases the first event at once and each next one 50 ms later, so three events
        // go out at 0, 50 and 100 ms. The interval runs on RxJava's computation scheduler, so the
        // subscriber runs off the calling thread.
        if (ValidationUtils.isEmpty(delayedEvents)) {
            return;
        }
        //每个事件间隔50毫秒上报
        Observable.fromIterable(delayedEvents)
                .zipWith(Observable.interval(0, 50, TimeUnit.MILLISECONDS), (event, time) -> event)
                .subscribe(event -> {
                    Logger.log("devtest trackIfNeeded: " + event.eventName + ", value:" + event.params);
                    // Sends with the application context and the stored name and parameters.
                    EventSender.getInstance().sendEvent(MainApplication.getContext(), event.eventName, event.params);
                    //移除已上报的事件
                    delayedEvents.remove(event);
                    // Setting the emptied list to null lets the lazy creation in
                    // delayEventIfNeeded start a fresh queue.
                    if (delayedEvents.size() == 0) {
                        delayedEvents = null;
                    }
                });
    }

    /**
     * Pairs an event name with the parameter map passed to delayEventIfNeeded. The map reference
     * is stored as given.
     */
    public static class DelayedEvent {
        public String eventName;
        public Map<String, Object> params;

        public DelayedEvent(String eventName, Map<String, Object> params) {
            this.eventName = eventName;
            this.params = params;
        }
    }
}
