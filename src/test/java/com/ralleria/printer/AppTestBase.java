/*
 * Base for Robolectric tests that run the real app against a local ShopServer. Before each test,
 * startServer starts a server (subclasses may seed it through createServer), stores its URL in the
 * saved preference and in the API manager, and grants the permissions the screens ask for. After
 * each test, stopServer drains the main looper, shuts the server down and clears process-wide
 * state. Tests drive screens with signIn, tap and the dialog and toast helpers, which all poll
 * through waitFor and idle the main looper on each poll, because network answers arrive on other
 * threads and are posted back to it. awaitToast keeps a per-test cursor over shown toasts, and
 * several helpers read private fields of app classes by name through reflection.
 */
package com.ralleria.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.Ringtone;
import android.os.Looper;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.order.NewOrderListFragment;
import com.ralleria.printer.ui.order.adapter.NewOrderAdapter;
import com.ralleria.printer.utils.PrefUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.PipedInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import shopserver.ShopServer;

/**
 * Runs the app (PrinterApp) against the stand-in backend: the server is started, the app's base-URL
 * setting points at it (as SettingUrlDialog sets it), and it is stopped after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * signIn types this account into the login form; StartApp prints it as the seeded account.
     */
    protected static final String LOGIN = "manager@goldenwok.test";
    protected static final String PASSWORD = "wok12345";

    /**
     * A new server for every test: set in startServer and shut down in stopServer; subclasses read
     * it to inspect requests.
     */
    protected ShopServer server;
    /**
     * The process's application object, fetched once the server is up so its base URL can be
     * pointed at the server.
     */
    protected PrinterApp app;
    /** The toasts that awaitToast has passed. */
    private int toastsRead;

    /**
     * JUnit runs this before every test method, so each test gets its own server and a base URL
     * that points at it.
     */
    @Before
    public void startServer() throws Exception {
        server = createServer();
        // start returns the server's URL; it is saved under NET_BASE_URL and also set on the API
        // manager itself.
        String url = server.start();
        app = PrinterApp.getInstance();
        PrefUtil.putString2(app, "NET_BASE_URL", url);
        app.getApiManager().setBaseUrl(url);
        // Granting these up front keeps storage, Bluetooth and camera permission checks from
        // stopping the screens under test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA);
    }

    /** The server a test runs against; a test may seed it differently. */
    protected ShopServer createServer() throws Exception {
        // Default is the standard seed; DeviceJobsTest overrides this to add a shop picture.
        return new ShopServer();
    }

    /** The seed with changes, for a test that needs the shop in another state. */
    protected static JsonObject seed() throws Exception {
        // Reads SEED_FILE again on each call as UTF-8 and parses it into a new JsonObject, so a
        // caller can change the result without touching the file; a missing or malformed file
        // throws.
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ShopServer.SEED_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * JUnit runs this after every test, even a failing one, so the next test starts without this
     * server or its global domain.
     */
    @After
    public void stopServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again only once this has run
        server.shutdown();
        RetrofitUrlManager.getInstance().removeGlobalDomain(); // process-wide: the next test sets its own
        // each test's app puts CrashHandler in front of the default handler; unchained, the next
        // app's handler would pass crashes on to itself
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Signs in with the seeded account through the login screen, as a user would. */
    protected void signIn() {
        // setup() takes the splash through create, start and resume; nextStarted then waits for
        // the intent it fires at the login screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        // tap runs the click and the work it posts; the login request itself finishes on another
        // thread, hence the wait that follows.
        tap(login.findViewById(R.id.login_confirm));
        // The login screen finishing marks the end of the sign-in round trip; if it never
        // finishes, waitFor throws after ten seconds.
        waitFor(login::isFinishing);
    }

    /** A tap, then the main looper runs (ButterKnife takes no further tap until it has). */
    protected static void tap(View view) {
        // performClick runs the click listener synchronously on this thread.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finds the first shown fragment of the given type under the activity. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches the activity's top-level fragments and one level of their child fragments, in
        // the managers' order; deeper fragments are not searched, and null means none matched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    /**
     * Waits until every shop-status load that the start set going is answered: the main screen's own,
     * and the one that the new-order list's first page with orders asks for. One load runs at a time
     * (a load asked for meanwhile is dropped), and a late answer would undo a change made before it.
     */
    protected static void awaitStartStatusLoads(MainActivity main) {
        // Polls until three things hold: the main screen has a shop (nonzero id), the new-order
        // list's adapter holds at least one order, and the main presenter's requesting flag is
        // false.
        waitFor(() -> {
            NewOrderListFragment orders = fragment(main, NewOrderListFragment.class);
            // The fragment may not exist yet early on, so a missing fragment counts as not ready
            // instead of throwing; the adapter and the requesting flag are read by their private
            // field names.
            NewOrderAdapter shown = orders == null ? null : ReflectionHelpers.getField(orders, "adapter");
            return main.getShopStatus().getShopId() != 0 && shown != null && !shown.getData().isEmpty()
                    && !(boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "presenter"), "requesting");
        });
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second budget in wall-clock time, because background threads do the network work
        // while this thread only idles the looper.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check lets queued callbacks run, so a condition made true by
            // posted work is seen on the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // A 20 ms pause between polls gives the network threads time to answer; an
                // interrupt is turned into a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the condition stayed false for the whole ten seconds.
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the latest showing dialog that holds the view {@code id}; a request's loading dialog may show over it. */
    protected static Dialog shownDialog(int id) {
        // Matching on a view id rather than taking the topmost dialog skips a loading dialog shown
        // above the wanted one.
        return await(d -> d.findViewById(id) != null);
    }

    /** Waits for the latest showing dialog of the type itself (CommonDialog, say, is an AlertDialog too). */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        // Uses exact class equality instead of isInstance, so asking for AlertDialog never returns
        // a subclass such as CommonDialog.
        return type.cast(await(d -> d.getClass() == type));
    }

    /** The latest showing dialog whose text view {@code id} holds {@code text}; null if none. */
    protected static Dialog dialog(int id, String text) {
        // Looks once without waiting; since holding uses contains, part of the text is enough to
        // match.
        return showing(holding(id, text));
    }

    /** Waits for that dialog and clicks its button {@code button}; another screen's dialog may show meanwhile. */
    protected static void confirm(int id, String text, int button) {
        // The button is looked up inside the matched dialog, so a button with the same id in
        // another dialog is never tapped.
        tap(await(holding(id, text)).findViewById(button));
    }

    /**
     * A dialog matches only when the view with that id is a TextView whose text contains the given
     * text; a missing view or a view of another type fails the match.
     */
    private static Predicate<Dialog> holding(int id, String text) {
        return d -> {
            View v = d.findViewById(id);
            return v instanceof TextView && ((TextView) v).getText().toString().contains(text);
        };
    }

    /**
     * The search runs once inside the wait and once more to return the dialog, because the lambda
     * cannot hand its result out.
     */
    private static Dialog await(Predicate<Dialog> meant) {
        waitFor(() -> showing(meant) != null);
        return showing(meant);
    }

    private static Dialog showing(Predicate<Dialog> meant) {
        // Robolectric lists every dialog shown so far; walking from the end returns the newest,
        // and dismissed ones are skipped by isShowing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && meant.test(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /** Waits for a toast of the text after those already waited for; a request's toast may come later. */
    protected void awaitToast(String text) {
        // Looks only at toasts added since the last call and moves toastsRead past every toast it
        // checks, matched or not. With toasts A then B shown, awaitToast("B") leaves the cursor at
        // 2, so a later awaitToast("A") waits for a new A.
        waitFor(() -> {
            List<Toast> shown = shadowOf(app).getShownToasts();
            while (toastsRead < shown.size()) {
                // The toast's text is read from its shadow's private text field.
                if (text.equals(ReflectionHelpers.getField(Shadow.extract(shown.get(toastsRead++)), "text"))) return true;
            }
            return false;
        });
    }

    /** Sends a request through the app's API from the test, as if from elsewhere, and waits for its answer. */
    protected static Result answer(Consumer<BaseProgressSubscriber<Result>> request) {
        // The subscriber is given only a weak reference to this holder; the local variable keeps
        // it reachable until the answer is in.
        NullObject holder = new NullObject();
        // A one-slot array lets the callbacks, which may run on another thread, hand back either
        // the Result or the Throwable.
        Object[] answer = new Object[1];
        request.accept(new BaseProgressSubscriber<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                answer[0] = result;
            }

            @Override
            public void onError(Throwable e) {
                answer[0] = e;
            }
        }, new WeakReference<>(holder)));
        waitFor(() -> answer[0] != null);
        // setNull(true) is called on the holder only after an answer arrived, whichever callback
        // gave it.
        holder.setNull(true);
        // An error answer fails the test with the original exception as the cause; otherwise the
        // slot holds the Result from onNext.
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        return (Result) answer[0];
    }

    /** What the printer's stream received since the last read (ESC/POS, text in GB2312). */
    protected static String read(PipedInputStream printed) {
        try {
            // Takes only the bytes available now without blocking, so output still on its way is
            // left for the next read.
            byte[] b = new byte[printed.available()];
            printed.read(b);
            // Control bytes are decoded along with the text, so the returned string mixes printer
            // commands with the receipt text.
            return new String(b, "GB2312");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** RingtonePlayer keeps its ringtones and language for the process: back to a new process's. */
    protected static void resetRingtonePlayer() {
        // Works by reflection on the singleton: every declared field of type Ringtone is set to
        // null and every String field to an empty string, while fields of other types are kept.
        for (Field f : RingtonePlayer.class.getDeclaredFields()) {
            if (f.getType() == Ringtone.class || f.getType() == String.class) {
                f.setAccessible(true);
                try {
                    f.set(RingtonePlayer.getInstance(), f.getType() == String.class ? "" : null);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call yields the following start; the array carries that intent out of the lambda.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }
}
