/*
 * Drives PrinterClient's user service against a ShopServer started for each test, checking token
 * refresh and replay, the end of a session on an unknown token, the signing headers and switching
 * the base URL. setUp builds a new server, token store and client every time. call() hands a
 * BaseProgressSubscriber to one service method and runs the Robolectric main looper until a
 * result, an error or a token-invalid callback arrives. logIn() must come first in tests that need
 * a stored token, and its request is the first one the server records, so later tests take
 * recorded requests in a fixed order.
 */
package com.ralleria.printer.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.local.DefaultLocalContext;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.sdk.oauth.DefaultOAuthContext;
import com.ralleria.printer.sdk.oauth.OAuthClient;
import com.ralleria.printer.sdk.oauth.OAuthLifeCycleListener;
import com.ralleria.printer.sdk.oauth.OAuthToken;
import com.ralleria.util.PixelUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.RecordedRequest;
import shopserver.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sdk against the stand-in backend, through a PrinterClient built the way the app builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterClientTest {
    /**
     * Sent unchanged as the login name, both by logIn and by the base-URL test.
     */
    private static final String LOGIN = "manager@goldenwok.test";
    /** The seeded password "wok12345" as the app sends it: its hex MD5 (CacheUtils.encode). */
    private static final String PASSWORD = "a9311378143addd27aca8058c68050df";

    /**
     * Referent of the WeakReference each subscriber gets in call(); keeping it in a field keeps it
     * strongly reachable while calls run.
     */
    private final NullObject holder = new NullObject();
    /**
     * Counts onAccessTokenInvalid callbacks; call() stops waiting as soon as this is non-zero,
     * because the session-ending test waits on this callback rather than on a subscriber result.
     */
    private final AtomicInteger tokenInvalid = new AtomicInteger();
    private ShopServer server;
    private DefaultOAuthContext tokens;
    private PrinterClient client;

    @Before
    public void setUp() throws Exception {
        // A new server per test means request queues and counts start empty.
        server = new ShopServer();
        Application app = RuntimeEnvironment.getApplication();
        // The client gets this same instance, so tests can store and read tokens that the client
        // then uses.
        tokens = new DefaultOAuthContext(app);
        // Only the invalid-token callback is recorded; refresh-expired and blocked are ignored.
        OAuthLifeCycleListener listener = new OAuthLifeCycleListener() {
            @Override public void onAccessTokenInvalid() { tokenInvalid.incrementAndGet(); }
            @Override public void onRefreshTokenExpired() { }
            @Override public void userBlocked() { }
        };
        // server.start() runs inside the argument list, so the server listens and its URL is the
        // client's base URL before any call is made.
        client = new PrinterClient(app, new OAuthClient(), tokens, listener, new DefaultLocalContext(app),
                "1.0.0", server.start(), false, "RalleriaPrinter", "local");
    }

    @After
    public void tearDown() throws Exception {
        // The RetrofitUrlManager singleton outlives the test, so any global domain is cleared here
        // and a later test's client is not redirected.
        RetrofitUrlManager.getInstance().removeGlobalDomain();
        server.shutdown();
    }

    /** Runs one call and waits (running the main looper) for what reaches the subscriber. */
    private <T> Object call(Consumer<BaseProgressSubscriber<T>> request) throws InterruptedException {
        // Holds either the delivered value or the Throwable; null means nothing arrived yet, which
        // is the loop's wait condition.
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new BaseProgressSubscriber<T>(new HttpOnNextListener<T>() {
            @Override public void onNext(T t) { out.set(t); }
            @Override public void onError(Throwable e) { out.set(e); }
        }, new WeakReference<>(holder)));
        // Polls for at most 10 seconds and stops on a result, an error or a token-invalid
        // callback; on timeout it returns null and the caller's cast or assertion fails.
        for (long end = System.currentTimeMillis() + 10_000; out.get() == null && tokenInvalid.get() == 0 && System.currentTimeMillis() < end; ) {
            // Robolectric runs main-looper tasks only when idled, so callbacks posted to the main
            // thread can reach out only through this call.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return out.get();
    }

    /** Logs in with the seeded account and stores the token as LoginPresenter does. */
    private String logIn() throws InterruptedException {
        // The cast through Object adapts the generic subscriber to the service's parameter type;
        // if call() returned a Throwable, the cast to Result fails with ClassCastException.
        Result<Manager> r = (Result<Manager>) call(s -> client.getUserService().loginByPwd((BaseProgressSubscriber<Result<Manager>>) (Object) s, LOGIN, PASSWORD, 0, ""));
        // Copies the fields the client needs later: the access token for request headers and the
        // refresh token for the refresh request.
        OAuthToken token = new OAuthToken();
        token.setAccessToken(r.getData().getToken());
        token.setRefreshToken(r.getData().getRefreshToken());
        token.setExpiresIn((long) r.getData().getExpiredIn().intValue());
        // Storing the token is what makes later calls carry it.
        tokens.store(token);
        return token.getAccessToken();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallReplayed() throws Exception {
        String old = logIn();
        // Expires the token on the server side, so the next call is answered with code 20001, as
        // noted below, and must go through refresh.
        server.expireToken(old);
        // To the caller this is one call: refresh and replay happen inside the client before the
        // subscriber sees code 0.
        Result<Manager> info = (Result<Manager>) call(s -> client.getUserService().getShopInfo((BaseProgressSubscriber<Result<Manager>>) (Object) s));
        assertEquals(0, info.getCode());
        // The refreshed token was written back into the same store.
        String fresh = tokens.load().getAccessToken();
        assertNotEquals(old, fresh);
        List<RecordedRequest> seen = new ArrayList<>();
        // Exactly four requests in this order; a different order would shift the indexes checked
        // below.
        for (int k = 0; k < 4; k++) seen.add(server.takeRequest()); // login, info (20001), refresh, info again
        assertTrue(seen.get(2).getPath().contains("/refresh_token"));
        // The replayed request carries only the fresh token, as one header value.
        assertEquals(Collections.singletonList(fresh), seen.get(3).getHeaders().values("Manager-Token"));
        // A successful refresh must not fire the session-ending callback.
        assertEquals(0, tokenInvalid.get());
    }

    @Test
    public void unknownTokenEndsTheSession() throws Exception {
        // The server issued neither token, so the expected outcome is the invalid-token callback
        // rather than a refresh and replay.
        tokens.store(new OAuthToken("not-a-token", 7200L, "not-a-refresh-token"));
        // The result is ignored; call() returns once tokenInvalid turns positive.
        call(s -> client.getUserService().getShopInfo((BaseProgressSubscriber<Result<Manager>>) (Object) s));
        assertTrue(tokenInvalid.get() > 0);
    }

    @Test
    public void signingHeadersCarryPixelUtilValuesAndTheStoredToken() throws Exception {
        String token = logIn();
        call(s -> client.getUserService().getShopInfo((BaseProgressSubscriber<Result<Manager>>) (Object) s));
        // Discards the login request, so the next take is the getShopInfo request.
        server.takeRequest();
        RecordedRequest info = server.takeRequest();
        PixelUtil pixel = new PixelUtil();
        assertEquals(pixel.getAppKey(), info.getHeader("accessKey"));
        assertEquals(token, info.getHeader("Manager-Token"));
        // Rebuilds the signed values from the request's own timestamp and nonce plus key, token,
        // method, query string and secret; sorting before createSign means the sign header must
        // equal a signature over the sorted values.
        List<String> signed = new ArrayList<>(Arrays.asList(info.getHeader("timestamp"), info.getHeader("nonce"), pixel.getAppKey(),
                token, "GET", "?easi=true", pixel.getAppSecret()));
        Collections.sort(signed);
        assertEquals(pixel.createSign(signed), info.getHeader("sign"));
    }

    @Test
    public void setBaseUrlSendsLaterCallsToTheNewHost() throws Exception {
        // A second server runs alongside the first, and the client is pointed at it after it was
        // built.
        ShopServer other = new ShopServer();
        String otherUrl = other.start();
        try {
            client.setBaseUrl(otherUrl);
            Result<Manager> r = (Result<Manager>) call(s -> client.getUserService().loginByPwd((BaseProgressSubscriber<Result<Manager>>) (Object) s, LOGIN, PASSWORD, 0, ""));
            assertEquals(0, r.getCode());
            // The counts show the login went only to the new host and nothing to the original.
            assertEquals(1, other.getRequestCount());
            assertEquals(0, server.getRequestCount());
            // getBaseUrl reports the URL that was set, unchanged.
            assertEquals(otherUrl, client.getBaseUrl());
        } finally {
            other.shutdown();
        }
    }
}
