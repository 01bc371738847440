/*
 * Runs the launch flow. On create it loads the saved printer ids, or flags that the Bluetooth list
 * must be opened. After the storage and Bluetooth permission step it records user info, asks the
 * server for an update notice, checks login, refreshes app configs and finally opens either the
 * Bluetooth list or the main screen. Each step moves on only from the previous step's callback:
 * checkAppUpdate leads to checkLogin, checkLogin to loadConfig or the login screen, and loadConfig
 * to goToMain. Results from the login screen and the Bluetooth list come back through
 * onActivityResult, which resumes the chain.
 */
package com.ralleria.printer.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.AccountController;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.control.ProcessState;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.config.UpdateConfig;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.service.PushNotifier;
import com.ralleria.printer.service.EventTracker;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.LanguageUtil;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.PageRouter;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.escpos.ReceiptCommands;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import push.sdk.core.client.rx.RxClient;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Tag passed to the update request inside a WeakReference; onDestroy calls setNull(true) on it
     * before dropping the field.
     */
    protected NullObject requestTag;
    /**
     * Checked as one group, so all four must already be held for checkPermissions to skip the
     * system request.
     */
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};
    /**
     * Set in onCreate when no usable saved printer ids exist; goToMain then opens the Bluetooth
     * list instead of the main screen.
     */
    private boolean openBluetoothList = false;

    /**
     * When every permission is already held, this goes straight to setupUserInfo and the update
     * check. Otherwise it asks for them with request code 110 and a rationale string, and the
     * permission result callbacks run the same two calls whether or not access was granted.
     */
    private void checkPermissions() {
        if (EasyPermissions.hasPermissions(this, this.permissions)) {
            setupUserInfo();
            startUpdateCheck();
            return;
        }
        EasyPermissions.requestPermissions(this, getString(2131755287), 110, this.permissions);
    }

    private void checkAppUpdate() {
        // Any outcome other than a usable notice moves on to checkLogin: a non-zero code, null
        // data, an error or a cancel.
        PrinterApp.getInstance().getApiManager().getConfigService().getUpdateInfo(new ProSub(new HttpOnNextListener<Result<UpdateConfig>>() {
            public void onNext(final Result<UpdateConfig> result) {
                if (result.getCode() != 0 || result.getData() == null) {
                    SplashActivity.this.checkLogin();
                    return;
                }
                // The dialog is made non-cancelable below, so the user must press one of its two
                // buttons to move on.
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(SplashActivity.this, 0);
                builder.setTitle(((UpdateConfig) result.getData()).getTitle());
                builder.setContent(((UpdateConfig) result.getData()).getText());
                builder.setNegativeListener(new CommonDialogListener() {
                    public void onDialogAction(CommonDialog dialog) {
                        dialog.dismiss();
                        // Declining a forced update closes the splash screen and ends the flow;
                        // declining a non-forced one continues to login.
                        if (((UpdateConfig) result.getData()).isForce_update_app()) {
                            SplashActivity.this.finish();
                        } else {
                            SplashActivity.this.checkLogin();
                        }
                    }
                });
                builder.setPositiveListener(new CommonDialogListener() {
                    public void onDialogAction(CommonDialog dialog) {
                        dialog.dismiss();
                        // Read before finish or checkLogin runs, then handed to openStore, so the
                        // store link is opened in both branches.
                        String downloadUrl = ((UpdateConfig) result.getData()).download_url;
                        if (((UpdateConfig) result.getData()).isForce_update_app()) {
                            SplashActivity.this.finish();
                        } else {
                            SplashActivity.this.checkLogin();
                        }
                        SplashActivity.this.openStore(downloadUrl);
                    }
                });
                CommonDialog create = builder.build();
                create.setCancelable(false);
                create.show();
            }

            public void onError(Throwable e) {
                SplashActivity.this.checkLogin();
            }
        }, new HttpCancelListener() {
            public void onCancel() {
                SplashActivity.this.checkLogin();
            }
        }, PrinterApp.getInstance(), false, new WeakReference(this.requestTag)));
    }

    /**
     * Opens the given update link through an ACTION_VIEW chooser, or the fixed store web page when
     * the link is empty. A link with no scheme, such as a bare word with no colon, opens nothing.
     * A market scheme is started directly only when the market package is installed, and falls
     * back to the web page without a chooser. Any other link falls back to the web page in a
     * chooser if starting it throws.
     */
    private void openStore(String url) {
        String urlTxt;

        if (TextUtils.isEmpty(url)) {
            urlTxt = "https://play.google.com/store/apps/details?id=com.ralleria.printer";
        } else {
            urlTxt = url;
        }
        // Fallback target used whenever starting the intent for the given link throws.
        Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.ralleria.printer");
        Uri uri = Uri.parse(urlTxt.trim());
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (TextUtils.equals(scheme, "market") && CommonUtil.isPackageInstalled(this, "com.google.market")) {
                intent.setData(uri);
                try {
                    startActivity(Intent.createChooser(intent, ""));
                    return;
                } catch (Exception e) {
                    intent.setData(webUri);
                    startActivity(intent);
                    return;
                }
            }
            try {
                intent.setData(uri);
                startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e2) {
                intent.setData(webUri);
                startActivity(Intent.createChooser(intent, ""));
            }
        }
    }

    /**
     * Last step of the startup chain. With no saved printers it opens the Bluetooth list for a
     * result and stays alive, so onActivityResult can open the main screen afterwards; otherwise
     * it opens the main screen at once and finishes.
     */
    private void goToMain() {
        if (this.openBluetoothList) {
            PageRouter.startSimpleBackForResult(this, IntentConstants.requestCodeSeventh, SimpleBackPage.BLUETOOTH_LIST, null);
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A launch from the push action passes its action, data URI, job id and channel on, so the
        // main screen receives the same push details.
        if ("au.easi.com.action.PUSH".equals(getIntent().getAction())) {
            intent.setAction("au.easi.com.action.PUSH");
            intent.setData(getIntent().getData());
            intent.putExtra(PushNotifier.bundleJobIdKey, getIntent().getStringExtra(PushNotifier.bundleJobIdKey));
            intent.putExtra(PushNotifier.bundleChannelKey, getIntent().getStringExtra(PushNotifier.bundleChannelKey));
        }
        startActivity(intent);
        finish();
    }

    /**
     * Logged-in users go straight to the config refresh. Others get the login screen with request
     * code 111, and onActivityResult turns its result into loadConfig on RESULT_OK or finish on
     * anything else.
     */
    private void checkLogin() {
        if (PrinterApp.getInstance().isLoggedIn()) {
            loadConfig();
            return;
        }
        Intent paramsIntent = new Intent(this, LoginActivity.class);
        paramsIntent.setClass(this, LoginActivity.class);
        startActivityForResult(paramsIntent, 111);
    }

    private void loadConfig() {
        // Auto-accept is switched off on every launch through this path, before configs are
        // fetched, with a fixed message string.
        AppSettings.getInstance().setAutoAccept(null, false, "APP重启，已默认关闭自动接单");
        AppSettings.getInstance().refreshConfigs(new AppSettings.ConfigCallback() {
            // A failed refresh only shows a toast; startup still goes on to goToMain, the same as
            // on success.
            public void onFailure() {
                ToastUtil.showToast(SplashActivity.this, "Get config failed", 0);
                SplashActivity.this.goToMain();
            }

            public void onSuccess(Configs config) {
                SplashActivity.this.goToMain();
            }
        });
    }

    /**
     * Does nothing unless logged in. It tags crash reports with the city id and shop id joined by
     * '#', so city "12" and shop "7" give "12#7". It then sends a common event with the language
     * reduced to cn or en, and uploads the push device token.
     */
    private void setupUserInfo() {
        if (PrinterApp.getInstance().isLoggedIn()) {
            String cityId = PrinterApp.getInstance().getSettings().load().getCityId();
            try {
                Manager manager = (Manager) PrefUtil.getObject(this, "manager_info");
                if (manager != null) {
                    FirebaseCrashlytics.getInstance().setUserId(cityId + "#" + manager.getShopId());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            String language = LanguageUtil.checkLanguage(PrinterApp.getLanguage(this));
            // Any language other than zh or cn is reported as en.
            String cache = "en";
            if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "cn")) {
                cache = "cn";
            }
            EventTracker.trackCommonEvent(cityId, cache);
            // fetch the device token in the background and upload it
            RxClient.getInstance(this).device().getToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> PrinterApp.getInstance().getApiManager().getConfigService().uploadDeviceToken(new BaseProgressSubscriber<>(null, null), result.getToken()),
                            throwable -> {});
        }
    }

    /**
     * Called by the permission paths right after setupUserInfo.
     */
    public void startUpdateCheck() {
        checkAppUpdate();
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        setupUserInfo();
        startUpdateCheck();
    }

    /**
     * Applies the app's chosen locale to any override configuration before passing it to the
     * framework.
     */
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        LanguageUtil.applyLocale(overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * On API 17 and above, the base context's configuration gets the app locale and is set as the
     * override. On every level the context itself is wrapped by LanguageUtil before it is
     * attached.
     */
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = newBase.getResources().getConfiguration();
            LanguageUtil.applyLocale(configuration);
            applyOverrideConfiguration(configuration);
        }
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }


    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login result: RESULT_OK resumes the chain at loadConfig; anything else, including a back
        // press, closes the splash screen.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                loadConfig();
            } else {
                finish();
            }
        } else if (requestCode == IntentConstants.requestCodeSeventh) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if ("au.easi.com.action.PUSH".equals(getIntent().getAction())) {
                intent.setAction("au.easi.com.action.PUSH");
                intent.setData(getIntent().getData());
                intent.putExtra(PushNotifier.bundleJobIdKey, getIntent().getStringExtra(PushNotifier.bundleJobIdKey));
                intent.putExtra(PushNotifier.bundleChannelKey, getIntent().getStringExtra(PushNotifier.bundleChannelKey));
            }
            startActivity(intent);
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and fullscreen flags are set before super.onCreate, ahead of any content
        // being attached.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Registered with AccountController here and removed again in onDestroy.
        AccountController.getInstance().addActivity(this);
        this.requestTag = new NullObject();
        // Starts the permission step, which leads into the rest of the startup chain.
        checkPermissions();
        // Saved ids are one string joined by '#', so "A#B" splits into two devices handed to
        // PrintManager.
        String bluetoothIds = AppSettings.getInstance().getBluetoothConfig(this);
        if (TextUtils.isEmpty(bluetoothIds)) {
            this.openBluetoothList = true;
        } else {
            String[] ids = null;
            if (!TextUtils.isEmpty(bluetoothIds)) {
                ids = bluetoothIds.split("#");
            }
            // A string made only of '#' characters, such as "##", splits into an empty array and
            // also leads to the Bluetooth list.
            if (ids == null || ids.length <= 0) {
                this.openBluetoothList = true;
            } else {
                List<String> deviceList = new ArrayList();
                for (String add : ids) {
                    deviceList.add(add);
                }
                PrintManager.getInstance().setDevices(deviceList);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // With saved ids, a feed-lines command is sent to the printers right away.
                PrintManager.getInstance().print(this, ReceiptCommands.create().buildFeedLines());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        AccountController.getInstance().removeActivity(this);
        // The tag is marked with setNull(true) before the field is cleared; the update request
        // holds it only through a WeakReference.
        this.requestTag.setNull(Boolean.valueOf(true));
        this.requestTag = null;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles the permission result itself, ignoring grantResults, so the chain continues as soon
     * as the system dialog closes.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        setupUserInfo();
        startUpdateCheck();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
        // Sets the process state to 1 on every start; BaseActivity.onCreate restarts the app when
        // it finds state -1.
        ProcessState.getInstance().setState(1);
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        setupUserInfo();
        startUpdateCheck();
    }
}
