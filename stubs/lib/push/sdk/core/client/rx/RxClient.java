// Stand-in for the maker's in-house push SDK (not served): only the members this app calls.
// Topic subscriptions are kept in a set (persisted in SharedPreferences); the device token is a
// stable id generated once and stored in SharedPreferences, since no Firebase project is set up
// here to issue one. The config the app starts it with is not kept: nothing here reads it.
package push.sdk.core.client.rx;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import au.com.ralleria.component.push.sdk.PushSdkConfig;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import push.sdk.core.client.rx.model.DeviceToken;

public class RxClient {
    private static final String TAG = "RxClient";
    static final String PREFS = "push_sdk_client";
    static final String KEY_TOKEN = "device_token";
    static final String KEY_TOPICS = "topics";

    private static volatile RxClient instance;

    private final Context context;
    private final Events events;
    private final Device device;

    private RxClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.events = new Events();
        this.device = new Device();
    }

    /** Starts the client, replacing any client made earlier. */
    public static synchronized void init(Context context, PushSdkConfig config) {
        instance = new RxClient(context);
    }

    /** The running client; made here if init has not been called. */
    public static RxClient getInstance(Context context) {
        RxClient result = instance;
        if (result == null) {
            synchronized (RxClient.class) {
                if (instance == null) {
                    instance = new RxClient(context);
                }
                result = instance;
            }
        }
        return result;
    }

    /** Topic (event tag) subscriptions of this device. */
    public Events events() {
        return events;
    }

    /** This device's push registration. */
    public Device device() {
        return device;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public class Events {
        private Set<String> topics;

        private synchronized Set<String> topics() {
            if (topics == null) {
                topics = new HashSet<>(prefs().getStringSet(KEY_TOPICS, Collections.<String>emptySet()));
            }
            return topics;
        }

        private synchronized boolean change(String topic, boolean subscribe) {
            if (topic == null || topic.isEmpty()) {
                throw new IllegalArgumentException("empty topic");
            }
            Set<String> set = topics();
            boolean changed = subscribe ? set.add(topic) : set.remove(topic);
            if (changed) {
                prefs().edit().putStringSet(KEY_TOPICS, new HashSet<>(set)).apply();
            }
            Log.d(TAG, (subscribe ? "subscribe " : "unsubscribe ") + topic + (changed ? "" : " (unchanged)"));
            return changed;
        }

        /** Subscribes to a topic; emits true if it was not subscribed before. */
        public Single<Boolean> add(String topic) {
            return Single.fromCallable(() -> change(topic, true));
        }

        /** Unsubscribes from a topic; emits true if it was subscribed. */
        public Single<Boolean> remove(String topic) {
            return Single.fromCallable(() -> change(topic, false));
        }
    }

    public class Device {

        private String readOrCreateToken() {
            synchronized (RxClient.class) {
                SharedPreferences prefs = prefs();
                String token = prefs.getString(KEY_TOKEN, null);
                if (token == null || token.isEmpty()) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY_TOKEN, token).commit();
                }
                return token;
            }
        }

        /** Emits this device's push token, generating and storing it on first use. */
        public Single<DeviceToken> getToken() {
            return Single.fromCallable(() -> new DeviceToken(readOrCreateToken()));
        }
    }
}
