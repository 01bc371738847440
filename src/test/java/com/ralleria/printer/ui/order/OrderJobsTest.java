/*
 * Drives the order tab end to end against a local shop server. Each test starts the app through
 * the base class's splash-and-login path. It then works one order page through its list rows,
 * switches and dialogs, and checks the printer pipe, the recorded sounds, the started intents, the
 * clipboard and the settings. Before the server is built, the seed is changed by the running
 * test's name prefix, so the "booking…" and "overdue…" tests see a different shop. Waiting is done
 * by polling with waitFor and idling the main looper. tickUntil also moves the looper's clock
 * forward so that delayed work posted by the work service gets to run.
 */
package com.ralleria.printer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.control.WorkServer;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.web.WebActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;

import java.time.Duration;

import shopserver.ShopServer;

/** The order tab: its home and the five order lists. */
public class OrderJobsTest extends OrderTestBase {

    @Rule
    public final TestName test = new TestName();

    /** Two tests need the shop in another state: a booking due soon, an overdue order of its own. */
    @Override
    protected ShopServer createServer() throws Exception {
        // Changes made to this JsonObject before the ShopServer constructor call are what this
        // test's server starts with.
        JsonObject seed = seed();
        JsonArray orders = seed.getAsJsonArray("orders");
        // The booking test expects #A1003 to fall inside its 30-minute reminder window, so this
        // booking is set to be ready in 20 minutes.
        if (test.getMethodName().startsWith("booking")) orders.get(2).getAsJsonObject().addProperty("ready_in_min", 20);
        if (test.getMethodName().startsWith("overdue")) { // the hurry dialog of an order shows once in 5 minutes
            // deepCopy keeps the new order separate from the one at index 4. Changing the id and
            // sn on a shared object would rename that order as well.
            JsonObject late = orders.get(4).getAsJsonObject().deepCopy();
            late.addProperty("id", 1105);
            late.addProperty("sn", "A1105");
            // Appends a sixth order. Its id 1105 and sn A1105 are what the overdue test's dialog
            // text names.
            orders.add(late);
        }
        return new ShopServer(seed);
    }

    /**
     * Scrolls to the top and idles so the holder at position 0 is bound. That is the header
     * holding the auto-accept switch and, when on, the empty title. With no laid-out item the
     * holder is null and this throws.
     */
    private static View header(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Lets the work service's 5-second ticks run until the condition holds. */
    private static void tickUntil(java.util.function.BooleanSupplier condition) {
        // Each poll moves the main looper forward by 5 seconds of looper time and only then checks
        // the condition. Delayed posts are therefore run before every check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return condition.getAsBoolean();
        });
    }

    /**
     * The push link's state=3 must select page index 2, the third tab, as the ViewPager2 check
     * below shows.
     */
    @Test
    public void orderHomeShowsCountsAndNoticesAndOpensTheTabOfALink() {
        // started by a push whose link asks for the third tab
        MainActivity main = startMain(new Intent("au.easi.com.action.PUSH", Uri.parse("printer://orders?state=3")));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab titles carry counts that arrive from the server after start. Each title is polled
        // until it reads exactly as listed.
        String[] titles = {"New(2)", "Preparing(2)", "To deliver(1)", "Booking(1)", "Cancelled(1)"};
        for (int i = 0; i < 5; i++) {
            // A copy of i, because the lambda can only capture an effectively final variable.
            int t = i;
            waitFor(() -> titles[t].contentEquals(tabs.getTabAt(t).getText()));
        }
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());

        ViewFlipper flipper = main.findViewById(R.id.notice_flipper);
        // Child 1 is the second unread notice, checked by its title.
        assertEquals(2, flipper.getChildCount()); // the unread notices
        assertEquals("New receipt layout", text(flipper.getChildAt(1).findViewById(R.id.tv_title)));
        // the unread notice that must be read opens in a dialog, then its page
        confirm(R.id.common_dialog_msg, "Public holiday hours", R.id.common_dialog_confirm);
        // The confirm button of that notice dialog is what starts the web page checked here.
        Intent page = nextStarted(main);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(IntentConstants.webUrlKey).endsWith("/notice/301"));

        main.findViewById(R.id.rl_all_notice).performClick();
        // The all-notices link opens the generic back page, chosen by the BUNDLE_KEY_PAGE int
        // extra.
        assertEquals(SimpleBackPage.NOTICE_LIST.getValue(), nextStarted(main).getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    @Test
    public void acceptedOrderLeavesTheListAndPrintsItsCopies() {
        // With two copies, both CUSTOMER COPY and the order number appear twice in one receipt,
        // and "2/2" marks the second copy of two.
        AppSettings.getInstance().setAcceptCopies(app, 2); // print settings: two copies on accepting
        MainActivity main = startMain();
        RecyclerView list = list(main, NewOrderListFragment.class, 0);
        click(list, R.id.order_sn, "#A1001", R.id.order_detail_accept);
        String receipt = awaitPrint();
        assertEquals(2, count(receipt, "CUSTOMER COPY"));
        assertEquals(2, count(receipt, "#A1001"));
        assertTrue(receipt.contains("2/2"));
        // Accepting removes the row, but only after the server answers, so this waits.
        waitFor(() -> row(list, R.id.order_sn, "#A1001") == null);
        assertTrue(dialog(R.id.common_dialog_title, "Order #A1001 accepted") != null);
        assertTrue(played(R.raw.success_en)); // orders still wait: the new-order sound

        click(list, R.id.order_sn, "#A1002", R.id.order_toolbar_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text includes the order id and sn separated by two spaces, and it must match
        // exactly.
        assertEquals("Order ID: 1002  #A1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // rejecting a new order refunds it whole: the partial refund is not offered
        click(list, R.id.order_sn, "#A1002", R.id.order_detail_reject);
        // shownDialog finds the open dialog holding the whole-refund option. On a new order the
        // partial option is hidden.
        Dialog refund = shownDialog(R.id.ll_refund_all_order);
        assertEquals(View.GONE, refund.findViewById(R.id.ll_refund_part_order).getVisibility());
        refund.findViewById(R.id.ll_refund_all_order).performClick();
        Intent whole = nextStarted(main);
        assertEquals(RefundAllOrderActivity.class.getName(), whole.getComponent().getClassName());
        assertEquals(1002, whole.getIntExtra(IntentConstants.orderIdKey, 0));
    }

    @Test
    public void autoAcceptTakesTheNewOrdersOnTheServiceTicks() {
        MainActivity main = startMain();
        // Robolectric starts no services by itself. The WorkServer is therefore built from the
        // service intent the main screen asked for, then given one start command with flags 0 and
        // start id 1.
        Robolectric.buildService(WorkServer.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        RecyclerView list = list(main, NewOrderListFragment.class, 0);
        waitFor(() -> row(list, R.id.order_sn, "#A1001") != null);
        ((Switch) header(list).findViewById(R.id.auto_accept)).setChecked(true);
        confirm(R.id.common_dialog_title, "Turn on auto-accept?", R.id.common_dialog_confirm);
        waitFor(() -> AppSettings.getInstance().isAutoAccept(app));

        // on the ticks the new orders are accepted: the booking with its tip, the other printed
        StringBuilder receipts = new StringBuilder();
        // printed() returns only bytes received since its last call. Every poll appends its chunk,
        // so receipts from earlier ticks are kept while waiting for #A1001.
        tickUntil(() -> receipts.append(printed()).toString().contains("#A1001"));
        waitFor(() -> dialog(R.id.text2, "reminded 30 minutes before") != null);
        assertTrue(played(R.raw.order_en));
        // Both new orders must have left the list before the header is checked for the auto-accept
        // empty state.
        waitFor(() -> row(list, R.id.order_sn, "#A1002") == null && row(list, R.id.order_sn, "#A1001") == null);

        assertTrue(text(header(list).findViewById(R.id.empty_title)).startsWith("Auto-accept is on"));
        // The array lets the lambda keep the last count seen. Starting at -1, the first poll can
        // never match, so at least two polls run.
        int[] requests = {-1}; // the answers of the last tick are in before the switch goes off
        waitFor(() -> {
            int before = requests[0];
            try {
                // Server answers come in on other threads, so real time must pass between counts,
                // not only looper time.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Stores the new request count and compares it with the one from the last poll. The
            // wait ends once a 300 ms pause brings no new request.
            return before == (requests[0] = server.getRequestCount());
        });
        ((Switch) header(list).findViewById(R.id.auto_accept)).setChecked(false);
        // Turning the switch off saves at once, with no dialog in between.
        assertFalse(AppSettings.getInstance().isAutoAccept(app));
        // Without auto-accept the header layout has no empty title view, so the lookup is null.
        assertEquals(null, header(list).findViewById(R.id.empty_title)); // the plain header again
    }

    @Test
    public void preparingAndDeliveryListsMoveOrdersOn() {
        MainActivity main = startMain();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Both pages are DeliveryListFragment. The first one found is the preparing list and the
        // second is the to-deliver list.
        RecyclerView preparing = list(main, DeliveryListFragment.class, 0);
        RecyclerView toDeliver = list(main, DeliveryListFragment.class, 1);
        // the overdue pickup is ready: the kitchen copy is printed and it moves on
        click(preparing, R.id.order_sn, "#A1005", R.id.order_btn_process);
        assertTrue(awaitPrint().contains("SHOP COPY"));
        // Marking ready prints the shop copy and then drops the row from the preparing list.
        waitFor(() -> row(preparing, R.id.order_sn, "#A1005") == null);
        // the customer picked it up: the shop closes it
        click(toDeliver, R.id.order_sn, "#A1005", R.id.order_btn_cancel);
        confirm(R.id.common_dialog_title, "Close this pickup order?", R.id.common_dialog_confirm);
        // closed: tab 2 is told to reload; this tab shows it once pulled
        SmartRefreshLayout pull = (SmartRefreshLayout) toDeliver.getParent();
        waitFor(() -> {
            pull.autoRefresh(); // once the last pull is answered
            return row(toDeliver, R.id.order_sn, "#A1005") == null;
        });

        // a courier order: the service, the courier (from its detail), or the shop delivers it itself
        View courier = row(toDeliver, R.id.order_sn, "#A1006");
        assertEquals("Call courier", text(courier.findViewById(R.id.order_btn_process)));
        courier.findViewById(R.id.contact_service_rider).performClick();
        assertEquals(ContactServiceActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // A click id of 0 clicks the row itself, which opens the order detail.
        click(toDeliver, R.id.order_sn, "#A1006", 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(main));
        waitFor(() -> "Ask the courier to call you".equals(text(detail.findViewById(R.id.tv_delivery_description))));
        detail.findViewById(R.id.tv_delivery_description).performClick(); // the platform calls the courier
        waitFor(() -> dialog(R.id.text1, "Calling the courier") != null);
        click(toDeliver, R.id.order_sn, "#A1006", R.id.order_btn_confirm_delivered);
        confirm(R.id.common_dialog_title, "Deliver it yourself?", R.id.common_dialog_confirm);
        // After delivering it itself, the order stays in the list but its delivered button is
        // hidden.
        waitFor(() -> row(toDeliver, R.id.order_sn, "#A1006") != null
                && row(toDeliver, R.id.order_sn, "#A1006").findViewById(R.id.order_btn_confirm_delivered).getVisibility() == View.GONE);
    }

    @Test
    public void bookingDueSoonIsRemindedAndPreparedWithItsReceipt() {
        MainActivity main = startMain();
        awaitStartStatusLoads(main); // the booking list reloads only for a status that takes bookings
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView booking = list(main, BookingListFragment.class, 0);
        waitFor(() -> row(booking, R.id.order_sn, "#A1003") != null);
        // due in 20 minutes, within the 30-minute reminder: the reminder starts its preparation
        confirm(R.id.common_dialog_title, "Booking order #A1003 is due at", R.id.common_dialog_long_confirm);
        assertTrue(played(R.raw.error));
        assertTrue(awaitPrint().contains("#A1003"));
        waitFor(() -> row(booking, R.id.order_sn, "#A1003") == null);
        // Index 0 of DeliveryListFragment is the preparing list.
        waitFor(() -> row(list(main, DeliveryListFragment.class, 0), R.id.order_sn, "#A1003") != null);
    }

    @Test
    public void cancelledListShowsRefundsWithTheirReasons() {
        MainActivity main = startMain();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView cancelled = list(main, CancelListFragment.class, 0);
        // Cancelled rows are found by their state line, which names the order id and not the sn.
        waitFor(() -> row(cancelled, R.id.order_state, "Order 1007") != null);
        View row = row(cancelled, R.id.order_state, "Order 1007");
        assertEquals("Refunded $19.00", text(row.findViewById(R.id.refund_state)));
        assertEquals("Customer cancelled", text(row.findViewById(R.id.refund_tips)));
        row.performClick();
        // Tapping the row opens the order by its id, passed as an int extra.
        assertEquals(1007, nextStarted(main).getIntExtra(IntentConstants.orderIdKey, 0));
    }

    // ---- rules and error paths

    @Test
    public void overdueOrdersRaiseTheHurryDialogAndSound() {
        MainActivity main = startMain();
        // 1004 is due in 8 minutes: no dialog; 1105 is overdue: its dialog leads to the order
        confirm(R.id.common_dialog_title, "Order 1105(#A1105) has to be ready", R.id.common_dialog_confirm);
        // dialog returns null when no dialog shows that text. 1004, not yet overdue, raises none.
        assertEquals(null, dialog(R.id.common_dialog_title, "#A1004"));
        assertTrue(played(R.raw.cancel_en));
        assertEquals(1105, nextStarted(main).getIntExtra(IntentConstants.orderIdKey, 0));
    }

    @Test
    public void acceptingPrintsNothingWhenAcceptPrintingIsOffAndFailsForATakenOrder() {
        // Mode 0 turns accept printing off. The base class resets it to 1 before each test.
        AppSettings.getInstance().setAcceptPrintMode(app, 0); // print settings: no receipt on accepting
        MainActivity main = startMain();
        RecyclerView list = list(main, NewOrderListFragment.class, 0);
        click(list, R.id.order_sn, "#A1001", R.id.order_detail_accept);
        waitFor(() -> row(list, R.id.order_sn, "#A1001") == null);
        // An empty string means nothing reached the printer since startMain drained the splash
        // feed.
        assertEquals("", printed());

        // A1002 was rejected elsewhere meanwhile: the server refuses, the list shows the real state
        answer(s -> app.getApiManager().getOrderService().rejectOrder(s, 1002));
        click(list, R.id.order_sn, "#A1002", R.id.order_detail_accept);
        awaitToast("Order A1002 is rejected and can't become scheduled");
        // After the refusal the list reloads, and the rejected order drops out of it.
        waitFor(() -> row(list, R.id.order_sn, "#A1002") == null);
    }
}
