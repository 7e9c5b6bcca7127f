/*
 * Defines event names and variable keys for in-app message events, plus a builder that fills a
 * JSONObject with those variables. Each with-method writes one key into the same object, and build
 * hands that object back.
 */
package com.growingio.android.sdk.gpush.core.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class EventResources {
    public static final String GIO_MESSAGE_ID = "gio_message_id";
    public static final String GIO_MESSAGE_INDEX = "gio_message_index";
    public static final String GIO_MESSAGE_TYPE = "gio_message_type";
    public static final String GIO_CAMPAIGN_KEY = "gio_campaign_key";
    public static final String IN_APP_MESSAGE_NAME = "in_app_message_name";
    public static final String SPLASH = "splash";
    public static final String POPUP = "popup";
    public static final String BANNER = "banner";
    public static final String IN_APP_MESSAGE_IMP = "in_app_message_imp";
    public static final String IN_APP_MESSAGE_CMP_CLICK = "in_app_message_cmp_click";

    public static final String IN_APP_MESSAGE_CLOSE = "in_app_message_close";

    /**
     * With SOURCE retention these markers are dropped at compile time and check nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourcesEvent {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourcesEventVariableType {
    }

    public static final class ResourcesEventVariableBuilder {
        /**
         * This is the builder's own object. It is public and build returns it as is, so edits made
         * after build still reach the caller's object.
         */
        public JSONObject eventVariable = new JSONObject();

        private ResourcesEventVariableBuilder() {
        }

        public static ResourcesEventVariableBuilder anResourcesEventVariable() {
            return new ResourcesEventVariableBuilder();
        }

        /**
         * Calling the same with-method twice replaces the earlier value, since JSONObject.put
         * overwrites an existing key.
         */
        public ResourcesEventVariableBuilder withId(int id) {
            put(GIO_MESSAGE_ID, id);
            return this;
        }

        public ResourcesEventVariableBuilder withIndex(int index) {
            put(GIO_MESSAGE_INDEX, index);
            return this;
        }

        public ResourcesEventVariableBuilder withKey(String key) {
            put(GIO_CAMPAIGN_KEY, key);
            return this;
        }

        public ResourcesEventVariableBuilder withName(String name) {
            put(IN_APP_MESSAGE_NAME, name);
            return this;
        }

        /**
         * The type is stored as given, e.g. withType(POPUP) puts "popup" under gio_message_type.
         */
        public ResourcesEventVariableBuilder withType(@ResourcesEventVariableType String type) {
            put(GIO_MESSAGE_TYPE, type);
            return this;
        }

        /**
         * A JSONException is printed and swallowed, leaving the key absent, so building never
         * fails for the caller.
         */
        private void put(String key, int value) {
            try {
                eventVariable.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void put(String key, String value) {
            try {
                eventVariable.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the same instance each time rather than a copy.
         */
        public JSONObject build() {
            return eventVariable;
        }
    }
}
