/*
 * Tests of the me tab and of the pages reached from the settings screen, run against the local
 * shop server. They cover settings, the base URL dialog, bill settings with a test print read
 * through a piped Bluetooth socket, notifications, password change, language, booking, contact
 * service, and the rules and error paths. Screens are reached as a user would reach them: the
 * splash starts the main or login screen, and each row starts a SimpleBackActivity whose intent
 * nextStarted returns. The seed's allow_auto_accept_order comes from autoAcceptAllowed. After each
 * test, resetSingletons puts the sounds and print settings back to what a new app would have.
 */
package com.ralleria.printer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.web.WebActivity;
import com.ralleria.printer.utils.BluetoothUtil;
import com.ralleria.printer.utils.DeepLinkHandler;
import com.ralleria.printer.utils.PrefUtil;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.im.ChannelBase;
import app.im.service.udesk.UdeskChannelLoader;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.RecordedRequest;
import shopserver.ShopServer;

public class MeJobsTest extends AppTestBase {

    /**
     * The same address is saved as the configured printer and bonded in bondPrinter, so the app's
     * settings and the Bluetooth adapter refer to one device.
     */
    private static final String PRINTER = "00:11:22:33:44:55";
    /**
     * Read by createServer when the server is built; a test that changes it must restart the
     * server.
     */
    private boolean autoAcceptAllowed = true;

    @Override
    protected ShopServer createServer() throws Exception {
        // The parsed seed is edited before the server gets it, so only the config flag differs
        // from the file.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ShopServer.SEED_FILE)), "UTF-8")).getAsJsonObject();
        seed.getAsJsonObject("configs").addProperty("allow_auto_accept_order", autoAcceptAllowed);
        return new ShopServer(seed);
    }

    /**
     * ButterKnife's click guard is static and re-armed by a posted task: run it before the next test.
     * The print settings and the sounds are kept by singletons that outlive one test's app: back to
     * what a new app has.
     */
    @After
    public void resetSingletons() {
        shadowOf(Looper.getMainLooper()).idle();
        resetRingtonePlayer();
        AppSettings settings = AppSettings.getInstance();
        // commit writes at once, so the PrefUtil reads below see empty preferences and return
        // their defaults.
        app.getSharedPreferences("printer_sharedprefs", 0).edit().clear().commit(); // what a new app reads
        // Each setter copies the default PrefUtil now reads into the AppSettings singleton, so its
        // cached print settings match a new install.
        settings.setBillWidth(app, PrefUtil.getBillWidth(app));
        settings.setAcceptPrintMode(app, PrefUtil.getAccept(app));
        settings.setAcceptCopies(app, PrefUtil.getAcceptNum(app));
        settings.setFoodReadyPrintMode(app, PrefUtil.getFoodOk(app));
        settings.setFoodReadyCopies(app, PrefUtil.getFoodOkNum(app));
    }

    /** Signed in with a printer saved: the app's start goes straight to the main screen. */
    private MainActivity startMain() {
        signIn();
        AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList(PRINTER));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Uses the splash's started intent, so the main screen gets whatever extras the splash
        // passed along.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
    }

    /** The login screen, reached from the app's start when nobody is signed in. */
    private LoginActivity startLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nobody signed in, the splash's next started activity is the login screen.
        return Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
    }

    private SimpleBackActivity openPage(Intent intent) {
        // Checking the target first makes a wrong navigation fail here with a clear message
        // instead of a broken page later.
        assertEquals(SimpleBackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    /** The settings page of a signed-in manager, through the me tab's first row (its link `set`). */
    private SimpleBackActivity openSettings() {
        MainActivity main = startMain();
        // Row 0 of the server's menu is the settings link.
        menuRows(meTab(main)).getChildAt(0).performClick();
        return openPage(nextStarted(main));
    }

    private static View meTab(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_me));
        // requireView throws if the fragment has no view, so a missing me tab fails here.
        return main.getSupportFragmentManager().findFragmentByTag("MeFragment").requireView();
    }

    /** The manager's menu rows that the server gives, once shown. */
    private static RecyclerView menuRows(View me) {
        RecyclerView rows = me.findViewById(R.id.rv_menu);
        // Waits until all three rows are both in the adapter and laid out; callers use child 0 for
        // settings and child 2 for contact service.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        return rows;
    }

    /** The settings page of the login screen. */
    private SimpleBackActivity openSettingsBeforeLogin() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.settings_item).performClick();
        return openPage(nextStarted(login));
    }

    private SimpleBackActivity openFrom(SimpleBackActivity page, int row) {
        // Running the posted tasks first re-arms the click guard, so this tap is not dropped after
        // an earlier one.
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(row).performClick();
        return openPage(nextStarted(page));
    }

    private static void type(SimpleBackActivity page, int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheManagerMenuRowsAndAdsWhoseTapsOpenTheirLinks() {
        MainActivity main = startMain();
        View me = meTab(main);
        assertEquals("Golden Wok", text(me, R.id.tv_shop_name));
        menuRows(me).getChildAt(2).performClick();
        assertEquals(ContactServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Banner<?, ?> banner = me.findViewById(R.id.banner);
        // The banner becomes visible only after the ads load; the idle that follows lets
        // ViewPager2 lay out its first page before the click.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        shadowOf(main.getMainLooper()).idle();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(IntentConstants.webUrlKey).endsWith("/notice/302")); // the first ad by seq
    }

    /** Whether the app sent a request to the path whose body holds the text. */
    private boolean sent(String path, String text) throws InterruptedException {
        // Takes recorded requests in order until takeRequest returns null, and reading a body uses
        // it up, so later calls see only newer requests.
        for (RecordedRequest r; (r = server.takeRequest()) != null; ) {
            if (r.getPath().startsWith(path) && r.getBody().readUtf8().contains(text)) return true;
        }
        return false;
    }

    @Test
    public void settingsFromTheSetLinkSwitchAutoAcceptAndTimeoutAndLogOut() throws Exception {
        SimpleBackActivity page = openSettings();
        assertEquals("1.0", text(page.getWindow().getDecorView(), R.id.tv_version));
        Switch autoAccept = page.findViewById(R.id.s_auto_accept_order);
        // Waits until the server's config has enabled the switch, since a tap on a disabled switch
        // would do nothing.
        waitFor(autoAccept::isEnabled); // the server's config allows it
        autoAccept.performClick();
        // Cancel in the confirm dialog must leave the switch off, and only confirm turns it on.
        confirm(R.id.common_dialog_msg, "Turn automatic accepting on?", R.id.common_dialog_cancel);
        assertFalse(autoAccept.isChecked());
        autoAccept.performClick();
        confirm(R.id.common_dialog_msg, "Turn automatic accepting on?", R.id.common_dialog_confirm);
        assertTrue(AppSettings.getInstance().isAutoAccept(app));
        // The change is also reported to the log endpoint with business_value=1 in the body.
        assertTrue(sent("/api/shop/v2/log", "business_value=1"));

        Switch timeout = page.findViewById(R.id.s_time_out);
        // Auto timeout starts on, and a single tap turns it off with no dialog.
        assertTrue(timeout.isChecked());
        timeout.performClick();
        assertFalse(AppSettings.getInstance().isAutoTimeout(app));

        page.findViewById(R.id.mv_logout).performClick();
        confirm(R.id.common_dialog_title, "Log out?", R.id.common_dialog_confirm);
        // Logging out is asynchronous, so the test waits for the session to end before it checks
        // that the splash was started.
        waitFor(() -> !app.isLoggedIn());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static SettingUrlDialog openUrlDialog(SimpleBackActivity page) {
        page.findViewById(R.id.ll_base_url).performClick(); // the row shows in offline mode only
        shadowOf(page.getMainLooper()).idle();
        SettingFragment settings = (SettingFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        // The dialog is found by tag in the settings fragment's child manager; the cast fails if
        // the row did not open it.
        return (SettingUrlDialog) settings.getChildFragmentManager().findFragmentByTag("SettingUrlDialog");
    }

    private static void typeUrl(SettingUrlDialog dialog, String url) {
        ((EditText) dialog.getDialog().findViewById(R.id.urlEditText)).setText(url);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baseUrlDialogFromTheLoginScreenSavesTheServerUsedAtTheNextStart() {
        // The current server URL is kept so it can be typed back in, letting the later sign-in
        // reach this test's server.
        String serverUrl = PrefUtil.getString2(app, "NET_BASE_URL");
        String prod = "https://www.prod-api.example/";
        SimpleBackActivity page = openSettingsBeforeLogin();
        // The prod shortcut saves that URL at once and shows it in the row with no typing needed.
        openUrlDialog(page).getDialog().findViewById(R.id.textV_url_prod).performClick();
        shadowOf(page.getMainLooper()).idle();
        assertEquals(prod, PrefUtil.getString2(app, "NET_BASE_URL"));
        assertEquals(prod, text(page.getWindow().getDecorView(), R.id.tv_base_url));

        typeUrl(openUrlDialog(page), serverUrl);
        assertEquals(serverUrl, PrefUtil.getString2(app, "NET_BASE_URL"));
        // the next start: a new process has no server set at run time, PrinterApp reads the setting
        RetrofitUrlManager.getInstance().removeGlobalDomain();
        app.onCreate();
        // After the restart the API manager uses the URL saved in preferences, which shows the
        // setting survives a new start.
        assertEquals(serverUrl, app.getApiManager().getBaseUrl());
        signIn();
        assertTrue(app.isLoggedIn());
    }

    /** A bonded printer whose RFCOMM output the test reads. */
    private PipedInputStream bondPrinter() throws IOException {
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(PRINTER);
        shadowOf(device).setName("Kitchen printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // A 1 << 16 = 65536 byte pipe buffer; the printer writes into the other end and the test
        // reads what was printed.
        PipedInputStream printed = new PipedInputStream(1 << 16);
        // Every RFCOMM socket to this device on the SPP UUID writes into the pipe, so the test
        // print's bytes reach the test.
        shadowOf(device.createRfcommSocketToServiceRecord(BluetoothUtil.SPP_UUID)).setOutputStream(new PipedOutputStream(printed));
        PrintManager.getInstance().release(); // the manager outlives one test's Bluetooth
        PrintManager.getInstance().setDevices(Collections.singletonList(PRINTER));
        return printed;
    }

    @Test
    public void billSettingsAreLoadedSavedAndTestPrintPrintsTheServersReceipt() throws Exception {
        PipedInputStream printed = bondPrinter();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // These values are set before the page opens, so the checked radios and copy count prove
        // the page loads saved settings.
        AppSettings.getInstance().setBillWidth(app, 80);
        AppSettings.getInstance().setAcceptPrintMode(app, 1);
        AppSettings.getInstance().setAcceptCopies(app, 2);
        SimpleBackActivity page = openFrom(openSettings(), R.id.mv_bill_setting);
        assertTrue(((RadioButton) page.findViewById(R.id.bill_80)).isChecked());
        assertTrue(((RadioButton) page.findViewById(R.id.accept_shop)).isChecked());
        assertEquals("2", text(page.getWindow().getDecorView(), R.id.accept_num));
        assertEquals("Kitchen printer", text(page.getWindow().getDecorView(), R.id.print_clean));

        page.findViewById(R.id.test_layout).performClick();
        StringBuilder receipt = new StringBuilder(); // after the start's paper feed
        // Chunks are appended on each poll because the marker text can arrive split across reads.
        waitFor(() -> receipt.append(read(printed)).indexOf("Paper 80 mm") >= 0);

        shadowOf(page.getMainLooper()).idle(); // the buttons take one tap at a time
        page.findViewById(R.id.print_clean).performClick();
        // The printer name row opens the Bluetooth list page.
        assertEquals(SimpleBackPage.BLUETOOTH_LIST.getValue(), shadowOf(page).getNextStartedActivity().getIntExtra("BUNDLE_KEY_PAGE", 0));

        // 75 mm width, no accept printing and food-ready printing for the customer are expected to
        // save as 75, 0 and 2, with 3 copies.
        page.findViewById(R.id.bill_75).performClick();
        page.findViewById(R.id.accept_null).performClick();
        page.findViewById(R.id.food_customer).performClick();
        type(page, R.id.food_num, "3");
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.action).performClick();
        // Saving finishes the page, and the singleton holds the new values right away.
        assertTrue(page.isFinishing());
        assertEquals(75, AppSettings.getInstance().getBillWidth(app));
        assertEquals(0, AppSettings.getInstance().getAcceptPrintMode(app));
        assertEquals(2, AppSettings.getInstance().getFoodReadyPrintMode(app));
        assertEquals(3, AppSettings.getInstance().getFoodReadyCopies(app));
    }

    /** The sounds played from now on, as the resources the media player was given. */
    private List<DataSource> recordSounds() {
        List<DataSource> sounds = new ArrayList<>();
        // MediaInfo(500, 0) gives every source a 500 ms length with no preparation delay, and the
        // provider records each source the player is given.
        resetRingtonePlayer(); // the player outlives one test's app
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        return sounds;
    }

    private List<DataSource> sound(int raw) {
        // Builds an android.resource URI from the raw id so it compares equal to the source the
        // player got.
        return Collections.singletonList(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw)));
    }

    @Test
    public void notificationSettingsOpenTheSystemPageAndPostTheTestNotificationWithItsSound() {
        List<DataSource> sounds = recordSounds();
        SimpleBackActivity page = openFrom(openSettingsBeforeLogin(), R.id.mv_notify_setting);
        page.findViewById(R.id.mv_notify_setting).performClick();
        Intent system = shadowOf(page).getNextStartedActivity();
        // The notification row opens the system notification settings for this app's package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(app.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.mv_notification).performClick();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).size() == 1);
        // The test notification posts on channel "100", and that channel has been created.
        assertEquals("100", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
        assertNotNull(notifications.getNotificationChannel("100"));
        // Exactly one sound played, the success sound for the default language.
        assertEquals(sound(R.raw.success_en), sounds);
    }

    @Test
    public void modifiedPasswordIsTheOneTheNextLoginTakes() {
        SimpleBackActivity page = openFrom(openSettings(), R.id.mv_modify);
        type(page, R.id.et_old_password, PASSWORD);
        type(page, R.id.et_new_password, "noodles88");
        type(page, R.id.et_confirm_password, "noodles88");
        page.findViewById(R.id.btn_modify_password).performClick();
        waitFor(page::isFinishing);
        awaitToast(app.getString(R.string.password_changesuccess));

        // Clearing the tokens ends the session, so the next login must use the new password.
        app.getTokenStore().clean();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_password)).setText("noodles88");
        login.findViewById(R.id.login_confirm).performClick();
        waitFor(login::isFinishing);
        assertTrue(app.isLoggedIn());
    }

    @Test
    public void chosenLanguageIsSavedAndTheScreensServerAndSoundsFollowIt() throws Exception {
        List<DataSource> sounds = recordSounds();
        LoginActivity login = startLogin();
        login.findViewById(R.id.language_item).performClick();
        RecyclerView rows = openPage(nextStarted(login)).findViewById(R.id.rv_language);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Index 2 is the right-hand drawable, the tick beside the current language.
        assertNotNull(((TextView) rows.getChildAt(0)).getCompoundDrawables()[2]); // English is ticked
        rows.getChildAt(2).performClick();

        // Row 2 selects Japanese; the choice is saved and the app restarts from the splash with
        // the task cleared.
        assertEquals("ja", app.getSettings().load().getLanguage());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("ja", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Both the login screen's start and the restarted splash send an update check; the first
        // request is dropped, and the second must carry the new language header.
        waitFor(() -> server.getRequestCount() == 2); // the update check of each start
        server.takeRequest();
        assertEquals("ja", server.takeRequest().getHeader("User-Language"));
        // the player reads the language once a process (here none was played before the change)
        RingtonePlayer.getInstance().playSuccessSound(splash);
        assertEquals(sound(R.raw.success_ja), sounds);
    }

    @Test
    public void bookingSettingsFromTheAdvanceLinkArePickedInTheListDialogAndSaved() {
        MainActivity main = startMain();
        // The advance deep link opens the booking settings page in a SimpleBackActivity.
        DeepLinkHandler.openUrl(main, "printer://advance");
        SimpleBackActivity page = openPage(nextStarted(main));
        TextView maxDays = page.findViewById(R.id.tv_max_days);
        // The max days label starts with the server's current value 3.
        waitFor(() -> maxDays.getText().toString().startsWith("3 "));
        assertTrue(((Switch) page.findViewById(R.id.s_reservation)).isChecked());

        page.findViewById(R.id.ll_max_days).performClick();
        Dialog dialog = shownDialog(R.id.recycler_view);
        assertEquals(app.getString(R.string.booking_max_days), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Latest day a customer can book", ((TextView) dialog.findViewById(R.id.tv_sub_title)).getText().toString());
        RecyclerView options = dialog.findViewById(R.id.recycler_view);
        shadowOf(page.getMainLooper()).idle();
        // Option 1 shows 3 and is selected as the current value; tapping option 2 saves it, and
        // the label then shows 5 after the settings are read again.
        assertEquals("3", ((TextView) options.getChildAt(1)).getText().toString());
        assertTrue(options.getChildAt(1).isSelected());
        options.getChildAt(2).performClick();
        waitFor(() -> maxDays.getText().toString().startsWith("5 ")); // saved, then read again from the server
    }

    @Test
    public void contactServiceDialsTheHotlineOpensTheChatAndAsksForACallAboutAnOrder() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_contact_service);
        ContactServiceActivity contact = Robolectric.buildActivity(ContactServiceActivity.class, nextStarted(main)).setup().get();
        // Without an order id the call-request row is hidden.
        assertEquals(View.GONE, contact.findViewById(R.id.pop_need).getVisibility());
        contact.findViewById(R.id.pop_easi).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline row starts a dial intent and does not place the call.
        assertEquals("tel:1300000101", dial.getDataString());

        View chat = contact.findViewById(R.id.pop_chat);
        waitFor(() -> chat.getVisibility() == View.VISIBLE);
        shadowOf(contact.getMainLooper()).idle();
        chat.performClick();
        // the Udesk stand-in takes the account and the chat request; no chat screen can open here
        UdeskChannelLoader udesk = (UdeskChannelLoader) ChannelBase.getInstance().getService();
        assertEquals("udesk.invalid", udesk.getOption().domain);
        assertEquals("Golden Wok", udesk.getSentMessages().get(0).channel.channelName);

        DeepLinkHandler.openUrl(main, "printer://contactService?orderId=1004"); // as the order screens ask
        ContactServiceActivity forOrder = Robolectric.buildActivity(ContactServiceActivity.class, nextStarted(main)).setup().get();
        forOrder.findViewById(R.id.pop_need).performClick();
        // With an order id the call-request row is shown, and tapping it shows the contact_need
        // toast.
        awaitToast(app.getString(R.string.contact_need));
    }

    // ---- rules and error paths

    @Test
    public void autoAcceptIsForcedOffWhenTheServersConfigForbidsIt() throws Exception {
        // Restarting the server rebuilds the seed with auto accept forbidden.
        autoAcceptAllowed = false;
        stopServer();
        startServer();
        MainActivity main = startMain();
        // Turning auto accept on locally first proves that the page turns it off and does not just
        // start off.
        AppSettings.getInstance().setAutoAccept(app, true, "");
        DeepLinkHandler.openUrl(main, "printer://set");
        SimpleBackActivity page = openPage(nextStarted(main));
        View refused = page.findViewById(R.id.tv_auto_accept_disable);
        waitFor(() -> refused.getVisibility() == View.VISIBLE);
        Switch autoAccept = page.findViewById(R.id.s_auto_accept_order);
        // The switch must be both disabled and unchecked, and the saved setting is cleared as
        // well.
        assertFalse(autoAccept.isEnabled() || autoAccept.isChecked());
        assertFalse(AppSettings.getInstance().isAutoAccept(app));
    }

    @Test
    public void billSettingsRefuseMoreThanFiveCopies() {
        SimpleBackActivity page = openFrom(openSettings(), R.id.mv_bill_setting);
        page.findViewById(R.id.accept_customer).performClick();
        // Six copies is over the limit of five, so saving shows the range error and the page stays
        // open.
        type(page, R.id.accept_num, "6");
        page.findViewById(R.id.action).performClick();
        awaitToast(app.getString(R.string.params_range_error));
        assertFalse(page.isFinishing());
    }

    @Test
    public void passwordChangeRefusesEmptyMismatchedAndWrongPasswords() {
        SimpleBackActivity page = openFrom(openSettings(), R.id.mv_modify);
        View change = page.findViewById(R.id.btn_modify_password);
        // The first tap, with every field empty, fails on the missing old password before any
        // other check.
        change.performClick();
        awaitToast(app.getString(R.string.password_old_empty));
        type(page, R.id.et_old_password, "wrong-password");
        type(page, R.id.et_new_password, "noodles88");
        type(page, R.id.et_confirm_password, "noodles99");
        change.performClick();
        awaitToast(app.getString(R.string.password_not_match));
        type(page, R.id.et_confirm_password, "noodles88");
        change.performClick();
        // Only the server can reject a wrong old password, so its message appears after the local
        // checks pass.
        awaitToast("The current password is wrong");
        assertFalse(page.isFinishing());
    }

    @Test
    public void notificationPageFallsBackToTheAppDetailsWithThePackageAsData() {
        SimpleBackActivity page = openFrom(openSettingsBeforeLogin(), R.id.mv_notify_setting);
        // this phone has no notification settings page, only the app details page
        ComponentName details = new ComponentName("com.android.settings", "AppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addDataScheme("package");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);
        // With checkActivities on, an intent no activity resolves fails to start; here only the
        // app details page resolves, so the app falls back to it with package: data.
        shadowOf(app).checkActivities(true);
        page.findViewById(R.id.mv_notify_setting).performClick();
        Intent system = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + app.getPackageName(), system.getDataString());
    }
}
