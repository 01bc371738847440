package com.ralleria.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralleria.printer.utils.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the app (PrinterApp) against the stand-in backend: the server is started, the app's base-URL
 * setting points at it (as SettingUrlDialog sets it), and it is stopped after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String LOGIN = "manager@goldenwok.test";
    protected static final String PASSWORD = "wok12345";

    protected ShopServer server;
    protected PrinterApp app;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        String url = server.start();
        app = PrinterApp.getInstance();
        PrefUtil.putString2(app, "NET_BASE_URL", url);
        app.getApiManager().setBaseUrl(url);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }
}
