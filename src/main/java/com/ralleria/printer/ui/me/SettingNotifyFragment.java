/*
 * Offers three notification helpers: a test notification, a jump to the system notification
 * settings, and playing the success sound. It has no presenter and loads nothing when set up; all
 * work starts from clickEvent. The test notification first asks the push client for a device token
 * off the main thread and posts the notification on the main thread only when a non-empty token
 * comes back; an empty token or any error shows the same toast instead.
 */
package com.ralleria.printer.ui.me;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;

import butterknife.OnClick;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import push.sdk.core.client.rx.RxClient;
import push.sdk.core.client.rx.model.DeviceToken;

public class SettingNotifyFragment extends BaseFragment {

    @Override
    protected BasePresenter createSubscription() {
        // No presenter; the base class gets null here.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_notify;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @TargetApi(23)
    public void showNotification() {
        RxClient.getInstance(getLifecycleActivity())
                .device().getToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceToken>() {
                    public void accept(DeviceToken response) {
                        // The result may arrive after the fragment is detached, when there is no
                        // context for strings, toasts or the notification manager.
                        if (SettingNotifyFragment.this.getContext() == null) {
                            return;
                        }
                        // A null or empty token counts as missing, the same case as a failed
                        // request.
                        if (TextUtils.isEmpty(response.getToken())) {
                            ToastUtil.showToast(SettingNotifyFragment.this.getContext(), SettingNotifyFragment.this.getString(R.string.device_type_empty), 2);
                            return;
                        }
                        String contentText = SettingNotifyFragment.this.getString(R.string.notification_title);
                        String contentText2 = SettingNotifyFragment.this.getString(R.string.notification_title);
                        // The vibrate pattern waits 0 ms, then vibrates 500 ms, pauses 1000 ms and
                        // vibrates 1500 ms; auto cancel removes the notification once it is
                        // tapped.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SettingNotifyFragment.this.getContext(), String.valueOf(100)).setPriority(NotificationCompat.PRIORITY_HIGH).setStyle(new NotificationCompat.BigTextStyle()).setAutoCancel(true).setContentTitle(contentText).setContentText(contentText2).setSmallIcon(R.drawable.ic_launcher).setOngoing(false).setVibrate(new long[]{0, 500, 1000, 1500});
                        mBuilder.setContentIntent(null);
                        ((NotificationManager) SettingNotifyFragment.this.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(), mBuilder.build());
                        // Plays the same sound as the helper row, so the test covers both the
                        // notification and the sound.
                        RingtonePlayer.getInstance().playSuccessSound(SettingNotifyFragment.this.getContext());
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        if (SettingNotifyFragment.this.getContext() == null) {
                            return;
                        }
                        ToastUtil.showToast(SettingNotifyFragment.this.getContext(), SettingNotifyFragment.this.getString(R.string.device_type_empty), 2);
                    }
                });
    }

    @OnClick({R.id.mv_notify_setting, R.id.mv_notification, R.id.mv_helper})
    void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.mv_notification:
                showNotification();
                break;
            case R.id.mv_notify_setting:
                try {
                    // Opens this app's own notification page, with the package named by the
                    // EXTRA_APP_PACKAGE extra.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE,
                            PrinterApp.getInstance().getPackageName());
                    getLifecycleActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // fall back to the app details screen
                    try {
                        // The details screen reads the package from the intent data URI.
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                        localIntent.setData(Uri.fromParts("package",
                                PrinterApp.getInstance().getPackageName(), null));
                        getLifecycleActivity().startActivity(localIntent);
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                        // Only reached when neither settings screen can be opened; the toast then
                        // tells the user instead.
                        ToastUtil.showToast(getContext(), getString(R.string.guide_notify_none), 5);
                    }
                }
                break;
            case R.id.mv_helper:
                // Plays the success sound on its own, with no token request and no notification.
                RingtonePlayer.getInstance().playSuccessSound(getContext());
                break;
        }
    }
}
