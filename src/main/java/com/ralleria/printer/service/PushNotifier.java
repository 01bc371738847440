/*
 * Builds and posts the app's system notifications and starts the push client. Data messages go
 * through handleDataMessage, which can first poll the server for an order and, on success, run
 * again without the order id. Notification messages go through showNotification. Both post to
 * channel "100", which createDefaultChannel must create on Android 8.0 and later before anything
 * shows. Both open SplashActivity through a PendingIntent that carries a job id and the FCM
 * channel key.
 */
package com.ralleria.printer.service;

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

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import au.com.ralleria.component.push.channel.PushChannel;
import au.com.ralleria.component.push.sdk.PushSdkConfig;
import au.com.ralleria.component.track.CommonTrackAPI;
import au.com.ralleria.component.track.model.source.NoticeShowTrackBean;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.event.ShopStatusRefreshEvent;
import com.google.firebase.messaging.RemoteMessage;

import push.sdk.core.client.rx.RxClient;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PushNotifier {

    /**
     * IMPORTANCE_HIGH, bypassing Do Not Disturb and public lock-screen visibility are fixed once
     * Android creates a channel, and creating it again with the same id updates only its name and
     * description. With a null sound the channel keeps the system default sound.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannel2(Context context, String channelId, String channelName, Uri sound) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.setBypassDnd(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setDescription(channelName);
        if (sound != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            channel.setSound(sound, audioAttributes);
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }


    /**
     * Static, so the WeakReference handed to ProSub never loses its referent.
     */
    static NullObject nullObject = new NullObject();

    private static void pollNewOrderStatus(Context context, String id, Map<String, String> data) {
        ProSub baseProgressSubscriber = new ProSub(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    // Removing order_id makes the second pass skip the polling branch; without it
                    // the method would poll again on every code-0 reply. A non-zero code or an
                    // error shows nothing.
                    data.remove("order_id");
                    handleDataMessage(context, data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, PrinterApp.getInstance().getApplicationContext(), false, new WeakReference<NullObject>(nullObject));
        PrinterApp.getInstance().getApiManager().getOrderService().checkNewOrderStatus(baseProgressSubscriber, id);
    }

    /**
     * Sets up the client with a default PushSdkConfig; EventTracker reaches this client later
     * through RxClient.getInstance.
     */
    public static void initPushSdk(Context context) {
        PushSdkConfig pushConfig = new PushSdkConfig();
        RxClient.init(context, pushConfig);
    }

    /**
     * for bundle key
     */
    public static String bundleJobIdKey = "BUNDLE_PUSH_JOB_ID";
    /**
     * Extra names under which both intent builders store the job id and the channel key.
     */
    public static String bundleChannelKey = "BUNDLE_PUSH_CHANNEL";

    /**
     * Android matches PendingIntents by action, data and component but not by extras. With request
     * code 0 and FLAG_UPDATE_CURRENT, every job intent shares one PendingIntent, whose extras the
     * latest call replaces, so tapping an older notification delivers the newest job id.
     */
    public static PendingIntent buildJobPendingIntent(Context context, String jobId, String channel) {
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.setAction("au.easi.com.action.PUSH");
        resultIntent.putExtra(bundleJobIdKey, jobId);
        resultIntent.putExtra(bundleChannelKey, channel);
        return PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The URL is set as the intent's data, so each distinct URL gets its own PendingIntent, while
     * repeats of one URL share it.
     */
    public static PendingIntent buildUrlPendingIntent(Context context, String url, String jobId, String channel) {
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.setAction("au.easi.com.action.PUSH");
        resultIntent.setData(Uri.parse(url));
        resultIntent.putExtra(bundleJobIdKey, jobId);
        resultIntent.putExtra(bundleChannelKey, channel);
        return PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A missing or empty url selects the job intent. The notice-show report runs on every call,
     * with a url that may be null.
     */
    public static PendingIntent buildPushPendingIntent(Context context, Map<String, String> data) {
        String type = data.get("type");
        String clickAction = data.get("id");
        String destIntent = data.get("url");
        String jobId = data.get("job_id");
        PendingIntent pendingIntent;
        if (TextUtils.isEmpty(destIntent)) {
            pendingIntent = buildJobPendingIntent(context, jobId, PushChannel.FCM.getKey());
        } else {
            pendingIntent = buildUrlPendingIntent(context, destIntent, jobId, PushChannel.FCM.getKey());
        }
        // 上报通知
        NoticeShowTrackBean showTrackBean = new NoticeShowTrackBean();
        showTrackBean.setNotice_url(destIntent);
        showTrackBean.setNotice_channel(PushChannel.FCM.getKey());
        showTrackBean.setJob_id(jobId);
        CommonTrackAPI.getTrackInstance().getSourceService().noticeShow(showTrackBean);
        return pendingIntent;
    }

    /**
     * Notification channel id used for all push notifications.
     */
    static final String easi_merchant_channel_v1001 = "100";

    /**
     * Below Android 8.0 nothing is created, because notification channels exist only from that
     * level.
     */
    public static void createDefaultChannel(Context context) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            createNotificationChannel2(context, easi_merchant_channel_v1001, "Merchant Default Channel", null);
            return;
        }
    }

    /**
     * The tap intent carries an empty job id, so these notifications only open SplashActivity with
     * the FCM channel key.
     */
    public static void showNotification(Context context, RemoteMessage.Notification remoteMessage) {
        String title = remoteMessage.getTitle();
        String message = remoteMessage.getBody();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The pattern {0, 500, 1000, 1500} starts at once, vibrates 500 ms, pauses 1000 ms, then
        // vibrates 1500 ms. On Android 8.0 and later the channel's vibration setting applies
        // instead.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, easi_merchant_channel_v1001)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_small_icon_foreground)
                .setOngoing(false)
                .setVibrate(new long[]{0, 500, 1000, 1500});
        mBuilder.setContentIntent(buildJobPendingIntent(context, "", PushChannel.FCM.getKey()));
        // notificationId is a unique int for each notification
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    /**
     * Order is meaningful: order_id first triggers polling, then type "work" (the shop's work
     * status changed) only asks the main screen to reload it, with no notification, then sound
     * and the notification.
     */
    public static void handleDataMessage(Context context, Map<String, String> data) {
        String destIntent = data.get("order_id");
        if (!TextUtils.isEmpty(destIntent)) {
            pollNewOrderStatus(context, destIntent, data);
            return;
        }
        String title = data.get("title");
        String message = data.get("body");
        String sound = data.get("sound");
        String type = data.get("type");
        if (!TextUtils.isEmpty(type) && type.equals("work")) {
            EventBus.getInstance().post(new ShopStatusRefreshEvent());
            return;
        }
        // "new_order" plays only when the setting allows it, "cancel_order" always plays, and any
        // other value plays nothing. The sound starts before the notification is posted.
        if (!TextUtils.isEmpty(sound)) {
            switch (sound) {
                case "new_order":
                    if (AppSettings.getInstance().isNewOrderSoundEnabled()) {
                        RingtonePlayer.getInstance().playNewOrderSound(context);
                    }
                    break;
                case "cancel_order":
                    RingtonePlayer.getInstance().playCancelSound(context);
                    break;
            }
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, easi_merchant_channel_v1001)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_small_icon_foreground)
                .setOngoing(false)
                .setVibrate(new long[]{0, 500, 1000, 1500});
        // Building this intent also sends the notice-show report, so each posted data notification
        // produces one tracking event.
        mBuilder.setContentIntent(buildPushPendingIntent(context, data));
        // notificationId is a unique int for each notification
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }
}
