/*
 * Robolectric tests that drive the order screens against a seeded ShopServer: the order detail,
 * the temporary call number, whole and partial refunds, the notice list, order thumbnails, rating
 * from history search and the delivery-only order form. Each test starts MainActivity, sometimes
 * with a push link, and follows each started intent with nextStarted and open. It uses waitFor to
 * poll until server replies reach the views, then checks texts, dialogs, toasts, the clipboard or
 * the intents raised. createServer reads the running test's name from the TestName rule to decide
 * whether to seed extra notices.
 */
package com.ralleria.printer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.history.HistoryOrderActivity;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.ui.order.dialog.CallPhoneDialog;
import com.ralleria.printer.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import shopserver.ShopServer;

/** The order detail, refunds, notices, thumbnails, rating and delivery-only orders. */
public class OrderDetailJobsTest extends OrderTestBase {

    /**
     * Records the running test's method name, which createServer reads to choose the seed.
     */
    @Rule
    public final TestName test = new TestName();

    /** The notice test needs more notices than one page holds. */
    @Override
    protected ShopServer createServer() throws Exception {
        // The seed is extended in place and then handed to the server, so any notices added here
        // are already on the server when a test starts.
        JsonObject seed = seed();
        // The name check is part of the loop condition, so the loop body runs only for tests whose
        // names start with "notice". For every other test the seed is left unchanged. For the
        // notice test it adds 22 notices with ids 401 to 422, titled "Weekly tip 1" to "Weekly tip
        // 22".
        for (int n = 1; test.getMethodName().startsWith("notice") && n <= 22; n++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", 400 + n);
            notice.addProperty("title", "Weekly tip " + n);
            notice.addProperty("body", "Tip " + n);
            // The added notices are all marked read, so the seeded "New receipt layout" stays the
            // only unread notice the test looks for.
            notice.addProperty("is_read", true);
            // This assumes the seed already holds a "notices" array; Gson's getAsJsonArray returns
            // null for a missing member, and the add would then throw.
            seed.getAsJsonArray("notices").add(notice);
        }
        return new ShopServer(seed);
    }

    private static Intent push(String link) {
        return new Intent("au.easi.com.action.PUSH", Uri.parse(link));
    }

    /**
     * Returns the text of the first item on the primary clip. Something must have been copied
     * before this is called, or the chained calls meet a null clip.
     */
    private static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Deletes every non-digit before parsing, so "25 min" gives 25. Two numbers in the text would
     * run together, so "12:30" gives 1230. Text with no digits at all throws
     * NumberFormatException.
     */
    private static int minutes(View view) {
        return Integer.parseInt(text(view).replaceAll("\\D", ""));
    }

    @Test
    public void detailOpenedByALinkShowsTheOrderAndActsOnIt() {
        // The link names order 1004, so MainActivity itself starts the detail screen; the next
        // line checks that intent's target.
        MainActivity main = startMain(push("printer://order/1004"));
        Intent open = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailActivity detail = open(OrderDetailActivity.class, open);
        // The detail loads its order from the server, so the test polls until the serial number
        // has been drawn before reading any other field.
        waitFor(() -> "#A1004".equals(text(detail.findViewById(R.id.tv_sn_top))));
        assertEquals("Dev Patel", text(detail.findViewById(R.id.tv_customer_name)));
        assertEquals("200 Bourke St, Melbourne", text(detail.findViewById(R.id.tv_customer_address)));
        assertEquals("1 set", text(detail.findViewById(R.id.tv_tableware)));
        // Finds the dish row by its name, then looks inside that row's own sub-list for its option
        // line.
        View line = row(detail.findViewById(R.id.mMenuList), R.id.item_name, "Egg Fried Rice");
        assertEquals("$12.50", text(line.findViewById(R.id.item_price)));
        assertNotNull(row(line.findViewById(R.id.items_list), R.id.sku_name, "Extra egg"));
        View fee = row(detail.findViewById(R.id.mFeeList), R.id.items1, "Delivery fee");
        assertEquals("$4.50", text(fee.findViewById(R.id.items2)));
        fee.findViewById(R.id.items1).performClick(); // its tip
        // The fee row's tip shows the fee breakdown in the shared bottom dialog.
        assertTrue(text(shownDialog(R.id.common_bottom_dialog_content).findViewById(R.id.common_bottom_dialog_content)).startsWith("Charged by distance: $4.00"));

        // Tapping the order serial copies both the order id and the short number, in the format
        // checked next.
        detail.findViewById(R.id.tv_order_sn).performClick();
        assertEquals("Order ID: 1004  #A1004", clipboard(detail));
        idle(); // clicks in the same frame count once
        // The navigation button starts a geo intent that queries the customer's address with Uri
        // encoding.
        detail.findViewById(R.id.tv_nav_app).performClick();
        Intent map = nextStarted(detail);
        assertEquals(Uri.parse("geo:0,0?q=" + Uri.encode("200 Bourke St, Melbourne")), map.getData());

        // the order allows a delay: 10 more minutes
        int due = minutes(detail.findViewById(R.id.tv_prepare_time));
        idle();
        detail.findViewById(R.id.ll_prepare_time).performClick();
        ListView choices = shownDialog(AlertDialog.class).getListView();
        // Picks the second choice of the delay list, which the comment above says adds 10 minutes.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // Requires at least nine minutes more than before, so with a due value of 20, both 29 and
        // 30 pass.
        waitFor(() -> minutes(detail.findViewById(R.id.tv_prepare_time)) >= due + 9);
    }

    @Test
    public void unknownOrderShowsTheServerMessageAndCloses() {
        // Order 9999 is not in the seed, so the server answers with an error message.
        MainActivity main = startMain(push("printer://order/9999"));
        OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(main));
        // Accepts the server's message in the common dialog; after that the detail closes itself.
        confirm(R.id.common_dialog_msg, "Order 9999 not found", R.id.common_dialog_long_confirm);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void callingTheCustomerGetsATemporaryNumber() {
        MainActivity main = startMain();
        // Clicks the call button on the new-order row for #A1001.
        click(list(main, NewOrderListFragment.class, 0), R.id.order_sn, "#A1001", R.id.item_phone_call_deliver);
        CallPhoneDialog call = shownDialog(CallPhoneDialog.class);
        // Before anything is requested, the dialog shows the customer's own number.
        assertEquals("0400000001", text(call.findViewById(R.id.call_number_text)));
        call.findViewById(R.id.call_number_text).performClick(); // another number for the customer
        EditText number = call.findViewById(R.id.call_number_edit);
        number.setText("12");
        // image3 submits the typed number; "12" is rejected with a toast.
        call.findViewById(R.id.image3).performClick();
        awaitToast("Not a phone number");
        number.setText("0400000111");
        call.findViewById(R.id.image3).performClick();
        // A valid number makes the server issue a temporary number, which then replaces the shown
        // one.
        waitFor(() -> text(call.findViewById(R.id.call_number_text)).startsWith("0390"));
        assertEquals("Call 0400000111 through this temporary number", text(call.findViewById(R.id.text1)));
        assertTrue(text(call.findViewById(R.id.expiration_text)).startsWith("Valid until"));
        call.findViewById(R.id.confirm_btn).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses whatever temporary number the dialog currently shows.
        assertEquals("tel:" + text(call.findViewById(R.id.call_number_text)), dial.getDataString());
    }

    @Test
    public void wholeRefundNeedsAReasonAndCancelsTheOrder() {
        MainActivity main = startMain();
        RecyclerView list = list(main, NewOrderListFragment.class, 0);
        // The reject button opens a choice dialog, and its whole-order refund entry leads to
        // RefundAllOrderActivity.
        click(list, R.id.order_sn, "#A1001", R.id.order_detail_reject);
        shownDialog(R.id.ll_refund_all_order).findViewById(R.id.ll_refund_all_order).performClick();
        RefundAllOrderActivity refund = open(RefundAllOrderActivity.class, nextStarted(main));
        // Submit stays disabled until the screen is ready, so clicks are held back until it is
        // enabled.
        waitFor(() -> refund.findViewById(R.id.submit).isEnabled());
        refund.findViewById(R.id.submit).performClick();
        awaitToast("Please select a reason for cancelling");
        idle();
        refund.findViewById(R.id.reason).performClick();
        RecyclerView reasons = shownDialog(RefundReasonActivity.class).findViewById(R.id.listView);
        assertEquals(4, reasons.getAdapter().getItemCount()); // the server's three, then "other"
        // Choosing "Other reason" makes a typed reason required.
        click(reasons, R.id.refund_reason, "Other reason", 0);
        refund.findViewById(R.id.submit).performClick();
        // A missing typed reason is shown as the TextInputLayout's error, not as a toast.
        assertEquals("Please enter the reason", String.valueOf(((TextInputLayout) refund.findViewById(R.id.reason_tip)).getError()));
        idle();
        ((EditText) refund.findViewById(R.id.otherReason)).setText("Kitchen closed early");
        refund.findViewById(R.id.submit).performClick();
        waitFor(refund::isFinishing);
        awaitToast("Order cancelled");

        // Once back on the main screen, the new-order list drops #A1001, and the cancelled tab
        // (page 4) shows the typed reason as its refund tip.
        comeBack(main);
        waitFor(() -> row(list, R.id.order_sn, "#A1001") == null);
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView cancelled = list(main, CancelListFragment.class, 0);
        waitFor(() -> row(cancelled, R.id.order_state, "Order 1001") != null);
        assertEquals("Kitchen closed early", text(row(cancelled, R.id.order_state, "Order 1001").findViewById(R.id.refund_tips)));
    }

    @Test
    public void partialRefundNeedsItemsAndAReason() {
        MainActivity main = startMain();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Clicks the #A1004 row itself in the delivery list, which opens its detail.
        click(list(main, DeliveryListFragment.class, 0), R.id.order_sn, "#A1004", 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(main));
        waitFor(() -> detail.findViewById(R.id.tv_refund_order).isShown());
        detail.findViewById(R.id.tv_refund_order).performClick();
        View part = shownDialog(R.id.ll_refund_part_order).findViewById(R.id.ll_refund_part_order);
        // This order offers a partial refund, so the dialog shows that entry.
        assertEquals(View.VISIBLE, part.getVisibility());
        part.performClick();
        RefundPartOrderActivity refund = open(RefundPartOrderActivity.class, nextStarted(detail));
        waitFor(() -> refund.findViewById(R.id.submit).isEnabled());
        refund.findViewById(R.id.submit).performClick();
        awaitToast("Please tick the items to refund");
        idle();
        // Ticks the dish to refund; the next submit then fails only for lack of a reason.
        click(refund.findViewById(R.id.menuList), R.id.item_name, "Egg Fried Rice", 0);
        refund.findViewById(R.id.submit).performClick();
        awaitToast("Please select a refund reason");
        idle();
        refund.findViewById(R.id.reason_title).performClick();
        click(shownDialog(RefundReasonActivity.class).findViewById(R.id.listView), R.id.refund_reason, "Item sold out", 0);
        refund.findViewById(R.id.submit).performClick();
        waitFor(refund::isFinishing);
        awaitToast("Refund submitted");
        // the detail draws the refunded dish as a refunded line
        RecyclerView dishes = open(OrderDetailActivity.class, detail.getIntent()).findViewById(R.id.mMenuList);
        waitFor(() -> dishes.getAdapter() != null && dishes.getAdapter().getItemCount() == 1);
        // View type 0 is how the detail adapter draws the refunded dish.
        assertEquals(0, dishes.getAdapter().getItemViewType(0));

        // its only item refunded, the order is cancelled
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        RecyclerView cancelled = list(main, CancelListFragment.class, 0);
        waitFor(() -> row(cancelled, R.id.order_state, "Order 1004") != null);
        // The chosen reason appears as the refund tip on the cancelled order.
        assertEquals("Item sold out", text(row(cancelled, R.id.order_state, "Order 1004").findViewById(R.id.refund_tips)));
    }

    @Test
    public void refundOfAnOrderTakenMeanwhileShowsTheServerMessage() {
        MainActivity main = startMain();
        click(list(main, NewOrderListFragment.class, 0), R.id.order_sn, "#A1002", R.id.order_detail_reject);
        shownDialog(R.id.ll_refund_all_order).findViewById(R.id.ll_refund_all_order).performClick();
        RefundAllOrderActivity refund = open(RefundAllOrderActivity.class, nextStarted(main));
        waitFor(() -> refund.findViewById(R.id.submit).isEnabled());
        refund.findViewById(R.id.reason).performClick();
        click(shownDialog(RefundReasonActivity.class).findViewById(R.id.listView), R.id.refund_reason, "Shop too busy", 0);
        // Rejects order 1002 through the order service, so when the cancel is submitted it finds
        // the order already rejected.
        answer(s -> app.getApiManager().getOrderService().rejectOrder(s, 1002));
        refund.findViewById(R.id.submit).performClick();
        // The server's conflict message is shown in the common dialog, and confirming it closes
        // the refund screen.
        confirm(R.id.common_dialog_msg, "Order A1002 is rejected and can't become cancelled", R.id.common_dialog_long_confirm);
        assertTrue(refund.isFinishing());
    }

    @Test
    public void noticeListPagesAndMarksATappedNoticeRead() {
        MainActivity main = startMain();
        // The all-notices entry opens the notice list in a SimpleBackActivity.
        main.findViewById(R.id.rl_all_notice).performClick();
        SimpleBackActivity notices = open(SimpleBackActivity.class, nextStarted(main));
        RecyclerView list = notices.findViewById(R.id.notice_list);
        waitFor(() -> row(list, R.id.notice_title, "Weekly tip 22") != null); // on the second page
        // "New receipt layout" is the seeded unread notice, so its row shows the unread dot.
        View unread = row(list, R.id.notice_title, "New receipt layout");
        assertEquals(View.VISIBLE, unread.findViewById(R.id.notice_unread_dot).getVisibility());
        unread.performClick();
        Intent page = nextStarted(notices);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Tapping a notice opens it in WebActivity, and the page URL ends with the notice's id,
        // 302.
        assertTrue(page.getStringExtra(IntentConstants.webUrlKey).endsWith("/notice/302"));
        // the server has it read: a reload shows it so, pulled again until the read request is answered
        RecyclerView again = open(SimpleBackActivity.class, notices.getIntent()).findViewById(R.id.notice_list);
        // Each poll asks the refresh layout to pull again, until the reloaded row shows the dot
        // gone.
        waitFor(() -> {
            ((SmartRefreshLayout) again.getParent()).autoRefresh(); // once the last pull is answered
            return row(again, R.id.notice_title, "New receipt layout") != null
                    && row(again, R.id.notice_title, "New receipt layout").findViewById(R.id.notice_unread_dot).getVisibility() == View.GONE;
        });
    }

    @Test
    public void thumbnailsShowTheOrdersNotReadyFilteredByKeyword() {
        MainActivity main = startMain();
        // The thumbnail page is opened from the options menu.
        shadowOf(main).clickMenuItem(R.id.thumbnail);
        SimpleBackActivity page = open(SimpleBackActivity.class, nextStarted(main));
        RecyclerView grid = page.findViewById(R.id.rv_order);
        waitFor(() -> grid.getAdapter().getItemCount() == 5); // new, booked and preparing
        ((EditText) page.findViewById(R.id.et_search_key)).setText("chloe");
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        waitFor(() -> row(grid, R.id.item, "#A1003") != null);
        assertEquals("Chloe Park", text(row(grid, R.id.item, "#A1003").findViewById(R.id.item2))); // what matched
        assertEquals(0xFF222222, ((TextView) row(grid, R.id.item, "#A1003").findViewById(R.id.item)).getCurrentTextColor());
        click(grid, R.id.item, "#A1003", 0);
        // Tapping a thumbnail starts a screen with that order's id as its extra.
        assertEquals(1003, nextStarted(page).getIntExtra(IntentConstants.orderIdKey, 0));
    }

    @Test
    public void rateFromHistorySearchOffersTagsByStarsAndStoresTheReview() {
        MainActivity main = startMain();
        // Selects the history item by calling the navigation listener directly, with the drawer's
        // own menu item.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_history_order));
        Activity history = open(HistoryOrderActivity.class, nextStarted(main));
        history.findViewById(R.id.i_b_search).performClick();
        SimpleBackActivity search = open(SimpleBackActivity.class, nextStarted(history));
        EditText number = search.findViewById(R.id.order_edit);
        number.setText("A0995");
        // The keyboard's search action runs the order-number search.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.list);
        // Clicks the review button on the found A0995 row.
        click(found, R.id.sn, "SN: A0995", R.id.review);
        SimpleBackActivity rate = open(SimpleBackActivity.class, nextStarted(search));
        RecyclerView tags = rate.findViewById(R.id.rv_show);
        // The tags arrive from the server, so the test waits for the default set before changing
        // the rating.
        waitFor(() -> row(tags, R.id.rate, "Polite") != null);
        ((RatingBar) rate.findViewById(R.id.rate)).setRating(2);
        // At two stars the offered tags change: "Polite" goes and "No show" appears.
        assertNull(row(tags, R.id.rate, "Polite"));
        assertNotNull(row(tags, R.id.rate, "No show"));
        ((RatingBar) rate.findViewById(R.id.rate)).setRating(5);
        // Back at five stars, the test ticks "On time" before submitting with a remark.
        click(tags, R.id.rate, "On time", 0);
        ((EditText) rate.findViewById(R.id.remark)).setText("Collected on time");
        rate.findViewById(R.id.take).performClick();
        waitFor(rate::isFinishing);
        awaitToast("Thank you for your review");

        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // reviewed now: no review button
        // Searching again returns the same order, now reviewed, so the test waits for its review
        // button to be hidden.
        waitFor(() -> row(found, R.id.sn, "SN: A0995") != null
                && row(found, R.id.sn, "SN: A0995").findViewById(R.id.review).getVisibility() != View.VISIBLE);
    }

    @Test
    public void deliveryOnlyOrderGetsItsAddressAndFeeAndIsCreated() {
        MainActivity main = startMain();
        // The nav_test_print item opens the delivery-only order form.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_test_print));
        SimpleBackActivity form = open(SimpleBackActivity.class, nextStarted(main));
        // Submitting the empty form is refused first for the missing address.
        form.findViewById(R.id.btn_submit).performClick();
        awaitToast(form.getString(R.string.please_input_address));

        form.findViewById(R.id.tv_address).performClick();
        Intent toSearch = nextStarted(form);
        SimpleBackActivity search = open(SimpleBackActivity.class, toSearch);
        EditText query = search.findViewById(R.id.address_input);
        query.setText("12 Flinders Lane");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Choosing the search result closes the address search with a result.
        click(search.findViewById(R.id.poi_list), R.id.address_title, "12 Flinders Lane", 0);
        waitFor(search::isFinishing);
        // The two activities are run separately, so the search's result code and intent are handed
        // to the form by hand through Robolectric.
        shadowOf(form).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitFor(() -> "Delivery fee: $6.05".equals(text(form.findViewById(R.id.tv_delivery_fee)))); // 1.7 km away

        ((EditText) form.findViewById(R.id.et_phone)).setText("0400000099");
        // With the address and phone set, the next refusal is for the missing postcode.
        form.findViewById(R.id.btn_submit).performClick();
        awaitToast(form.getString(R.string.please_input_postcode));
        ((EditText) form.findViewById(R.id.et_postcode)).setText("3000");
        form.findViewById(R.id.btn_submit).performClick();
        awaitToast("Delivery order submitted");

        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView toDeliver = list(main, DeliveryListFragment.class, 1);
        ((SmartRefreshLayout) tab(main, DeliveryListFragment.class, 1).getView().findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> row(toDeliver, R.id.order_sn, "#D2001") != null);
        // The created order's row shows the address picked in the search.
        assertEquals("12 Flinders Lane", text(row(toDeliver, R.id.order_sn, "#D2001").findViewById(R.id.order_info_one)));
    }
}
