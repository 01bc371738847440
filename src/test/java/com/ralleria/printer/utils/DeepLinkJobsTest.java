/*
 * Robolectric tests that start the app signed in with one saved printer, pass the splash screen to
 * MainActivity and then follow links. The first test opens a notice from the main screen's flipper
 * in WebActivity and checks its URL, headers, user agent, title, in-app link handling and the read
 * request the test server gets. The second passes one link of each kind to DeepLinkHandler.openUrl
 * and checks the intent started, the EventBus event posted, the toast shown or the sign-out.
 * open() runs pending main-looper work and takes the started intent off MainActivity, so each
 * result belongs to the link just opened.
 */
package com.ralleria.printer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.main.ScanQRActivity;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.ui.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

public class DeepLinkJobsTest extends AppTestBase {

    /**
     * Set by each test through startMain(); open() uses it as the context for DeepLinkHandler and
     * reads the intents it started.
     */
    private MainActivity main;

    /** ButterKnife's click guard is static and re-armed by a posted task: run it before the next test. */
    @After
    public void rearmClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in with a printer saved: the app's start goes straight to the main screen. */
    private MainActivity startMain() {
        signIn();
        AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList("00:11:22:33:44:55"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
    }

    /**
     * Depth-first: the view itself if it is a WebView, else the first one found among the children
     * in index order, or null when the tree holds none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void noticePageLoadsWithTheAppsHeadersTakesItsTitleHandsAppLinksOnAndIsMarkedRead() throws Exception {
        main = startMain();
        ViewFlipper notices = main.findViewById(R.id.notice_flipper);
        // The flipper is filled after the screen starts, so the click waits for a child; on an
        // empty flipper getChildAt(0) would give null and the click would fail.
        waitFor(() -> notices.getChildCount() > 0);
        notices.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the intent the
        // click produced is used to build WebActivity here.
        Intent intent = nextStarted(main);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = webViewIn(web.getWindow().getDecorView());
        ShadowWebView page = shadowOf(view);
        assertEquals(PrefUtil.getString2(app, "NET_BASE_URL") + "notice/301", page.getLastLoadedUrl());
        assertEquals(app.getTokenStore().load().getAccessToken(), page.getLastAdditionalHttpHeaders().get("Manager-Token"));
        assertEquals("en", page.getLastAdditionalHttpHeaders().get("User-Language"));
        assertTrue(view.getSettings().getUserAgentString().startsWith("EasiMerchant/2.0.0 (android;"));

        // ShadowWebView loads no page, so the chrome client's title callback is called by hand;
        // the page title then shows as the activity's title text.
        page.getWebChromeClient().onReceivedTitle(view, "Public holiday hours");
        assertEquals("Public holiday hours", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // shouldOverrideUrlLoading returns true for a link in the app's own scheme, so the WebView
        // does not load it, and the link is passed on: here it starts the language page, named by
        // the BUNDLE_KEY_PAGE extra.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "au.com.ralleria.merchant://language"));
        assertEquals(SimpleBackPage.LANGUAGE.getValue(), shadowOf(web).getNextStartedActivity().getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertTrue(sent("/api/shop/v2/notification/301/read"));
    }

    /**
     * Takes recorded requests in arrival order until one whose path starts with the prefix, so a
     * query string after it still matches; requests taken before the match are dropped, and a
     * later call sees only requests after it.
     */
    private boolean sent(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest()) != null; ) if (r.getPath().startsWith(path)) return true;
        return false;
    }

    /**
     * Idling the main looper runs the work openUrl posted, so the intent is read only after it was
     * started; getNextStartedActivity also removes it, so the next call cannot see it, and it
     * gives null when nothing was started.
     */
    private Intent open(String link) {
        DeepLinkHandler.openUrl(main, link);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertPage(SimpleBackPage page, Intent intent) {
        assertEquals(page.getValue(), intent.getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    @Test
    public void everyRouteReachesItsScreenOrAction() {
        main = startMain();
        String site = PrefUtil.getString2(app, "NET_BASE_URL") + "notice/302";
        assertEquals(site, open(site).getStringExtra(IntentConstants.webUrlKey));
        // A market link starts a chooser that wraps an intent keeping the market scheme.
        Intent market = open("market://details?id=" + app.getPackageName());
        assertEquals(Intent.ACTION_CHOOSER, market.getAction());
        assertEquals("market", ((Intent) market.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        assertEquals(1004, open("printer://order/1004").getIntExtra(IntentConstants.orderIdKey, 0));
        assertEquals(ScanQRActivity.class.getName(), open("printer://scanQRCode").getComponent().getClassName());
        Intent contact = open("printer://contactService?phone=0390000101&orderId=1004");
        assertEquals(ContactServiceActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(1004, contact.getIntExtra(IntentConstants.orderIdKey, 0));
        assertPage(SimpleBackPage.SETTING_BOOKING, open("printer://advance"));
        assertPage(SimpleBackPage.SETTING, open("printer://set"));
        assertPage(SimpleBackPage.LANGUAGE, open("printer://language"));
        // The number after to_store becomes a long coupon id inside the BUNDLE_KEY_ARGS bundle,
        // not a top-level extra.
        Intent store = open("printer://to_store/5001");
        assertPage(SimpleBackPage.REDEEM, store);
        assertEquals(5001L, store.getBundleExtra("BUNDLE_KEY_ARGS").getLong(IntentConstants.couponIdKey));

        // The subscriptions exist before the links are opened, so the events posted while open()
        // idles the looper are caught in order: the orders event's state first, then the
        // notification event itself.
        List<Object> events = new ArrayList<>();
        EventBus.getInstance().toObservable(EventBus.OrdersEvent.class).subscribe(e -> events.add(e.state));
        EventBus.getInstance().toObservable(EventBus.NotificationEvent.class).subscribe(events::add);
        open("printer://orders?state=3");
        open("printer://notification");
        // A boxed Integer 3 is compared with the stored state, so this passes only if the state
        // arrives as an int; a Long 3 would not be equal.
        assertEquals(3, events.get(0));
        assertTrue(events.get(1) instanceof EventBus.NotificationEvent);

        // Each share link is judged only by the toast it leaves: channel=2 gives
        // facebook_not_installed and channel=1 gives wechat_unavailable, both before the test
        // installs a package.
        open("printer://share/image?channel=2&image=" + site);
        awaitToast(app.getString(R.string.facebook_not_installed));
        open("printer://share/text?channel=1&text=Golden+Wok&url=" + site);
        awaitToast(app.getString(R.string.wechat_unavailable));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm"; // not signed by WeChat: the SDK won't talk to it
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        open("printer://share/text?channel=2&text=Golden+Wok&url=" + site); // Facebook can't be reached here
        awaitToast(app.getString(R.string.share_failed));

        open("printer://nowhere");
        awaitToast(app.getString(R.string.unknown_deep_link));
        // kickoff starts SplashActivity and signs the app out, as the next assertion shows.
        assertEquals(SplashActivity.class.getName(), open("printer://kickoff").getComponent().getClassName());
        assertFalse(app.isLoggedIn());
    }
}
