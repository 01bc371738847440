/*
 * Builds the app-wide objects in onCreate in a set order: the token store and local settings
 * first, then the server client that takes both, then crash handling, language, tracking, push and
 * the image engine. The instance itself is the client's OAuthLifeCycleListener: each token or
 * account failure it reports ends the session on the main thread. Other classes reach these
 * objects through the static getInstance, which is set at the start of onCreate.
 */
package com.ralleria.printer;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.image.glide.ImageFacade;

import com.ralleria.printer.config.ServerHosts;
import com.ralleria.printer.control.AccountController;
import com.ralleria.printer.sdk.PrinterClient;
import com.ralleria.printer.sdk.local.DefaultLocalContext;
import com.ralleria.printer.sdk.local.LocalContext;
import com.ralleria.printer.sdk.oauth.DefaultOAuthContext;
import com.ralleria.printer.sdk.oauth.OAuthClient;
import com.ralleria.printer.sdk.oauth.OAuthContext;
import com.ralleria.printer.sdk.oauth.OAuthLifeCycleListener;
import com.ralleria.printer.service.PushNotifier;
import com.ralleria.printer.utils.AppInit;
import com.ralleria.printer.utils.CrashHandler;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.TrackInit;

/**
 * The application: holds the token store, the local settings and the one client of the server.
 */
public class PrinterApp extends Application implements OAuthLifeCycleListener {

    /**
     * Null until onCreate runs; getLanguage and AccountController read the app through it.
     */
    private static PrinterApp instance;

    private OAuthContext tokenStore;
    private LocalContext settings;
    private PrinterClient apiManager;

    public static PrinterApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the initialisers called below can already reach the app through
        // getInstance.
        instance = this;
        tokenStore = new DefaultOAuthContext(this);
        settings = new DefaultLocalContext(this);
        // the server chosen in the settings (SettingUrlDialog) wins over the default hosts
        String baseUrl = PrefUtil.getString2(this, "NET_BASE_URL");
        // A missing or empty saved URL falls back to the default host.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = ServerHosts.getBaseUrl();
        }
        // The app is passed twice, as the Context and as the OAuthLifeCycleListener, so the
        // client's token failures land in the three callbacks below.
        apiManager = new PrinterClient(this, new OAuthClient(), tokenStore, this, settings, getVersionName(),
                baseUrl, ServerHosts.isLogEnabled(), "Printer", "android");
        CrashHandler.getInstance().init(this);
        AppInit.getInstance().applyLanguage(this);
        TrackInit.initTracking(this);
        PushNotifier.createDefaultChannel(this);
        PushNotifier.initPushSdk(this);
        ImageFacade.init(this);
    }

    public PrinterClient getApiManager() {
        return apiManager;
    }

    public OAuthContext getTokenStore() {
        return tokenStore;
    }

    public LocalContext getSettings() {
        return settings;
    }

    public boolean isLoggedIn() {
        // Logged in means only that a token is saved; its expiry is not checked here.
        return tokenStore.load() != null;
    }

    public boolean isDebug() {
        // FLAG_DEBUGGABLE follows the debuggable flag of the built app, so a release build returns
        // false.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The language key the user chose (en, cn, ja), else the one in the local settings.
     */
    public static String getLanguage(Context context) {
        String language = PrefUtil.getString2(context, context.getString(R.string.key_lang));
        // The fallback reads the static instance, so this requires onCreate to have run.
        return TextUtils.isEmpty(language) ? instance.getSettings().load().getLanguage() : language;
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version name is then passed to the client.
            return "";
        }
    }

    @Override
    public void onAccessTokenInvalid() {
        endSession();
    }

    @Override
    public void onRefreshTokenExpired() {
        endSession();
    }

    @Override
    public void userBlocked() {
        endSession();
    }

    /**
     * Called from the network threads: a signed-in user is sent back to login on the main thread.
     */
    private void endSession() {
        // kickOff finishes activities and starts one, which must happen on the main thread. The
        // login check runs inside the posted task: when several failures arrive at once, the first
        // task clears the token, so the later ones find no session and do nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isLoggedIn()) {
                AccountController.getInstance().kickOff();
            }
        });
    }
}
