/*
 * Covers the redeem flows: scanning a voucher code from the drawer, the redeem page opened by the
 * to_store deep link, the result page and the redeem history. Server seeding, screen lookup and
 * the static click, text and rows helpers come from HistoryJobsTest. The busyDay field feeds the
 * seeded server, and the paging test changes it and restarts the server. QR codes are encoded with
 * ZXing, painted into a bitmap and given to the scanner view's decoder. The tests then check what
 * the scanner started or showed.
 */
package com.ralleria.printer.ui.redeem;

import static com.ralleria.printer.ui.history.HistoryJobsTest.click;
import static com.ralleria.printer.ui.history.HistoryJobsTest.fromDrawer;
import static com.ralleria.printer.ui.history.HistoryJobsTest.open;
import static com.ralleria.printer.ui.history.HistoryJobsTest.rows;
import static com.ralleria.printer.ui.history.HistoryJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.history.HistoryJobsTest;
import com.ralleria.printer.ui.history.HistoryOrderActivity;
import com.ralleria.printer.ui.main.ScanQRActivity;
import com.ralleria.printer.ui.web.WebActivity;
import com.ralleria.printer.utils.DeepLinkHandler;

import org.junit.After;
import org.junit.Test;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import shopserver.ShopServer;

public class RedeemJobsTest extends AppTestBase {

    /**
     * Passed to the seeded server. It stays 0 unless a test sets it and restarts the server.
     */
    private int busyDay;

    @Override
    protected ShopServer createServer() throws Exception {
        return HistoryJobsTest.seededServer(busyDay);
    }

    @After
    public void closeScreens() {
        HistoryJobsTest.closeOpened();
    }

    /** Shows a QR code of the text to the scanner's (stand-in) camera view. */
    private static String showCode(ScanQRActivity scanner, String text) throws Exception {
        // Encodes the text into a 160 by 160 module matrix, the same size as the bitmap below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        Bitmap picture = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        // Set modules are painted black and the rest white, so the decoder reads the same pattern.
        for (int x = 0; x < 160; x++) for (int y = 0; y < 160; y++) picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        // The decoded text is returned so a test can check it matches what was encoded.
        return ((ZXingView) scanner.findViewById(R.id.zxingview)).decodeQRCode(picture);
    }

    /** The redeem page of a purchase, opened through its deep link from the main screen. */
    private SimpleBackActivity redeemPage(long purchaseId) {
        Activity main = HistoryJobsTest.mainScreen(app);
        // The purchase id is appended to the to_store link, which starts the redeem page from the
        // main screen.
        DeepLinkHandler.openUrl(main, "printer://to_store/" + purchaseId);
        SimpleBackActivity page = open(SimpleBackActivity.class, nextStarted(main));
        RecyclerView list = page.findViewById(R.id.rv_coupon);
        // Waits until the items are loaded and every row has a child view, so that getChildAt(row)
        // in tick picks the row by its index.
        waitFor(() -> !rows(list).isEmpty() && list.getChildCount() == rows(list).size());
        return page;
    }

    private static void tick(SimpleBackActivity page, int row) {
        // Each click toggles that row's checkbox, so ticking the same row twice unticks it.
        click(((RecyclerView) page.findViewById(R.id.rv_coupon)).getChildAt(row).findViewById(R.id.cb_coupon_check));
    }

    /** Submits the ticked items; the result page's intent. */
    private static Intent submit(SimpleBackActivity page) {
        click(page.findViewById(R.id.tv_submit));
        Intent result = nextStarted(page);
        // Submitting closes the redeem page and starts the result page in the same generic back
        // activity.
        assertTrue(page.isFinishing());
        assertEquals(SimpleBackPage.REDEEM_RESULT.getValue(), result.getIntExtra("BUNDLE_KEY_PAGE", 0));
        return result;
    }

    private static RedeemBean bean(Intent result) {
        // The redeem outcome travels as a serialized RedeemBean inside the args bundle.
        return (RedeemBean) result.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable(IntentConstants.redeemInfoKey);
    }

    @Test
    public void scanFromTheDrawerChecksTheCodeAndOpensItsRedeemPage() throws Exception {
        signIn();
        ScanQRActivity scanner = fromDrawer(app, R.id.nav_scan_msg, ScanQRActivity.class);
        assertEquals("GW-5001", showCode(scanner, "GW-5001"));
        Intent toRedeem = nextStarted(scanner);
        assertEquals(SimpleBackPage.REDEEM.getValue(), toRedeem.getIntExtra("BUNDLE_KEY_PAGE", 0));
        // The scanned text GW-5001 becomes coupon id 5001 in the redeem page's args.
        assertEquals(5001, toRedeem.getBundleExtra("BUNDLE_KEY_ARGS").getLong(IntentConstants.couponIdKey));
        assertTrue(scanner.isFinishing());

        // The scan link opens the scanner again.
        DeepLinkHandler.openUrl(scanner, "printer://scanQRCode");
        assertEquals(ScanQRActivity.class.getName(), nextStarted(scanner).getComponent().getClassName());
    }

    @Test
    public void tickedItemsAreRedeemed() {
        signIn();
        SimpleBackActivity page = redeemPage(5001);
        View submit = page.findViewById(R.id.tv_submit);
        // Submit stays disabled until at least one item is ticked.
        assertFalse(submit.isEnabled());
        tick(page, 0);
        tick(page, 1);
        assertTrue(submit.isEnabled());
        RedeemBean done = bean(submit(page));
        assertTrue(done.isSuccess());
        // Two ticked items give two result messages.
        assertEquals(2, done.getShowMessageList().size());

        SimpleBackActivity again = redeemPage(5001); // both items are used now
        // Reloading shows the used item marked as redeemed in place of an open checkbox.
        assertEquals("Redeemed", text(((RecyclerView) again.findViewById(R.id.rv_coupon)).getChildAt(1), R.id.cb_coupon_check));
    }

    @Test
    public void resultShowsSuccessAndFailureAndScansAgain() {
        signIn();
        SimpleBackActivity page = redeemPage(5001);
        tick(page, 0);
        SimpleBackActivity success = open(SimpleBackActivity.class, submit(page));
        assertEquals("Redeemed successfully", text(success, R.id.tv_msg));
        assertEquals("Lunch set voucher redeemed", text(((RecyclerView) success.findViewById(R.id.rv_coupon)).getChildAt(0), R.id.tv_coupon_number));
        ViewGroup base = success.findViewById(R.id.ll_base);
        // The last child of ll_base is the template list. Its three items are the voucher title,
        // the redeem number and the item.
        RecyclerView template = (RecyclerView) base.getChildAt(base.getChildCount() - 1);
        assertEquals(3, template.getAdapter().getItemCount()); // voucher title, redeem no., the item

        page = redeemPage(5002); // its only item was redeemed before
        tick(page, 0);
        SimpleBackActivity failure = open(SimpleBackActivity.class, submit(page));
        assertEquals("Voucher item 50021 can't be redeemed", text(failure, R.id.tv_msg));
        // A failed redeem shows the failure status string as its tip.
        assertEquals(app.getString(R.string.status_fail), text(failure, R.id.tv_tips));
        click(failure.findViewById(R.id.button));
        assertEquals(ScanQRActivity.class.getName(), shadowOf(failure).getNextStartedActivity().getComponent().getClassName());
        assertTrue(failure.isFinishing());
    }

    @Test
    public void redeemHistoryShowsTheDaysRedeemsSummaryAndTips() {
        signIn();
        HistoryOrderActivity history = fromDrawer(app, R.id.nav_history_order, HistoryOrderActivity.class);
        click(history.findViewById(R.id.tv_switch_order));
        RecyclerView list = history.findViewById(R.id.rv_order);
        // History first shows a day with no redeems, then yesterday is picked.
        waitFor(() -> "0 redeemed, $0.00".equals(text(history, R.id.tv_order_time)));
        String day = HistoryJobsTest.pickYesterday(history);
        waitFor(() -> rows(list).size() == 1 && list.getChildCount() > 0);
        assertEquals("9001", text(list.getChildAt(0), R.id.v_item_detail_right_1));
        assertEquals("1 redeemed, $11.00", text(history, R.id.tv_order_time));
        // The amount and count views, joined with a space, read "$11.00 1".
        assertEquals("$11.00 1", text(history, R.id.tv_amount) + " " + text(history, R.id.tv_order_count));
        click(history.findViewById(R.id.tv_count_des));
        assertEquals("Vouchers redeemed on " + day, ((TextView) shownDialog(R.id.common_bottom_dialog_content).findViewById(R.id.common_bottom_dialog_content)).getText().toString());
    }

    @Test
    public void scanCheckOpensLinksAndOffersRetryOrLeaveOtherwise() throws Exception {
        signIn();
        ScanQRActivity scanner = fromDrawer(app, R.id.nav_scan_msg, ScanQRActivity.class);
        showCode(scanner, "https://goldenwok.test/menu");
        Intent web = nextStarted(scanner);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // A scanned web address opens the web page with that exact URL.
        assertEquals("https://goldenwok.test/menu", web.getStringExtra(IntentConstants.webUrlKey));

        scanner = open(ScanQRActivity.class, null);
        showCode(scanner, "not a voucher");
        confirm(R.id.common_dialog_title, "This QR code is not a voucher of this shop", R.id.common_dialog_confirm); // scan again
        showCode(scanner, "100% off"); // a % that starts no escape is sent as scanned
        confirm(R.id.common_dialog_title, "This QR code is not a voucher of this shop", R.id.common_dialog_confirm);
        showCode(scanner, "GW-5002");
        assertEquals(5002, nextStarted(scanner).getBundleExtra("BUNDLE_KEY_ARGS").getLong(IntentConstants.couponIdKey));

        scanner = open(ScanQRActivity.class, null);
        server.shutdown();
        showCode(scanner, "GW-5001");
        // With the server down, the check fails and the connection-failure dialog offers to leave.
        // Cancel closes the scanner.
        confirm(R.id.common_dialog_title, app.getString(R.string.failed_connect_server), R.id.common_dialog_cancel); // leave
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void onlyTickedItemsAreSentAndAnUnknownVoucherIsReported() {
        signIn();
        SimpleBackActivity page = redeemPage(5001);
        View submit = page.findViewById(R.id.tv_submit);
        tick(page, 0);
        tick(page, 1);
        // The sequence is row 0 on, row 1 on, row 0 off. Row 1 is still ticked, so submit stays
        // enabled.
        tick(page, 0);
        assertTrue(submit.isEnabled());
        tick(page, 1);
        // With both rows off, submit is disabled again.
        assertFalse(submit.isEnabled());
        tick(page, 1);
        // Only row 1 was ticked at submit, so a single message comes back.
        assertEquals("[Lunch set voucher redeemed]", bean(submit(page)).getShowMessageList().toString());
        // Row 0 was never sent, so on reload its checkbox text is still empty.
        assertEquals("", text(((RecyclerView) redeemPage(5001).findViewById(R.id.rv_coupon)).getChildAt(0), R.id.cb_coupon_check));

        Activity main = HistoryJobsTest.mainScreen(app);
        DeepLinkHandler.openUrl(main, "printer://to_store/9999");
        open(SimpleBackActivity.class, nextStarted(main));
        // An unknown voucher id is reported by a toast.
        awaitToast("Voucher 9999 not found");
    }

    @Test
    public void redeemHistoryPagesByStartKey() throws Exception {
        busyDay = 25;
        // Restarting the server makes createServer reseed it with 25 redeems on the busy day.
        stopServer();
        startServer();
        signIn();
        HistoryOrderActivity history = fromDrawer(app, R.id.nav_history_order, HistoryOrderActivity.class);
        click(history.findViewById(R.id.tv_switch_order));
        RecyclerView list = history.findViewById(R.id.rv_order);
        // The first page holds 20 rows.
        waitFor(() -> rows(list).size() == 20);
        list.scrollToPosition(20); // the footer asks for the page from next_key
        waitFor(() -> rows(list).size() == 25);
        // Scrolling past the second page fetches nothing more, so the list stays at 25.
        list.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, rows(list).size());
        // 25 redeems at $11.00 each total $275.00.
        assertEquals("25 redeemed, $275.00", text(history, R.id.tv_order_time));
    }
}
