/*
 * Checks that a subscriber to one event type on the shared EventBus gets only posts of that type:
 * the RefreshEvent posted first is filtered out and the TickEvent arrives as the same instance.
 */
package com.ralleria.printer.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void subscribersGetOnlyTheirEventType() {
        List<Object> ticks = new ArrayList<>();
        EventBus.getInstance().toObservable(EventBus.TickEvent.class).subscribe(ticks::add);
        EventBus.getInstance().post(new EventBus.RefreshEvent());
        EventBus.TickEvent tick = new EventBus.TickEvent();
        EventBus.getInstance().post(tick);
        assertEquals(List.of(tick), ticks);
    }
}
