// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging,
// a Google cloud service that can't be reached here): only the members this app calls, plus public
// constructors so a message can be built by hand (a test, or a local push source).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/** One push message: a data map and, optionally, a notification block. */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? new HashMap<String, String>() : new HashMap<>(data);
        this.notification = notification;
    }

    /** The data payload; empty (never null) when the message has none. Writable, as callers edit it. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification block, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
