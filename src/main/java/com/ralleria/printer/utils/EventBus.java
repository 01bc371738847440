/*
 * Provides one process-wide publish relay that any code can post events to and that subscribers
 * filter by event class. The nested classes are the event and payload types carried through it,
 * such as order-list filters, notifications and share requests. Posting and subscribing share only
 * the single relay held by the singleton.
 */
package com.ralleria.printer.utils;

import com.jakewharton.rxrelay3.PublishRelay;
import com.jakewharton.rxrelay3.Relay;

import io.reactivex.rxjava3.core.Observable;

public class EventBus {

    public static class RefreshEvent {
    }

    public static class TickEvent {
    }

    public static class PollTickEvent {
    }

    public static class MarkerEvent {
    }


    public static class NotificationEvent {
    }

    /**
     * Carries the parsed share parameters from the deep-link image share to its Glide callback.
     * channel is "1" for WeChat and any other value for Facebook, and mode "1" selects the WeChat
     * chat session.
     */
    public static class ShareRequest {
        public String imageUrl;
        public String mode;
        public String url;
        public String channel;

        public ShareRequest(String imageUrl, String mode, String url, String channel) {
            this.imageUrl = imageUrl;
            this.mode = mode;
            this.url = url;
            this.channel = channel;
        }
    }

    public static class OrdersEvent {
        public int state;

        public OrdersEvent(int state) {
            this.state = state;
        }
    }

    public static class UrlEvent {
        public String url;

        public UrlEvent(String url) {
            this.url = url;
        }
    }

    public static class IntPairEvent{
        public int first, second;

        public IntPairEvent(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class IntArrayEvent{
        public int index=0;
        public int[] values;

        public IntArrayEvent(int... values) {
            this.values = values;
        }
    }

    public static class FlagEvent{
        public boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class TextEvent{
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    private static volatile EventBus instance;
    /**
     * PublishRelay delivers only to current subscribers, with no replay, and never terminates on
     * errors. toSerialized makes concurrent post calls from different threads deliver one at a
     * time.
     */
    private final Relay<Object> relay = PublishRelay.create().toSerialized();

    /**
     * InstanceHolder already gives lazy, thread-safe creation, so the volatile check only caches
     * that same object.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = InstanceHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    private static class InstanceHolder {
        private static final EventBus INSTANCE = new EventBus();
    }

    public void post(Object event) {
        relay.accept(event);
    }

    /**
     * ofType passes events that are instances of clazz, subclasses included, and casts them;
     * subscribers see only events posted after they subscribe.
     */
    public <U> Observable<U> toObservable(Class<U> clazz) {
        return relay.ofType(clazz);
    }
}
