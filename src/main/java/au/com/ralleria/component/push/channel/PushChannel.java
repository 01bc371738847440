/*
 * The only constant is FCM, whose key is the lowercase string fcm.
 */
package au.com.ralleria.component.push.channel;

/**
 * The channel a push message arrived through. Its key goes into the notification intent extras
 * and into the notice tracking events.
 */
public enum PushChannel {
    FCM("fcm");

    private final String key;

    PushChannel(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
