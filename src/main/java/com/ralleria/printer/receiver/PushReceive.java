/*
 * Receives Firebase Cloud Messaging pushes and turns them into local notifications, sounds or an
 * event. onMessageReceived sends messages that carry a notification block to showNotification.
 * Data-only messages with an order_id are first checked with the server in queryOrderStatus, which
 * forwards them to handleDataMessage only on result code 0. Other data messages go straight to
 * handleDataMessage. Both notification builders post to channel "100", so on API 26 and later
 * createDefaultChannel must have run before they can show anything. onNewToken uploads a refreshed
 * token only when the app reports a logged-in user.
 */
package com.ralleria.printer.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.event.ShopStatusRefreshEvent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PushReceive extends FirebaseMessagingService {
    /**
     * Kept as a field so the WeakReference handed to each ProSub points at an object this service
     * still holds strongly.
     */
    NullObject nullObject = new NullObject();
    //查询订单状态，返回码为0时才处理推送数据
    private void queryOrderStatus(String orderId, final Map<String, String> data) {
        // The data map is captured by the listener and handled only when the response arrives; the
        // onError body is empty, so a failed request means no sound and no notification for that
        // message.
        PrinterApp.getInstance().getApiManager().getOrderService().checkNewOrderStatus(
                new ProSub<>(new HttpOnNextListener<Result>() {
                                 @Override
                                 public void onNext(Result result) {
                                     if (result.getCode() == 0) {
                                         handleDataMessage(data);
                                     }
                                 }

                                 @Override
                                 public void onError(Throwable e) {

                                 }
                             }, PrinterApp.getInstance().getApplicationContext(), false, new WeakReference<>(nullObject)),
                orderId);
    }

    /**
     * Builds a high-importance channel that vibrates, may bypass Do Not Disturb, shows full
     * content on the lock screen and reuses its name as its description. Android fixes importance,
     * sound and vibration when a channel is first created, so calling this again with an existing
     * ID does not change them.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannel2(Context context, String channelId, String channelName, Uri sound) {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        mChannel.enableVibration(true);
        mChannel.setBypassDnd(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setDescription(channelName);
        // With a null sound, setSound is skipped and the channel keeps the system's default
        // notification sound.
        if (null != sound) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            mChannel.setSound(sound, audioAttributes);
        }

        NotificationManager service = context.getSystemService(NotificationManager.class);
        service.createNotificationChannel(mChannel);
    }

    /**
     * Uses request code 0 and FLAG_UPDATE_CURRENT, so every splash intent resolves to the same
     * PendingIntent and is reused rather than duplicated.
     */
    private PendingIntent createSplashPendingIntent() {
        Intent splashIntent = new Intent(this, SplashActivity.class);
        return PendingIntent.getActivity(
                this, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Action and data take part in intent equality, so each distinct URL gets its own
     * PendingIntent even though the request code is always 0. Uri.parse does no validation, so a
     * malformed value is passed along as is.
     */
    private PendingIntent createUrlPendingIntent(String url) {
        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.setAction("au.easi.com.action.PUSH");
        splashIntent.setData(Uri.parse(url));
        return PendingIntent.getActivity(
                this, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Only the "url" entry decides the tap target: missing or empty opens the splash screen, and
     * any other value becomes the intent's data.
     */
    private PendingIntent createPendingIntent(Map<String, String> dataMap) {
        String type = dataMap.get("type");
        String id = dataMap.get("id");
        String jumpUrl = dataMap.get("url");
        if (TextUtils.isEmpty(jumpUrl)) {
            return createSplashPendingIntent();
        } else {
            return createUrlPendingIntent(jumpUrl);
        }
    }

    /**
     * Registers channel "100", the one both builders in this class post to, with no custom sound;
     * below API 26 channels do not exist and nothing happens.
     */
    public static void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2(context,
                    "100",
                    "Lumo Merchant Default Channel", null);
        }
    }

    /**
     * Used for messages that carry a notification block; their data entries are not read, so a tap
     * always opens the splash screen.
     */
    private void showNotification(RemoteMessage.Notification notification) {
        String title = notification.getTitle();
        String body = notification.getBody();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "100")
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(2131165368)
                .setOngoing(false)
                .setVibrate(new long[]{0, 500, 1000, 1500});
        builder.setContentIntent(createSplashPendingIntent());
        // The millisecond clock cast to int keeps only its low 32 bits and serves as the
        // notification ID, so each post gets a new ID unless two land in the same millisecond, and
        // notifications stack instead of replacing one another.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Plays a sound chosen by the "sound" entry, then posts a notification with the map's title
     * and body, even when those are null. The tap target comes from createPendingIntent.
     */
    private void handleDataMessage(Map<String, String> dataMap) {
        String title = dataMap.get("title");
        String body = dataMap.get("body");

        String sound = dataMap.get("sound");
        String type = dataMap.get("type");


        // A "work" message only asks for the shop's work status to be reloaded and never posts a
        // notification or plays a sound.
        if (!TextUtils.isEmpty(type) && type.equals("work")) {
            EventBus.getInstance().post(new ShopStatusRefreshEvent());
            return;
        }

        // The emptiness check also guards the switch, since switching on a null String throws.
        // "cancel_order" always plays, "new_order" plays only when the setting allows it, and any
        // other value stays silent.
        if (!TextUtils.isEmpty(sound)) {
            switch (sound) {
                case "cancel_order":
                    RingtonePlayer.getInstance().playCancelSound(this);
                    break;
                case "new_order":
                    if (AppSettings.getInstance().isNewOrderSoundEnabled()) {
                        RingtonePlayer.getInstance().playNewOrderSound(this);
                    }
                    break;
            }
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "100")
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(2131165368)
                .setOngoing(false)
                .setVibrate(new long[]{0, 500, 1000, 1500});
        builder.setContentIntent(createPendingIntent(dataMap));
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * A data message whose order_id is empty is handled as if it had none and skips the server
     * check.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (message.getData() != null) {
            if (message.getNotification() != null) {
                showNotification(message.getNotification());
            } else {
                String orderId = message.getData().get("order_id");
                if (!TextUtils.isEmpty(orderId)) {
                    queryOrderStatus(orderId, message.getData());
                } else {
                    handleDataMessage(message.getData());

                }
            }
        }
    }

    /**
     * The token is sent only while logged in; both callbacks are empty, so an upload failure is
     * neither retried nor reported.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("KIKI", "new token received");
        if (PrinterApp.getInstance().isLoggedIn()) {
            PrinterApp.getInstance().getApiManager().getConfigService().uploadDeviceToken(new BaseProgressSubscriber<>(new HttpOnNextListener<Result>() {
                @Override
                public void onNext(Result result) {
                }

                @Override
                public void onError(Throwable e) {
                }
            }, null), s);

        }
    }


}
