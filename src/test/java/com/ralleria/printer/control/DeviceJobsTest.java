/*
 * Tests printing, the work service, broadcasts, crash handling and image loading against the
 * running app, with Bluetooth printers faked by ShadowPrinter. Before each test the kitchen and
 * bar devices are bonded and the shadow's static records of written bytes, offline addresses and
 * sockets are emptied; after each test the accept-copies and print-mode settings are set back. A
 * typical test saves printers in AppSettings, signs in with launchAndSignIn, builds whatever
 * activity the splash starts next, then polls with waitFor, awaitRequest or awaitToast while the
 * app writes into ShadowPrinter.written. awaitRequest keeps a per-server count of requests already
 * taken, so successive calls move forward through the server's queue.
 */
package com.ralleria.printer.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.food.EditMenuFragment;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.order.NewOrderListFragment;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.utils.CrashHandler;
import com.ralleria.printer.utils.escpos.ReceiptCommands;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.RecordedRequest;
import shopserver.ShopServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * Installs ShadowPrinter for every BluetoothDevice in these tests, so every socket the app opens
 * comes from its createRfcommSocketToServiceRecord.
 */
@Config(shadows = DeviceJobsTest.ShadowPrinter.class)
public class DeviceJobsTest extends AppTestBase {

    /**
     * The two bonded printers; pairPrinters gives them the names Kitchen and Bar.
     */
    public static final String KITCHEN = "00:11:22:AA:00:01", BAR = "00:11:22:AA:00:02";

    /**
     * Bonded printers: each RFCOMM socket (Robolectric's shadow socket, one per connection as on a
     * device) hands the bytes written to it to the test; an offline printer's socket can't connect.
     */
    @Implements(BluetoothDevice.class)
    public static class ShadowPrinter extends ShadowBluetoothDevice {
        /**
         * Bytes received per printer address, across all its sockets; static because Robolectric
         * makes one shadow per device object, while the tests look printers up by address.
         */
        static final Map<String, ByteArrayOutputStream> written = new HashMap<>();
        /**
         * Addresses whose socket is closed when created and whose writes throw IOException.
         */
        static final Set<String> offline = new HashSet<>();
        /**
         * The latest socket per address, kept so a test can check whether it is connected and
         * pairPrinters can close it.
         */
        static final Map<String, BluetoothSocket> sockets = new HashMap<>();
        @RealObject BluetoothDevice device;

        /**
         * Each call makes a new shadow socket whose output appends to written, and replaces any
         * earlier socket for that address in sockets; the uuid is not used.
         */
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            String address = device.getAddress();
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            ((ShadowBluetoothSocket) Shadow.extract(socket)).setOutputStream(new PipedOutputStream() {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    // The offline check is made on every write, so taking a printer offline after
                    // it connected makes its later writes fail.
                    if (offline.contains(address)) throw new IOException("printer " + address + " is off");
                    // Appends only the written slice, off to off plus len, and creates the
                    // address's buffer on its first write.
                    written.computeIfAbsent(address, a -> new ByteArrayOutputStream()).write(b, off, len);
                }
            });
            // An offline printer's socket is closed before the app gets it, so the app's connect
            // attempt fails.
            if (offline.contains(address)) socket.close();
            sockets.put(address, socket);
            return socket;
        }

        /**
         * Returns an empty array for a printer that got nothing, so callers can compare lengths
         * without a null check.
         */
        static byte[] bytes(String address) {
            ByteArrayOutputStream out = written.get(address);
            return out == null ? new byte[0] : out.toByteArray();
        }
    }

    @Before
    public void pairPrinters() throws IOException {
        // These static records outlive each test within the process, so they are cleared first.
        ShadowPrinter.written.clear();
        ShadowPrinter.offline.clear();
        // connections of an earlier test are gone, as in a new process
        for (BluetoothSocket socket : ShadowPrinter.sockets.values()) socket.close();
        // Only after closing them, so a socket still held from an earlier test reports that it is
        // not connected.
        ShadowPrinter.sockets.clear();
        // getRemoteDevice returns the device objects that ShadowPrinter shadows, so names and
        // sockets apply to the same devices.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A LinkedHashSet keeps the kitchen ahead of the bar in the set handed to the adapter.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        for (String address : Arrays.asList(KITCHEN, BAR)) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            shadowOf(device).setName(address.equals(KITCHEN) ? "Kitchen" : "Bar");
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** The print settings are kept by a process-wide object: back to the saved ones for later tests. */
    @After
    public void forgetPrintSettings() {
        // Several tests set these (one sets two copies and mode 1); setting both back with -1
        // after each test keeps them from leaking into the next.
        AppSettings.getInstance().setAcceptCopies(app, -1);
        AppSettings.getInstance().setAcceptPrintMode(app, -1);
    }

    /**
     * Shadows of every MediaPlayer made since the last listenToSounds call, filled by its create
     * listener.
     */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Sounds are built again on first play (as in a new process); the players made are kept. */
    public static void listenToSounds() {
        // Clears the sounds RingtonePlayer keeps, so the next sound is loaded into a new player
        // that the create listener below records.
        resetRingtonePlayer();
        players.clear();
        // Every source reports a 1000 ms duration and no preparation delay, so players can prepare
        // and start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION}) audio.setStreamVolume(stream, 5, 0);
        // Registered last, so only players made after this call are recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Whether the given raw sound is playing. */
    public static boolean playing(int rawId) {
        // Matches only a player whose source is this exact android.resource URI made from the
        // package name and the raw id.
        DataSource sound = DataSource.toDataSource("android.resource://com.ralleria.printer/" + rawId);
        // A recorded player with that source counts only while isReallyPlaying reports that
        // playback is running.
        return players.stream().anyMatch(p -> sound.equals(p.getDataSource()) && p.isReallyPlaying());
    }

    /** Signs in through the launch and login screens; returns the launch screen, now past login. */
    public static SplashActivity launchAndSignIn() {
        // The same steps as AppTestBase.signIn, except that the login intent is kept, because the
        // splash has to be given the login's result.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toLogin = nextStarted(splash);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.login_confirm));
        waitFor(login::isFinishing);
        // RESULT_OK moves the splash on; callers pick up the activity it starts next with
        // nextStarted.
        shadowOf(splash).receiveResult(toLogin, Activity.RESULT_OK, null);
        return splash;
    }

    /** The seeded shop, with a picture (the seed has none) on a host that can't be reached here. */
    @Override
    protected ShopServer createServer() throws Exception {
        // FileReader reads the seed in the platform's default charset, and the reader is closed
        // even if parsing fails.
        try (Reader seed = new FileReader(ShopServer.SEED_FILE)) {
            JsonObject shop = new JsonParser().parse(seed).getAsJsonObject();
            // Only the manager's shop_image is added; the rest of the seed stays as the file has
            // it.
            shop.getAsJsonObject("manager").addProperty("shop_image", "https://img.goldenwok.test/shop.jpg");
            return new ShopServer(shop);
        }
    }

    static boolean loadsThroughGlide(View image) {
        // Glide stores its Request in the view's tag under its own id, so a Request there means a
        // load into this view was started, whether or not it succeeds.
        return image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request;
    }

    /**
     * Per-server count of requests already taken; being a WeakHashMap, it drops a finished test's
     * server along with its entry.
     */
    static final Map<ShopServer, int[]> taken = new WeakHashMap<>();

    /** Waits for the next request (after those already looked at) that the server got and that matches. */
    public static RecordedRequest awaitRequest(ShopServer server, Predicate<RecordedRequest> wanted) {
        // The count is shared by all calls for this server, so each call resumes after the last
        // request any earlier call took.
        int[] count = taken.computeIfAbsent(server, s -> new int[1]);
        RecordedRequest[] found = new RecordedRequest[1];
        waitFor(() -> {
            try {
                // Takes only requests the server reports as received, so takeRequest never waits;
                // non-matching ones are counted and consumed. With three requests received and a
                // count of 1, it takes #2 (no match) and #3 (match), leaving the count at 3.
                while (found[0] == null && count[0] < server.getRequestCount()) {
                    RecordedRequest request = server.takeRequest();
                    count[0]++;
                    // Stops at the first match, leaving later requests for the next call.
                    if (wanted.test(request)) found[0] = request;
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row of the printer list that shows the given address. */
    static View rowOfPrinter(Activity page, String address) {
        // Only rows currently laid out as children are searched, so a row that is not on screen
        // gives null.
        RecyclerView list = page.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_address);
            // contentEquals compares the address with the shown CharSequence without turning it
            // into a String first.
            if (address.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Joins the arrays in order, to build the exact byte stream a printer should have received.
     */
    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    /** The row of the list that shows the given text in its order number view. */
    static View rowOf(RecyclerView list, String orderSn) {
        // The null check skips rows that have no order_sn view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sn = list.getChildAt(i).findViewById(R.id.order_sn);
            if (sn != null && orderSn.contentEquals(sn.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * With no printer saved, the splash sends the user to the printer list after login; picking
     * the bar printer saves it, sends only that printer a paper feed, and the splash then goes on
     * to the main screen.
     */
    @Test
    public void choosingPrintersAtLaunchSavesThemAndFeedsPaper() {
        SplashActivity splash = launchAndSignIn();
        Intent toPrinters = nextStarted(splash);
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, toPrinters).setup().get();
        // Both devices bonded in pairPrinters are listed.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // The row click needs no looper idle; tapping confirm runs the save and the feed.
        rowOfPrinter(page, BAR).performClick();
        tap(page.findViewById(R.id.confirm_selection));

        assertEquals(BAR, AppSettings.getInstance().getBluetoothConfig(app));
        // The bar printer's socket got exactly the feed command and nothing else.
        assertArrayEquals(ReceiptCommands.create().buildFeedLines(), ShadowPrinter.bytes(BAR));
        assertEquals(0, ShadowPrinter.bytes(KITCHEN).length);
        assertTrue(page.isFinishing());
        // The page's result code is handed back to the splash by hand, and it then starts
        // MainActivity.
        shadowOf(splash).receiveResult(toPrinters, shadowOf(page).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void acceptingAnOrderPrintsEachCopyOnEveryPrinterThatAnswers() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN, BAR));
        AppSettings.getInstance().setAcceptPrintMode(app, 1);
        AppSettings.getInstance().setAcceptCopies(app, 2);
        // The bar printer is offline before launch, so its socket never connects and only the
        // kitchen can print.
        ShadowPrinter.offline.add(BAR);
        SplashActivity splash = launchAndSignIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        NewOrderListFragment orders = fragment(main, NewOrderListFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.list);
        // Scrolls 200 px on each poll until the row for #A1001 is laid out, because the order list
        // loads over the network and the row may start off screen.
        waitFor(() -> {
            list.scrollBy(0, 200);
            return rowOf(list, "#A1001") != null;
        });
        // Accepting starts a request; printing follows its answer on other threads, hence the wait
        // below.
        rowOf(list, "#A1001").findViewById(R.id.order_detail_accept).performClick();
        byte[] feed = ReceiptCommands.create().buildFeedLines();
        // The copy headers for copy 1 of 2 and copy 2 of 2, as the print of each copy begins with
        // its header.
        byte[] first = ReceiptCommands.create().buildSettingReceipt(1, 2), second = ReceiptCommands.create().buildSettingReceipt(2, 2);
        // Waits until more than the feed and both headers has arrived, which means some ticket
        // bytes were written.
        waitFor(() -> ShadowPrinter.bytes(KITCHEN).length > feed.length + first.length + second.length);

        // the kitchen got the launch feed, then per copy the copy header and the server's ticket
        byte[] all = ShadowPrinter.bytes(KITCHEN);
        // The ticket length is whatever is left after the feed and both headers, split over the
        // two copies: 310 bytes in all with a 10-byte feed and two 20-byte headers leaves 260, so
        // each ticket is 130.
        int ticketLength = (all.length - feed.length - first.length - second.length) / 2;
        // The first ticket starts right after the feed and the first header.
        byte[] ticket = Arrays.copyOfRange(all, feed.length + first.length, feed.length + first.length + ticketLength);
        // Then the whole stream must be exactly feed, header 1, ticket, header 2, ticket, which
        // shows that both copies are identical and come in order.
        assertArrayEquals(concat(feed, first, ticket, second, ticket), all);
        // ISO-8859-1 maps each byte to one character, so the ASCII order number can be found among
        // the command bytes.
        assertTrue(new String(ticket, StandardCharsets.ISO_8859_1).contains("#A1001"));
        assertEquals(0, ShadowPrinter.bytes(BAR).length);
    }

    @Test
    public void aReprintReachesThePrintersThatAnswerAndTellsOfTheOneThatDoesNot() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN, BAR));
        launchAndSignIn();
        // The launch feed is cleared so that only reprint bytes are checked; the bar goes offline
        // after it connected, so writes on its open socket now throw.
        ShadowPrinter.written.clear();
        ShadowPrinter.offline.add(BAR);
        // Order 1006 is loaded; the check at the end expects its printout to carry #A1006.
        Intent toOrder = new Intent(app, OrderDetailActivity.class).putExtra(IntentConstants.orderIdKey, 1006);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, toOrder).setup().get();
        shadowOf(order).clickMenuItem(R.id.action_print_customer_bill);
        // The failure of the bar printer shows up as the common data-error toast, while the
        // kitchen still prints.
        awaitToast(app.getString(R.string.common_err_data));
        assertTrue(new String(ShadowPrinter.bytes(KITCHEN), StandardCharsets.ISO_8859_1).contains("#A1006"));
    }

    @Test
    public void fromBillSettingsSavedPrintersStartTickedAndClearingThemAsksFirst() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN));
        launchAndSignIn();
        Intent toBill = new Intent(app, SimpleBackActivity.class).putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.BILL_SETTING.getValue());
        SimpleBackActivity bill = Robolectric.buildActivity(SimpleBackActivity.class, toBill).setup().get();
        // The bill settings show the saved printer by the device name pairPrinters gave it.
        assertEquals("Kitchen", ((TextView) bill.findViewById(R.id.print_clean)).getText().toString());
        tap(bill.findViewById(R.id.print_clean));
        // print_clean opens the printer list as another SimpleBackActivity, built here from the
        // intent the bill page fired.
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, nextStarted(bill)).setup().get();
        View kitchen = rowOfPrinter(page, KITCHEN);
        assertTrue(kitchen.findViewById(R.id.iv_selected).isShown());
        assertFalse(rowOfPrinter(page, BAR).findViewById(R.id.iv_selected).isShown());

        tap(page.findViewById(R.id.btnOpenBluetooth));
        // The open-Bluetooth button starts the system's Bluetooth settings screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        // unticking the saved printer and confirming asks before saving no printer at all
        kitchen.performClick();
        // With the only saved printer unticked, confirming first shows a dialog, so the page has
        // not finished yet.
        tap(page.findViewById(R.id.confirm_selection));
        assertFalse(page.isFinishing());
        confirm(R.id.common_dialog_title, "No printer chosen", R.id.common_dialog_confirm);
        // Once the dialog is confirmed, the saved printer list is cleared and the page finishes.
        assertEquals("", AppSettings.getInstance().getBluetoothConfig(app));
        assertTrue(page.isFinishing());
    }

    @Test
    public void workServerRunsInTheForegroundWhileMainLivesTicksTheListsAndStopsOnExit() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launchAndSignIn())).setup().get();
        // MainActivity starts WorkServer; Robolectric only records the start, so the service is
        // built from that intent by hand.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(WorkServer.class.getName(), started.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1.
        WorkServer work = Robolectric.buildService(WorkServer.class, started).create().startCommand(0, 1).get();
        // A foreground notification was posted on channel 100.
        assertEquals("100", shadowOf(work).getLastForegroundNotification().getChannelId());
        // The first new-order list request, made at startup.
        awaitRequest(server, r -> r.getPath().contains("/order/list/to_be_audited"));

        // two ticks of five seconds make the configured ten-second refresh of the new orders
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // awaitRequest resumes after the first match, so this can only match a later request made
        // after the ten seconds.
        awaitRequest(server, r -> r.getPath().contains("/order/list/to_be_audited"));

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        // ActivityManager is told that WorkServer is running, so the exit path finds it to stop.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        main.onBackPressed();
        // Back press asks before leaving; confirming stops the service and finishes the main
        // screen.
        confirm(R.id.common_dialog_msg, "Leave the app?", R.id.common_dialog_confirm);
        assertEquals(started.getComponent(), shadowOf(main).getNextStoppedService().getComponent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggingOutStopsTheWorkServer() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN));
        // Setting up the main screen is enough to start the work service that logging out must
        // stop.
        Robolectric.buildActivity(MainActivity.class, nextStarted(launchAndSignIn())).setup();
        Intent toSettings = new Intent(app, SimpleBackActivity.class).putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.SETTING.getValue());
        SimpleBackActivity settings = Robolectric.buildActivity(SimpleBackActivity.class, toSettings).setup().get();
        tap(settings.findViewById(R.id.mv_logout));
        confirm(R.id.common_dialog_title, "Log out?", R.id.common_dialog_confirm);
        Intent[] stopped = new Intent[1];
        // The stop is polled for rather than checked at once, because it follows the confirmed
        // logout instead of happening inside the tap.
        waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(WorkServer.class.getName(), stopped[0].getComponent().getClassName());
        assertFalse(app.isLoggedIn());
    }

    @Test
    public void printerReceiverOfMainClosesThePrintersWhenBluetoothGoesOffAndWarnsOnLowBattery() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN));
        SplashActivity splash = launchAndSignIn();
        // Launch connected the kitchen printer; its socket is kept to watch its state.
        BluetoothSocket kitchen = ShadowPrinter.sockets.get(KITCHEN);
        assertTrue(kitchen.isConnected());
        Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
        // Called after the main screen is up, so sounds played from here on are recorded.
        listenToSounds();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // A screen-off broadcast leaves the printer connection open.
        assertTrue(kitchen.isConnected());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Bluetooth turning off closes the printer's socket and plays the error sound.
        assertFalse(kitchen.isConnected());
        assertTrue(playing(R.raw.error));
        awaitToast(app.getString(R.string.printer_bluetooth_off));

        // A low-battery broadcast gives its own warning toast.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        shadowOf(Looper.getMainLooper()).idle();
        awaitToast(app.getString(R.string.printer_battery_low));
    }

    @Test
    public void anUncaughtExceptionShowsTheMessageThenGoesToTheDefaultHandler() throws Exception {
        // The app installed CrashHandler as the default handler when it started.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Throwable[] passedOn = new Throwable[1];
        // The current handler is kept and put back in finally, so a failing check cannot leave the
        // recording handler installed.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // PrinterApp put the crash handler in front of the handler the process started with
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
            CrashHandler.getInstance().init(app);
            RuntimeException crash = new IllegalStateException("crash");
            Thread worker = new Thread(() -> {
                throw crash;
            });
            worker.start();
            // join makes sure the handlers have run before the check.
            worker.join();
            assertSame(crash, passedOn[0]);
            // The message toast may come later than the handler call, so it is awaited.
            awaitToast(app.getString(R.string.lauguage_err));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theShopPictureAndMenuThumbnailsLoadThroughGlideAndMissingOnesDoNoHarm() {
        AppSettings.getInstance().setBluetoothConfig(app, Arrays.asList(KITCHEN));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launchAndSignIn())).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The drawer header's shop picture is handed to Glide even though its host cannot answer
        // here.
        assertTrue(loadsThroughGlide(drawer.getHeaderView(0).findViewById(R.id.img_shop)));

        // Opens the menu screen through the drawer's item action, as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.nav_food, 0);
        RecyclerView menu = fragment(main, EditMenuFragment.class).getView().findViewById(R.id.food_list);
        // Waits for more than one row, so that dishes with and without pictures can both appear.
        waitFor(() -> menu.getChildCount() > 1);
        List<Boolean> thumbnails = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) thumbnails.add(loadsThroughGlide(menu.getChildAt(i).findViewById(R.id.dish_image)));
        assertTrue(thumbnails.contains(true));
        // Some thumbnails go through Glide and some do not, so a dish without a picture leaves its
        // image view alone without failing.
        assertTrue(thumbnails.contains(false));
    }
}
