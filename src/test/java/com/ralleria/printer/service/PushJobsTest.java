/*
 * Feeds RemoteMessages to the app's FcmReceiver under Robolectric, with the printer shadowed: a
 * new-order push becomes a sound, a notification and tracked events, and a tap on the notification
 * travels from the splash through the main screen to the order detail. Other tests check routing
 * by push type, tracking from app start, and that device tokens are uploaded only after sign-in.
 * Most tests save a kitchen printer and sign in through DeviceJobsTest helpers, then build the
 * service and call its callbacks directly. A SensorsData event listener is added before and
 * removed after every test, so events can be awaited by name and property.
 */
package com.ralleria.printer.service;

import static com.ralleria.printer.control.DeviceJobsTest.awaitRequest;
import static com.ralleria.printer.control.DeviceJobsTest.launchAndSignIn;
import static com.ralleria.printer.control.DeviceJobsTest.listenToSounds;
import static com.ralleria.printer.control.DeviceJobsTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.control.DeviceJobsTest;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.order.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.sensorsdata.analytics.android.sdk.advert.utils.SAAdvertUtils;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import okhttp3.mockwebserver.RecordedRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Config(shadows = DeviceJobsTest.ShadowPrinter.class)
public class PushJobsTest extends AppTestBase {

    /** A message as FCM hands it to the app's service; "gcm.n.*" keys make its notification block. */
    static RemoteMessage message(String... keysAndValues) {
        // Data pairs are read two at a time, so an odd count throws at keysAndValues[i + 1];
        // message("type", "work") adds one pair.
        RemoteMessage.Builder message = new RemoteMessage.Builder("shop@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        return message.build();
    }

    /** Events as they reach the SensorsData SDK (which would then send them to its server). */
    final List<JSONObject> tracked = new CopyOnWriteArrayList<>();

    /**
     * Only trackEvent records anything; the identity callbacks are left empty.
     */
    final SAEventListener listener = new SAEventListener() {
        @Override
        public void trackEvent(JSONObject event) {
            tracked.add(event);
        }

        @Override
        public void login() {
        }

        @Override
        public void logout() {
        }

        @Override
        public void identify() {
        }

        @Override
        public void resetAnonymousId() {
        }
    };

    @Before
    public void listenToTracking() {
        // The SDK instance is shared across tests, so the listener is added here and removed in
        // stopListening to stop listeners from piling up.
        SensorsDataAPI.sharedInstance().addEventListener(listener);
    }

    @After
    public void stopListening() {
        SensorsDataAPI.sharedInstance().removeEventListener(listener);
    }

    /** Waits for a tracked event of that name whose properties hold the given value. */
    void waitForTracked(String name, String property, String value) {
        // Rechecked on each poll, so events tracked after the wait began still count.
        waitFor(() -> tracked.stream().anyMatch(event -> name.equals(event.optString("event"))
                && value.equals(event.optJSONObject("properties").optString(property))));
    }

    /** The titles of the notifications posted, in alphabetical order. */
    List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Sorted, so assertions do not depend on the order the manager reports notifications in.
        for (Notification n : posted()) titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        Collections.sort(titles);
        return titles;
    }

    List<Notification> posted() {
        // Read from the shadow NotificationManager, which keeps every notification posted during
        // the test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aNewOrderPushIsCheckedSoundedAndNotifiedAndItsTapOpensTheOrder() {
        // With a printer saved, the splash goes straight to the main screen after sign-in instead
        // of the printer list.
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(DeviceJobsTest.KITCHEN));
        Robolectric.buildActivity(MainActivity.class, nextStarted(launchAndSignIn())).setup();
        // Started before the push, so playing() can report the sound it triggers.
        listenToSounds();
        FcmReceiver fcm = Robolectric.buildService(FcmReceiver.class).create().get();
        // order_id, title, sound and job_id drive the check, notification and tracking asserted
        // below; url is what the click event reports later.
        fcm.onMessageReceived(message("order_id", "1001", "title", "New order", "body", "#A1001", "sound", "new_order",
                "url", "printer://order/1001", "job_id", "job-7"));
        waitFor(() -> posted().size() == 1);
        Notification shown = posted().get(0);
        // Notifications for this push go on channel "100".
        assertEquals("100", shown.getChannelId());
        assertEquals("New order", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(playing(R.raw.new_order_en));
        // The job_id from the data reaches tracking as a noticeShow property.
        waitForTracked("noticeShow", "job_id", "job-7");

        // The tap intent is the one saved in the PendingIntent, and it targets the splash, not the
        // order screen.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // The splash forwards a PUSH action carrying the job id to the main screen.
        Intent toMain = nextStarted(splash);
        assertEquals("au.easi.com.action.PUSH", toMain.getAction());
        assertEquals("job-7", toMain.getStringExtra(PushNotifier.bundleJobIdKey));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The main screen then opens the order detail with order_id "1001" read as the int 1001.
        Intent toOrder = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals(1001, toOrder.getIntExtra(IntentConstants.orderIdKey, -1));
        // The click is tracked with the push's url.
        waitForTracked("noticeClick", "notice_url", "printer://order/1001");
    }

    @Test
    public void trackingStartsWithTheAppAndGetsTheCommonPropertiesTopicsScreensAndClicks() {
        // Tracking is live in tests, not the empty implementation, so events really reach the
        // listener.
        assertFalse(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);
        // the app's start tracked its install (the SDK does so once in a process, as once on a device)
        waitFor(() -> !SAAdvertUtils.isFirstTrackInstallation(false));
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(DeviceJobsTest.KITCHEN));
        launchAndSignIn();
        // the next launch, signed in, registers the shop's city and language with tracking and push
        Robolectric.buildActivity(SplashActivity.class).setup();
        String city = app.getSettings().load().getCityId();
        // The city id from the stored settings becomes the city_id super property.
        waitFor(() -> city.equals(SensorsDataAPI.sharedInstance().getSuperProperties().optString("city_id")));
        assertEquals("en", SensorsDataAPI.sharedInstance().getSuperProperties().optString("app_language"));
        // The topic is a fixed prefix plus the city id, read back from the push client's
        // preferences.
        waitFor(() -> app.getSharedPreferences("push_sdk_client", 0).getStringSet("topics", new HashSet<>())
                .contains("EASIMerchantCommonENProd" + city));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screen views are tracked with the activity's class name as $screen_name.
        waitForTracked("$AppViewScreen", "$screen_name", MainActivity.class.getName());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_food, 0);
        // The drawer click is tracked with the item's label as $element_content.
        waitForTracked("$AppClick", "$element_content", main.getString(R.string.main_nav_food));
    }

    @Test
    public void pushesAreRoutedByType() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(DeviceJobsTest.KITCHEN));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launchAndSignIn())).setup().get();
        // the start's status loads are answered (till then the status is a blank one): the shop is open
        awaitStartStatusLoads(main);
        // 0 is the open state here; the rest change below makes it 1.
        assertEquals(0, main.getShopStatus().getBusiness());
        listenToSounds();
        FcmReceiver fcm = Robolectric.buildService(FcmReceiver.class).create().get();

        // an order that can no longer be accepted is dropped after the server says so
        fcm.onMessageReceived(message("order_id", "1006", "title", "Order A1006", "sound", "new_order"));
        // Only the can_accept request is awaited; the empty posted() check further down shows no
        // notification came from order 1006.
        awaitRequest(server, r -> r.getPath().contains("/order/1006/can_accept"));
        // the shop was set resting elsewhere: a "work" message makes the main screen fetch the status again
        assertEquals(0, answer(s -> app.getApiManager().getUserService().changeWorkStatus(s, 1)).getCode());
        fcm.onMessageReceived(message("type", "work"));
        // The business field reaches 1 only through the refetch that the work message triggers.
        waitFor(() -> main.getShopStatus().getBusiness() == 1);
        // Neither the dropped order nor the work message posted a notification.
        assertEquals(0, posted().size());

        // a cancelled order always sounds; a notification message is shown as it came
        fcm.onMessageReceived(message("title", "Order A1002 cancelled", "sound", "cancel_order", "job_id", "job-8"));
        assertTrue(playing(R.raw.cancel_en));
        assertEquals("job-8", shadowOf(posted().get(0).contentIntent).getSavedIntent().getStringExtra(PushNotifier.bundleJobIdKey));
        // The gcm.n keys make a notification message, and its title is shown as sent.
        fcm.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Notice", "gcm.n.body", "Menu prices change tomorrow"));
        // Two sorted titles show that both messages were posted.
        assertEquals(Arrays.asList("Notice", "Order A1002 cancelled"), titles());
    }

    @Test
    public void aNewPushTokenIsUploadedOnlyWhenSignedIn() {
        FcmReceiver fcm = Robolectric.buildService(FcmReceiver.class).create().get();
        // Received before sign-in, so this token is expected never to reach the server.
        fcm.onNewToken("token-before-login");
        launchAndSignIn();
        fcm.onNewToken("token-after-login");
        // The upload found carries only the post-login token, as a form field.
        RecordedRequest upload = awaitRequest(server, r -> r.getPath().contains("/refresh_device_token"));
        assertEquals("device_token=token-after-login", upload.getBody().readUtf8());
    }
}
