/*
 * Receives Firebase Cloud Messaging callbacks and routes them to PushNotifier. A message with a
 * notification payload goes to showNotification; any other message hands its data map to
 * handleDataMessage. A new registration token is uploaded only while the app reports a logged-in
 * user.
 */
package com.ralleria.printer.service;

import androidx.annotation.NonNull;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if (message.getData() != null) {
            RemoteMessage.Notification notification = message.getNotification();
            // The notification payload takes precedence, so the data map of a message carrying
            // both never reaches handleDataMessage.
            if (notification != null) {

                PushNotifier.showNotification(this, message.getNotification());
            } else {
                PushNotifier.handleDataMessage(this, message.getData());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // While logged out the token is dropped; nothing here stores it for a later upload.
        if (PrinterApp.getInstance().isLoggedIn()) {
            // The raw subscriber ignores both result and error, so a failed upload is neither
            // retried nor reported.
            BaseProgressSubscriber subscriber = new BaseProgressSubscriber(new HttpOnNextListener<Result>() {
                @Override
                public void onNext(Result result) {

                }

                @Override
                public void onError(Throwable e) {

                }
            }, null);
            PrinterApp.getInstance().getApiManager().getConfigService().uploadDeviceToken(subscriber, token);
        }
    }


}
