/*
 * Adapts the v3 tracking SDK to the BaseBuryService contract. Getters read ids, scheme, project,
 * package name and foreground activity from v3 providers. track and setVisitor turn JSON
 * attributes into string maps and pass them to TrackEventGenerator. The constructor registers an
 * event-build interceptor that reports built custom and login-user-attribute events back through
 * the dispatch methods, plus a deep-link listener. addConfigChangeListener also subscribes to
 * user-id changes.
 */
package com.growingio.android.sdk.gtouch.adapter.bury.v3;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.growingio.android.sdk.TrackerContext;
import com.growingio.android.sdk.gtouch.adapter.bury.base.BaseBuryService;
import com.growingio.android.sdk.gtouch.adapter.bury.base.ConfigChangeListener;
import com.growingio.android.sdk.gtouch.adapter.bury.base.IBuryService;
import com.growingio.android.sdk.gtouch.adapter.bury.base.PeopleVariableDataHelper;
import com.growingio.android.sdk.track.TrackMainThread;
import com.growingio.android.sdk.track.events.CustomEvent;
import com.growingio.android.sdk.track.events.EventBuildInterceptor;
import com.growingio.android.sdk.track.events.LoginUserAttributesEvent;
import com.growingio.android.sdk.track.events.TrackEventGenerator;
import com.growingio.android.sdk.track.events.base.BaseEvent;
import com.growingio.android.sdk.track.listener.OnUserIdChangedListener;
import com.growingio.android.sdk.track.log.Logger;
import com.growingio.android.sdk.track.middleware.GEvent;
import com.growingio.android.sdk.track.providers.ActivityStateProvider;
import com.growingio.android.sdk.track.providers.AppInfoProvider;
import com.growingio.android.sdk.track.providers.ConfigurationProvider;
import com.growingio.android.sdk.track.providers.DeviceInfoProvider;
import com.growingio.android.sdk.track.providers.UserInfoProvider;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkV3BuryServiceImpl extends BaseBuryService {

    private static final String TAG = "SdkV3BuryServiceImpl";

    public SdkV3BuryServiceImpl() {
        // Hooks are registered in the constructor, so every instance adds its own interceptor and
        // deep-link listener.
        initSdkV3();
    }

    /**
     * Each value is stringified with toString, so {"a":1,"b":true} becomes {"a":"1","b":"true"},
     * and nested objects become their JSON text. Callers pass only non-null objects. If get fails,
     * the keys copied so far are kept.
     */
    private HashMap<String, String> convertMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        try {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            Logger.e(TAG, "variable can't convert to map");
        }
        return map;
    }

    private void initSdkV3() {
        TrackMainThread.trackMain().addEventBuildInterceptor(new EventBuildInterceptor() {
            @Override
            public void eventWillBuild(BaseEvent.BaseBuilder<?> event) {

            }

            @Override
            public void eventDidBuild(GEvent event) {
                if (event == null) {
                    return;
                }
                // Custom events with an empty name are dropped. Non-empty attribute maps are
                // wrapped as JSON, and a null or empty map is reported as null.
                if (event instanceof CustomEvent) {
                    CustomEvent baseEvent = (CustomEvent) event;
                    String eventName = baseEvent.getEventName();
                    if (TextUtils.isEmpty(eventName)) {
                        return;
                    }
                    if (baseEvent.getAttributes() != null && !baseEvent.getAttributes().isEmpty()) {
                        JSONObject attributes = new JSONObject(baseEvent.getAttributes());
                        dispatchOnCustomEventCreated(eventName, attributes);
                    } else {
                        dispatchOnCustomEventCreated(eventName, null);
                    }
                }
                // Login-user-attribute events are forwarded only when they carry at least one
                // attribute; otherwise nothing is dispatched.
                if (event instanceof LoginUserAttributesEvent) {
                    LoginUserAttributesEvent baseEvent = (LoginUserAttributesEvent) event;
                    if (baseEvent.getAttributes() != null && !baseEvent.getAttributes().isEmpty()) {

                        JSONObject object = new JSONObject(baseEvent.getAttributes());
                        dispatchOnPeopleVarEventCreated(object);
                    }
                }
            }
        });

        // Every deep-link URI the provider reports is passed straight on without checks.
        DeepLinkProvider.get().register(new DeepLinkProvider.OnDeepLinkListener() {
            @Override
            public void onDeepLink(Uri uri) {
                dispatchOnValidSchemaUrlEventCreated(uri);
            }
        });
    }

    @Override
    public void addConfigChangeListener(ConfigChangeListener configChangeListener) {
        super.addConfigChangeListener(configChangeListener);
        // Each call registers a further user-id listener on top of the base registration, and each
        // listener forwards the new id to dispatchOnUserIdChanged.
        UserInfoProvider.get().registerUserIdChangedListener(new OnUserIdChangedListener() {
            @Override
            public void onUserIdChanged(String userId) {
                dispatchOnUserIdChanged(userId);
            }
        });
    }

    @Override
    public String getAppUserId() {
        return UserInfoProvider.get().getLoginUserId();
    }

    @Override
    public String getDeviceId() {
        return DeviceInfoProvider.get().getDeviceId();
    }

    @Override
    public Activity getForegroundActivity() {
        return ActivityStateProvider.get().getForegroundActivity();
    }

    @Override
    public String getGioId() {
        return "";
    }

    @Override
    public String getGrowingScheme() {
        return ConfigurationProvider.core().getUrlScheme();
    }

    @Override
    public JSONObject getLoginUserVariable() {
        // The login-user variables and the visitor variables (below) are both read from the same
        // PeopleVariableDataHelper source.
        return PeopleVariableDataHelper.getPeopleVariable();
    }

    @Override
    public String getProjectId() {
        return ConfigurationProvider.core().getProjectId();
    }

    @Override
    public String getSPN() {
        return AppInfoProvider.get().getPackageName();
    }

    @Override
    public JSONObject getVisitorVariable() {
        return PeopleVariableDataHelper.getPeopleVariable();
    }

    @Override
    public boolean isRunning() {
        // Running is taken to mean the tracker context already has an application context.
        return TrackerContext.get().getApplicationContext() != null;
    }

    /**
     * 上报访问用户属性
     *
     * @param loginUserVariable 访问用户属性，JSON格式
     *                          key 值类型：String
     */
    @Override
    public void setVisitor(JSONObject loginUserVariable) {
        // Null attributes are logged and nothing is generated; otherwise they are converted to a
        // string map first.
        if (loginUserVariable == null) {
            Logger.e(TAG, "setVisitorAttributes: attributes is NULL");
            return;
        }
        TrackEventGenerator.generateVisitorAttributesEvent(convertMap(loginUserVariable));
    }

    @Override
    public void setVisitorImmediately(JSONObject loginUserVariable, IBuryService.Callback callback) {
        // The callback is signalled as soon as setVisitor returns, including when null input
        // generated nothing.
        setVisitor(loginUserVariable);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 自定义事件
     *
     * @param eventName 事件名称
     */
    @Override
    public void track(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            Logger.e(TAG, "trackCustomEvent: eventName is NULL");
            return;
        }
        // The single-argument form sends the event with no attributes.
        TrackEventGenerator.generateCustomEvent(eventName, null);
    }

    /**
     * 自定义事件
     *
     * @param eventName          事件名称
     * @param loginUserVariable 事件属性，JSON格式
     *                           key 值类型：String
     */
    @Override
    public void track(String eventName, JSONObject loginUserVariable) {
        if (TextUtils.isEmpty(eventName)) {
            Logger.e(TAG, "trackCustomEvent: eventName is NULL");
            return;
        }
        // Absent attributes are passed as null rather than an empty map.
        TrackEventGenerator.generateCustomEvent(eventName,
                loginUserVariable == null ? null : convertMap(loginUserVariable));
    }

    @Override
    public void trackImmediately(String eventName, JSONObject loginUserVariable, IBuryService.Callback callback) {
        // As with setVisitorImmediately, success is reported right after track returns, whether or
        // not an event was generated.
        track(eventName,loginUserVariable);
        if (callback != null) {
            callback.onSuccess();
        }
    }


    @Override
    public boolean isSupportGTouch(String version) {
        // Every version string is accepted.
        return true;
    }

    @Override
    public boolean isSupportMonitor() {
        return true;
    }
}
