/*
 * Robolectric tests of the history-orders screen, run against a local shop server built from the
 * seed file. Each test signs in, goes from the splash through the main screen's drawer to the
 * history activity, and waits for the valid, invalid or redeem list to fill from the server. It
 * then checks the labels, dialogs, clipboard and started intents. The public static helpers let
 * other tests reuse the same navigation. Every activity built by open is kept in a static list
 * that closeOpened destroys after each test. The server is built by createServer, so a test that
 * changes busyDay must restart the server before the new seed takes effect.
 */
package com.ralleria.printer.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import shopserver.ShopServer;

/**
 * The server field, app, signIn, waitFor, nextStarted and shownDialog used below are not declared
 * here, so they come from AppTestBase.
 */
public class HistoryJobsTest extends AppTestBase {

    /** Extra completed orders (and redeems) put on today by a paging test. */
    private int busyDay;
    /**
     * It is static so the static helpers can record into it, and it lives for the whole JVM, so
     * every test must empty it through closeOpened.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Reads busyDay at the moment the server is built, so a test must set that field first and
     * then call stopServer and startServer, as the paging test does.
     */
    @Override
    protected ShopServer createServer() throws Exception {
        return seededServer(busyDay);
    }

    /**
     * The seed with every order and redeem whole days back (so "today" holds whatever the hour),
     * plus busyDay copies of a completed order and of a redeem on today.
     */
    public static ShopServer seededServer(int busyDay) throws Exception {
        // Parses the seed as UTF-8 into a mutable tree, so the edits below change only this
        // server's data and not the file.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ShopServer.SEED_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        // Zeroing each order's minutes_ago leaves only whole-day offsets, which keeps an order
        // seeded for today on today's date whatever the clock says.
        for (JsonElement o : seed.getAsJsonArray("orders")) o.getAsJsonObject().addProperty("minutes_ago", 0);
        for (int i = 0; i < busyDay; i++) {
            // deepCopy makes each added order its own element, so setting the id and sn below
            // never changes the original at index 7.
            JsonObject o = seed.getAsJsonArray("orders").get(7).getAsJsonObject().deepCopy(); // A0995, completed today
            // Ids from 100 and numbers B0, B1 and so on keep the copies distinct; with busyDay 25
            // the ids run from 100 to 124.
            o.addProperty("id", 100 + i);
            o.addProperty("sn", "B" + i);
            seed.getAsJsonArray("orders").add(o);
            // Each redeem copy gets its own id from 8000 and days_ago 0, so it lands on today next
            // to the added orders.
            JsonObject r = seed.getAsJsonArray("redeems").get(0).getAsJsonObject().deepCopy();
            r.addProperty("redeem_id", 8000 + i);
            r.addProperty("days_ago", 0);
            seed.getAsJsonArray("redeems").add(r);
        }
        return new ShopServer(seed);
    }

    @After
    public void closeScreens() {
        closeOpened();
    }

    /**
     * Reversing destroys the most recently opened activity first, so a screen goes before the one
     * that launched it; activities already destroyed are skipped, and the list is cleared for the
     * next test.
     */
    public static void closeOpened() {
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        opened.clear();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist before
        // the caller looks them up.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Signed in: splash with a saved printer, then the main screen. */
    public static MainActivity mainScreen(Context app) {
        // A saved printer address lets the splash move on to the main screen, and nextStarted
        // hands the intent it started to open.
        AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList("00:11:22:33:44:55"));
        return open(MainActivity.class, nextStarted(open(SplashActivity.class, null)));
    }

    /** Signed in: the main screen, then the drawer item's screen. */
    public static <T extends Activity> T fromDrawer(Context app, int navItem, Class<T> type) {
        MainActivity main = mainScreen(app);
        // Calls the drawer's listener directly with the menu item, as a tap would, and then opens
        // whatever activity that item started.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(navItem));
        return open(type, nextStarted(main));
    }

    /** A click, then the main looper idles (ButterKnife drops a second click until then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to TextView, so an id that is not a text view fails here with a ClassCastException.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks yesterday in the history screen's date picker; returns it as yyyy.MM.dd. */
    public static String pickYesterday(HistoryOrderActivity history) {
        // Calendar.add rolls across month and year ends; on the first of March it gives the last
        // day of February.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        click(history.findViewById(R.id.tv_select_time));
        DatePickerDialog picker = shownDialog(DatePickerDialog.class);
        // DatePickerDialog and Calendar both count months from zero, so the fields pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        // Locale.US keeps ASCII digits whatever the device locale, so the string matches the
        // screen's labels; callers swap the dots for dashes to match the select-time field.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(day.getTime());
    }

    public static List<?> rows(RecyclerView list) {
        // Returns the adapter's whole data list, including rows not laid out yet; it assumes the
        // list uses a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private HistoryOrderActivity history() {
        signIn();
        return fromDrawer(app, R.id.nav_history_order, HistoryOrderActivity.class);
    }

    private static RecyclerView shownList(HistoryOrderActivity history, Class<?> fragment) {
        // A one-element array, because the lambda below cannot assign to a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The requested list fragment sits one level down, inside the activity's tab
            // fragments, and only the visible instance counts, so a hidden tab is never picked.
            for (Fragment tab : history.getSupportFragmentManager().getFragments())
                for (Fragment f : tab.getChildFragmentManager().getFragments())
                    if (fragment.isInstance(f) && f.isVisible()) list[0] = f.getView().findViewById(R.id.list);
            // Waits for both data and a laid-out child, so callers can call getChildAt(0) right
            // away.
            return list[0] != null && !rows(list[0]).isEmpty() && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    @Test
    public void pickedDateReachesTheListsAndTheSwitchShowsTheOtherList() {
        HistoryOrderActivity history = history();
        RecyclerView valid = shownList(history, ValidOrderFragment.class);
        assertEquals("Take-away orders", text(history, R.id.tv_order_title));
        String day = pickYesterday(history);
        // After yesterday is picked, the first row switches to yesterday's order #A0990, which
        // shows that the new date reached the server query.
        waitFor(() -> valid.getChildCount() > 0 && text(valid.getChildAt(0), R.id.order_sn).equals("#A0990"));
        assertEquals(day.replace('.', '-'), text(history, R.id.tv_select_time));
        assertEquals("Turnover of " + day, text(history, R.id.tv_order_time));

        click(history.findViewById(R.id.tv_switch_order));
        assertEquals("Redeem orders", text(history, R.id.tv_order_title));
        assertEquals("Take-away orders", text(history, R.id.tv_switch_order));
        // In redeem mode the search button is hidden and the redeem list replaces the valid-order
        // list.
        assertEquals(View.GONE, history.findViewById(R.id.i_b_search).getVisibility());
        assertTrue(history.findViewById(R.id.rv_order).isShown());
        assertFalse(valid.isShown());
    }

    @Test
    public void validOrdersShowTheFourStatisticsTipsCopyAndDetail() {
        HistoryOrderActivity history = history();
        RecyclerView list = shownList(history, ValidOrderFragment.class);
        waitFor(() -> text(history, R.id.tv_estimate).equals("$15.50"));
        // Joins turnover, order count and marketing costs into one string, so a single assertion
        // checks all three figures.
        assertEquals("$17.50 1 $2.00", text(history, R.id.turnover) + " " + text(history, R.id.total_count) + " " + text(history, R.id.tv_marketing_costs));
        assertEquals("Estimated income", text(history, R.id.tv_estimate_t));

        click(history.findViewById(R.id.tv_marketing_costs_t));
        TextView tip = shownDialog(R.id.common_bottom_dialog_content).findViewById(R.id.common_bottom_dialog_content);
        assertTrue(tip.getText().toString().startsWith("Discounts the shop gave on "));

        click(list.getChildAt(0).findViewById(R.id.order_sn));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the order number copies the id and the number together in this format.
        assertEquals("Order ID: 995  #A0995", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(list.getChildAt(0));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check instead of matching by chance.
        assertEquals(995, detail.getIntExtra(IntentConstants.orderIdKey, 0));
    }

    @Test
    public void invalidOrdersShowCountTimeAndDetail() {
        HistoryOrderActivity history = history();
        shownList(history, ValidOrderFragment.class);
        click(history.findViewById(R.id.rb_invalid));
        RecyclerView list = shownList(history, InvalidOrderFragment.class);
        waitFor(() -> text(history, R.id.tv_order_num).equals("1"));
        // Uses the same yyyy.MM.dd US format that pickYesterday uses, because the invalid tab
        // labels the date the same way.
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
        assertEquals("Orders of " + today, text(history, R.id.tv_order_time));
        assertEquals("Customer cancelled", text(list.getChildAt(0), R.id.invalid_tv_reason));
        click(list.getChildAt(0));
        assertEquals(1007, shadowOf(history).getNextStartedActivity().getIntExtra(IntentConstants.orderIdKey, 0));
    }

    @Test
    public void searchFindsAnOrderOrNothingAndOpensItsReview() {
        HistoryOrderActivity history = history();
        click(history.findViewById(R.id.i_b_search));
        Intent toSearch = nextStarted(history);
        // SimpleBackActivity chooses its page from the BUNDLE_KEY_PAGE int extra, so this checks
        // that the search page was asked for.
        assertEquals(SimpleBackPage.SEARCH_ORDER.getValue(), toSearch.getIntExtra("BUNDLE_KEY_PAGE", 0));
        SimpleBackActivity search = open(SimpleBackActivity.class, toSearch);
        EditText box = search.findViewById(R.id.order_edit);
        RecyclerView list = search.findViewById(R.id.list);
        box.setText("995");
        // Fires the keyboard's search action directly, which starts the request just as pressing
        // the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).size() == 1 && list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.review));
        Intent toReview = shadowOf(search).getNextStartedActivity();
        assertEquals(SimpleBackPage.RATE_ORDER.getValue(), toReview.getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertEquals(995, toReview.getBundleExtra("BUNDLE_KEY_ARGS").getInt(IntentConstants.rateOrderIdKey));

        // A number no order has leaves the list empty, so old results must be cleared and not
        // kept.
        box.setText("4242");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).isEmpty());
    }

    @Test
    public void validOrdersLoadPageAfterPageAndClearWhenTheServerFails() throws Exception {
        // 25 extra orders on today plus the seeded A0995 make 26 completed orders, more than one
        // page holds.
        busyDay = 25;
        stopServer();
        startServer();
        HistoryOrderActivity history = history();
        RecyclerView list = shownList(history, ValidOrderFragment.class);
        // The first page holds 20 rows.
        assertEquals(20, rows(list).size());
        list.scrollToPosition(20); // the footer shows and asks for page 2
        // Page 2 brings the other 6 rows, 20 + 6 = 26; fewer than a full page tells the list that
        // paging is over.
        waitFor(() -> rows(list).size() == 26);
        list.scrollToPosition(26); // the last page ended the paging
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays 26 after the footer shows again, so no third page was requested.
        assertEquals(26, rows(list).size());

        // With the server down, the refresh fails and the list and total are expected to reset to
        // empty and "0".
        server.shutdown();
        ((SmartRefreshLayout) history.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> rows(list).isEmpty());
        assertEquals("0", text(history, R.id.total_count));
    }
}
