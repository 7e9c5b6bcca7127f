package com.google.firebase.messaging;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (firebase-messaging is not on Maven Central): the data
 * pairs of a push and, for a notification message, its notification part.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = new HashMap<>(data);
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** the notification part of a message */
    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;
        private final String icon;
        private final String sound;
        private final Uri link;

        public Notification(String title, String body, Uri imageUrl, String icon, String sound, Uri link) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
            this.icon = icon;
            this.sound = sound;
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getSound() {
            return sound;
        }

        public Uri getLink() {
            return link;
        }
    }
}
