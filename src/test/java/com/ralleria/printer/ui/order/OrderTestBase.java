/*
 * Before each test, the Robolectric Bluetooth shadows get a bonded device, and its socket output
 * is wired to an in-memory pipe that printed() drains. The print settings are reset, and every
 * media source the shadow player prepares is recorded. All screens are built through open(), which
 * keeps their controllers so closeScreens can pause, stop and destroy them newest first. The list
 * helpers find rows by scrolling each adapter position into view and idling the main looper. They
 * are combined with waitFor because data arrives asynchronously from the server.
 */
package com.ralleria.printer.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.utils.BluetoothUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

/**
 * The order tab from the app's start: a paired Bluetooth printer saved as the shop's printer, the
 * splash, login with the seeded account, then the main screen. What the printer receives over its
 * RFCOMM socket and which sounds play are recorded.
 */
public abstract class OrderTestBase extends AppTestBase {

    /**
     * The address of the bonded device, also saved as the shop's only printer.
     */
    static final String PRINTER = "00:11:22:33:44:55";

    /**
     * The reading end of the pipe the printer socket writes to.
     */
    private PipedInputStream printed;
    /** The sound resources played. */
    private final List<DataSource> sounds = new ArrayList<>();
    /**
     * Controllers in the order the screens were opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void savePrinter() throws Exception {
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(PRINTER);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothUtil.SPP_UUID);
        // A 1 MiB buffer (1 << 20 bytes). A PipedOutputStream write blocks when the pipe is full,
        // so a large buffer keeps print jobs from stalling before the test reads them.
        printed = new PipedInputStream(1 << 20);
        shadowOf(socket).setOutputStream(new PipedOutputStream(printed));
        PrintManager.getInstance().release(); // the manager outlives one test's Bluetooth
        AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList(PRINTER));
        AppSettings.getInstance().setAcceptPrintMode(app, 1); // print settings as saved by default: print
        AppSettings.getInstance().setAcceptCopies(app, 1);   // on accepting, one copy
        resetRingtonePlayer();
        // Called when a data source is prepared. Each source is recorded for played(), and the
        // sound is reported as 500 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @After
    public void closeScreens() {
        idle(); // ButterKnife takes taps again only once the looper has run
        // Newest screens are torn down first, so a screen is never destroyed while one it started
        // is still up.
        Collections.reverse(started);
        // Screens that already finished and were destroyed during the test are skipped.
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        AppSettings.getInstance().setAcceptCopies(app, -1); // back to the saved settings for later tests
        AppSettings.getInstance().setAcceptPrintMode(app, -1);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Leaves the activity for another screen and comes back to it. */
    protected void comeBack(Activity activity) {
        // Matches by identity and then runs the activity through pause, stop, restart and resume.
        for (ActivityController<?> c : started) if (c.get() == activity) c.pause().stop().restart().resume();
        idle();
    }

    protected MainActivity startMain() {
        return startMain(null);
    }

    /** Splash (with the given launch intent), login with the seeded account, then the main screen. */
    protected MainActivity startMain(Intent launch) {
        // launch may be null, as from startMain(), for a plain start.
        SplashActivity splash = open(SplashActivity.class, launch);
        Intent toLogin = nextStarted(splash);
        LoginActivity login = open(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        login.findViewById(R.id.login_confirm).performClick();
        waitFor(login::isFinishing);
        // Hands the splash its login result as OK, which is what makes it start the main screen.
        shadowOf(splash).receiveResult(toLogin, Activity.RESULT_OK, null);
        MainActivity main = open(MainActivity.class, nextStarted(splash));
        // Drains what the splash sent to the printer, so later calls to printed() see only the
        // test's output.
        printed(); // the splash's paper feed
        return main;
    }

    /** The tab fragment of the given type on the order home (the n-th one of that type). */
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type, int n) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("OrderFragment");
        // n counts matching fragments down. With n = 1, the first match is skipped and the second
        // is returned.
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f) && n-- == 0) return type.cast(f);
        return null;
    }

    /** The list of a tab, once the tab has been created. */
    protected static RecyclerView list(MainActivity main, Class<? extends Fragment> type, int n) {
        // Polls until the tab fragment exists and has a view, since ViewPager2 creates pages
        // lazily.
        waitFor(() -> tab(main, type, n) != null && tab(main, type, n).getView() != null);
        return tab(main, type, n).getView().findViewById(R.id.list);
    }

    /** The row of a list whose text view {@code id} reads {@code text}, scrolled into view; null if none. */
    protected static View row(RecyclerView list, int id, String text) {
        // Each position is scrolled to and the looper idled so its holder is bound. The first
        // match is returned.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            // The holder can be null if it is not laid out, and the row may lack the view id.
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return h.itemView;
        }
        return null;
    }

    /** Waits for the row and clicks the view {@code click} in it. */
    protected static void click(RecyclerView list, int id, String text, int click) {
        waitFor(() -> row(list, id, text) != null);
        // The row is looked up again after the wait, because the view found inside the lambda
        // cannot leave it.
        View row = row(list, id, text);
        (click == 0 ? row : row.findViewById(click)).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the printer received since the last call (ESC/POS, text in GB2312). */
    protected String printed() {
        return read(printed);
    }

    /** Waits until the printer has received something, and returns all it received. */
    protected String awaitPrint() {
        StringBuilder out = new StringBuilder();
        // printed() clears what it returns, so every chunk is appended until something has
        // arrived.
        waitFor(() -> out.append(printed()).length() > 0);
        return out.toString();
    }

    protected boolean played(int rawId) {
        // Builds the android.resource URI for the raw id and checks it against the sources
        // recorded when sounds were prepared.
        return sounds.contains(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + rawId)));
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static int count(String text, String part) {
        // The limit of -1 keeps trailing empty pieces. count("AxBx", "x") splits into ["A", "B",
        // ""], three pieces, giving 2. Without the limit the result would be 1.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
