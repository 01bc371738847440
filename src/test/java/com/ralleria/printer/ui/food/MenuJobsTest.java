/*
 * Drives the menu tab of the main screen, opened from the drawer's food item, against a ShopServer
 * seeded per test: categories and paging, putting items and extras offline and online, searching,
 * editing SKUs and extras, input limits and a failed change. openMenuTab must run first in every
 * test, since it sets main and food, which the row, search and edit helpers read. Rows are found
 * by the text of their name view among the RecyclerView children that are currently laid out.
 * request() reads the server's recorded requests in order and uses up any it passes over.
 */
package com.ralleria.printer.ui.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.utils.ImageUrlBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;
import shopserver.ShopServer;

/** The menu tab (drawer item "food" of the main screen) against the stand-in backend. */
public class MenuJobsTest extends AppTestBase {

    /**
     * Gives createServer the running test's name, so the seed can differ per test.
     */
    @Rule
    public final TestName test = new TestName();

    /**
     * Set by openMenuTab and null until then.
     */
    private MainActivity main;
    private View food;

    /** The category test's first category has 22 items: more than the server's page of 20. */
    @Override
    protected ShopServer createServer() throws Exception {
        // Only tests whose name starts with "categories" get 20 extra items; the others get the
        // seed as it is.
        JsonObject seed = seed();
        JsonArray items = seed.getAsJsonArray("items");
        // The test-name check is part of the loop condition, so for other tests the loop adds
        // nothing.
        for (int i = 1; test.getMethodName().startsWith("categories") && i <= 20; i++) {
            // A deep copy of the item at index 1, so each new row shares all its other fields; ids
            // run 101 to 120 and seq 11 to 30.
            JsonObject roll = items.get(1).getAsJsonObject().deepCopy();
            roll.addProperty("id", 100 + i);
            roll.addProperty("name", "Spring Roll " + i);
            roll.addProperty("seq", 10 + i);
            items.add(roll);
        }
        return new ShopServer(seed);
    }

    /** Login, a saved printer, splash, main screen, then the drawer's "food" item. */
    private void openMenuTab() {
        signIn();
        AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList("00:11:22:33:44:55"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a printer saved, the splash starts the main screen directly.
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_food, 0);
        // The fragment is found by its tag after the drawer action; its root view is what the
        // helpers search.
        food = main.getSupportFragmentManager().findFragmentByTag("FoodFragment").getView();
    }

    private RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** The shown row whose name contains the text, or null. */
    private static View row(RecyclerView list, String name) {
        // Only laid-out children are scanned, so a row scrolled out of view counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.name);
            // Contains, not equals, so a name with text after it, such as an extra's second name
            // in parentheses, still matches.
            if (n != null && n.getText().toString().contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static View waitRow(RecyclerView list, String name) {
        // Waits until the row shows, then looks it up again, since the poll does not keep what it
        // found.
        waitFor(() -> row(list, name) != null);
        return row(list, name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the search button of the menu tab on the given tab; returns the opened page. */
    private SimpleBackActivity openSearch(int tab, SimpleBackPage expected) {
        ((TabLayout) food.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The same button opens the search page for the selected tab, which is checked through the
        // BUNDLE_KEY_PAGE extra.
        food.findViewById(R.id.tv_right_buttom).performClick();
        Intent intent = nextStarted(main);
        assertEquals(expected.getValue(), intent.getIntExtra("BUNDLE_KEY_PAGE", 0));
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    private static void search(Activity page, String text) {
        EditText box = page.findViewById(R.id.et_search);
        box.setText(text);
        // The search runs on the editor's search action, like the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps a row's edit action; returns the EDIT_OPTION page started for result. */
    private Intent tapEdit(View row) {
        row.findViewById(R.id.tv_edit).performClick();
        // The edit page is started by the main activity, so it is read from main's started
        // intents.
        Intent intent = nextStarted(main);
        assertEquals(SimpleBackPage.EDIT_OPTION.getValue(), intent.getIntExtra("BUNDLE_KEY_PAGE", 0));
        return intent;
    }

    /** The next request the server received with this method and path start. */
    private RecordedRequest request(String methodAndPath) throws Exception {
        // Requests that do not match are taken and lost; the loop ends when takeRequest gives
        // null, and the method then fails.
        for (RecordedRequest r = server.takeRequest(); r != null; r = server.takeRequest()) {
            if ((r.getMethod() + " " + r.getPath()).startsWith(methodAndPath)) return r;
        }
        throw new AssertionError("no request " + methodAndPath);
    }

    @Test
    public void menuTabHasItemsAndExtrasTabs() {
        openMenuTab();
        TabLayout tabs = food.findViewById(R.id.tab_layout);
        // Two tabs; picking the second moves the pager to page 1 and shows the extras list.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Items", tabs.getTabAt(0).getText().toString());
        assertEquals("Extras", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) food.findViewById(R.id.view_pager)).getCurrentItem());
        waitRow(list(food, R.id.et_list), "Extra egg");
    }

    @Test
    public void categoriesFromTheServerListTheirItems() throws Exception {
        openMenuTab();
        RecyclerView cates = list(food, R.id.category_list), items = list(food, R.id.food_list);
        View beef = waitRow(items, "Beef Noodle Soup");
        // Three categories come from the seed.
        assertEquals(3, cates.getAdapter().getItemCount());
        // A range from the lowest to the highest SKU price.
        assertEquals("$16.50~$18.50", text(beef, R.id.price));
        assertEquals("Stock: 40", text(beef, R.id.menu_stock));
        assertNotNull(beef.findViewById(R.id.tv_put_offline)); // online row
        // Glide keeps its Request in this tag on the image view; the request's model field is the
        // URL asked for.
        Request thumb = (Request) beef.findViewById(R.id.dish_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals(ImageUrlBuilder.buildThumbnailUrl("https://img.goldenwok.test/menu/beef-noodle-soup.jpg"),
                ReflectionHelpers.getField(thumb, "model"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        // The first page holds 20 of the 22 items.
        assertEquals(20, adapter.getData().size());
        items.scrollToPosition(adapter.getItemCount() - 1); // the next page when the end shows
        // Showing the end loads page 2 with the remaining 2, making 22.
        waitFor(() -> adapter.getData().size() == 22);

        // Tapping the second category replaces the list rather than adding to it.
        cates.getChildAt(1).performClick();
        View rice = waitRow(items, "Egg Fried Rice");
        assertEquals("$12.50", text(rice, R.id.price));
        assertNull(row(items, "Beef Noodle Soup"));
        // The query asks for category 2, status 1, an empty search and page 1.
        request("GET /api/shop/common/v1/items?cate_id=2&status=1&search_val=&page=1");

        ((SmartRefreshLayout) food.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // A refresh reloads the same category from page 1.
        request("GET /api/shop/common/v1/items?cate_id=2&status=1&search_val=&page=1");
    }

    @Test
    public void puttingAnItemOfflineIsKeptAndTheListShowsIt() {
        openMenuTab();
        RecyclerView items = list(food, R.id.food_list);
        waitRow(items, "Beef Noodle Soup").findViewById(R.id.tv_put_offline).performClick();
        // Dan Dan Noodles still showing proves the list reloaded rather than emptied.
        waitFor(() -> row(items, "Beef Noodle Soup") == null && row(items, "Dan Dan Noodles") != null);
        awaitToast(app.getString(R.string.op_sucess));
        ((SmartRefreshLayout) food.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // After a refresh the server's list still lacks the item, so the change was saved.
        waitFor(() -> row(items, "Dan Dan Noodles") != null);
        assertNull(row(items, "Beef Noodle Soup"));
    }

    @Test
    public void searchingItemsListsTheServersHitsAndTheirActionsWork() {
        openMenuTab();
        SimpleBackActivity page = openSearch(0, SimpleBackPage.SEARCH_MENU);
        search(page, "rice");
        // The results list lives in the page's container view.
        RecyclerView results = list(page.findViewById(R.id.container), R.id.rv_list);
        View curry = waitRow(results, "Chicken Curry Rice");
        assertNotNull(row(results, "Egg Fried Rice"));
        // Exactly the two hits the server returned.
        assertEquals(2, results.getAdapter().getItemCount());
        curry.findViewById(R.id.tv_put_on).performClick();
        // Putting Chicken Curry Rice online swaps its action to put-offline in the same row.
        waitFor(() -> row(results, "Chicken Curry Rice") != null
                && row(results, "Chicken Curry Rice").findViewById(R.id.tv_put_offline) != null);
    }

    @Test
    public void editingAnItemsSkusSavesTheWholeItemAndReloadsTheList() throws Exception {
        openMenuTab();
        RecyclerView items = list(food, R.id.food_list);
        Intent toEdit = tapEdit(waitRow(items, "Beef Noodle Soup"));
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, toEdit).setup().get();
        RecyclerView skus = page.findViewById(R.id.list);
        // The item has two SKUs, loaded after setup, so the row count is waited for.
        waitFor(() -> skus.getChildCount() == 2);
        assertEquals("Size(Size)", ((TextView) page.findViewById(R.id.extra_name)).getText().toString());
        ((EditText) skus.getChildAt(1).findViewById(R.id.price_edit)).setText("19.00");
        ((EditText) skus.getChildAt(1).findViewById(R.id.stock_edit)).setText("-1");
        // OK sends the whole item, not just the changed SKU.
        page.findViewById(R.id.ok).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String body = request("PUT /api/shop/common/v1/items/11").getBody().readUtf8();
        // Attributes and description go back untouched, and the changed SKU carries its price as a
        // string and its stock as a number, with -1 accepted.
        assertTrue(body, body.contains("\"attr_data\":[{\"name\":\"Spice\",\"values\":[\"Mild\",\"Hot\"]}]"));
        assertTrue(body, body.contains("\"desc\":\"Slow-braised beef\""));
        assertTrue(body, body.contains("\"price\":\"19.00\",\"stock\":-1,\"package_fee\":\"0.00\",\"id\":1102"));

        // Handing the OK result to main is what reloads the list.
        shadowOf(main).receiveResult(toEdit, Activity.RESULT_OK, null);
        // The range's upper end is now the new 19.00.
        waitFor(() -> row(items, "Beef Noodle Soup") != null && "$16.50~$19.00".equals(text(row(items, "Beef Noodle Soup"), R.id.price)));
        assertEquals("Stock: -1", text(row(items, "Beef Noodle Soup"), R.id.menu_stock));
    }

    @Test
    public void extrasAreListedAndPutOfflineAndOnline() {
        openMenuTab();
        ((TabLayout) food.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView extras = list(food, R.id.et_list);
        View egg = waitRow(extras, "Extra egg");
        assertEquals("$1.50", text(egg, R.id.price));
        // Three extras, the offline one included.
        assertEquals(3, extras.getAdapter().getItemCount());
        egg.findViewById(R.id.tv_put_offline).performClick();
        // Tapping swaps the row's action from put-offline to put-on.
        waitFor(() -> row(extras, "Extra egg") != null && row(extras, "Extra egg").findViewById(R.id.tv_put_on) != null);
        // Takeaway box starts offline.
        row(extras, "Takeaway box").findViewById(R.id.tv_put_on).performClick();
        waitFor(() -> row(extras, "Takeaway box") != null && row(extras, "Takeaway box").findViewById(R.id.tv_put_offline) != null);
    }

    @Test
    public void searchingExtrasFiltersByEitherNameWithoutAsking() {
        openMenuTab();
        SimpleBackActivity page = openSearch(1, SimpleBackPage.SEARCH_INGREDIENTS);
        RecyclerView results = list(page.findViewById(R.id.container), R.id.rv_list);
        // Matching ignores case: "CHILI" finds Chili oil.
        search(page, "CHILI");
        waitRow(results, "Chili oil(辣椒油)");
        assertEquals(1, results.getAdapter().getItemCount());
        // Requests are counted after the first search; the later searches must add none.
        int asked = server.getRequestCount();
        // The name in parentheses matches as well.
        search(page, "辣椒");
        waitRow(results, "Chili oil");
        search(page, "box");
        waitRow(results, "Takeaway box");
        // Extras search filters the list already loaded, without asking the server.
        assertEquals(asked, server.getRequestCount());
    }

    @Test
    public void editingAnExtraIsSavedByTheServer() {
        openMenuTab();
        ((TabLayout) food.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView extras = list(food, R.id.et_list);
        Intent toEdit = tapEdit(waitRow(extras, "Chili oil"));
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, toEdit).setup().get();
        EditText price = page.findViewById(R.id.price), stock = page.findViewById(R.id.stock);
        // The fields start with the extra's current price and stock.
        assertEquals("0.50", price.getText().toString());
        assertEquals("80", stock.getText().toString());
        price.setText("0.80");
        stock.setText("5");
        page.findViewById(R.id.ok).performClick();
        waitFor(page::isFinishing);
        // Main reloads the extras after the OK result.
        shadowOf(main).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor(() -> "$0.80".equals(text(row(extras, "Chili oil"), R.id.price)));
        assertEquals("Stock: 5", text(row(extras, "Chili oil"), R.id.menu_stock));
    }

    private static String error(Activity page, int layout) {
        // The layout's error text, or null when it is cleared.
        CharSequence e = ((TextInputLayout) page.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void pricesOfZeroOrOverTheLimitAndStockUnderMinusOneAreRefused() throws Exception {
        openMenuTab();
        Intent toSkus = tapEdit(waitRow(list(food, R.id.food_list), "Beef Noodle Soup"));
        SimpleBackActivity skus = Robolectric.buildActivity(SimpleBackActivity.class, toSkus).setup().get();
        RecyclerView rows = skus.findViewById(R.id.list);
        waitFor(() -> rows.getChildCount() == 2);
        EditText skuPrice = rows.getChildAt(0).findViewById(R.id.price_edit), skuStock = rows.getChildAt(0).findViewById(R.id.stock_edit);
        // Each row holds price, stock and the expected toast: 0, 1000000 and a lone dot are
        // refused prices; -2 and 99999999999 refused stocks.
        for (String[] bad : new String[][]{{"0", "1", "no_price"}, {"1000000", "1", "no_price"}, {".", "1", "no_price"}, {"5", "-2", "no_stock"}, {"5", "99999999999", "no_stock"}}) {
            skuPrice.setText(bad[0]);
            skuStock.setText(bad[1]);
            skus.findViewById(R.id.ok).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the OK button ignores a second tap in one frame
            awaitToast(app.getString(bad[2].equals("no_price") ? R.string.no_price : R.string.no_stock));
            assertFalse(skus.isFinishing());
        }

        ((TabLayout) food.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Intent toExtra = tapEdit(waitRow(list(food, R.id.et_list), "Extra egg"));
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, toExtra).setup().get();
        EditText price = page.findViewById(R.id.price), stock = page.findViewById(R.id.stock);
        // Refused prices are 0, 999999.991 and a lone dot, and refused stocks are -2, a lone minus
        // and 99999999999; 999999.991 fails while 999999.99 passes below.
        for (String[] bad : new String[][]{{"0", "1"}, {"999999.991", "1"}, {".", "1"}, {"1", "-2"}, {"1", "-"}, {"1", "99999999999"}}) {
            price.setText(bad[0]);
            stock.setText(bad[1]);
            ((TextInputLayout) page.findViewById(R.id.price_layout)).setError(null);
            ((TextInputLayout) page.findViewById(R.id.stock_layout)).setError(null);
            // Both errors were cleared just before, so each check sees only this tap's result.
            page.findViewById(R.id.ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the field not set to "1" carries an error.
            assertEquals(bad[0].equals("1") ? null : app.getString(R.string.no_price), error(page, R.id.price_layout));
            assertEquals(bad[1].equals("1") ? null : app.getString(R.string.no_stock), error(page, R.id.stock_layout));
            assertFalse(page.isFinishing());
        }
        // The largest accepted price together with stock -1 is saved.
        price.setText("999999.99");
        stock.setText("-1");
        page.findViewById(R.id.ok).performClick();
        waitFor(page::isFinishing);
        String body = request("POST /api/shop/common/v1/item/extras").getBody().readUtf8();
        // Price is sent as a string and stock as a number.
        assertTrue(body, body.contains("\"price\":\"999999.99\",\"stock\":-1"));
    }

    @Test
    public void onlineListHidesOfflineItemsAndNonOptionItemsCantBeEdited() {
        openMenuTab();
        RecyclerView cates = list(food, R.id.category_list), items = list(food, R.id.food_list);
        waitRow(items, "Beef Noodle Soup");
        cates.getChildAt(1).performClick();
        View rice = waitRow(items, "Egg Fried Rice");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().size()); // Chicken Curry Rice is offline
        rice.findViewById(R.id.tv_edit).performClick();
        // Egg Fried Rice has no options to edit, so a toast shows and no page starts.
        awaitToast(app.getString(R.string.menu_data_error));
        assertNull(shadowOf(main).getNextStartedActivity());

        ((TabLayout) food.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Offline extras stay in the extras list with a put-on action, unlike offline items.
        assertNotNull(waitRow(list(food, R.id.et_list), "Takeaway box").findViewById(R.id.tv_put_on));
    }

    @Test
    public void aChangeTheServerCantTakeShowsFailureAndKeepsTheList() throws Exception {
        openMenuTab();
        RecyclerView items = list(food, R.id.food_list);
        View beef = waitRow(items, "Beef Noodle Soup");
        // With the server stopped, the change request fails.
        server.shutdown();
        beef.findViewById(R.id.tv_put_offline).performClick();
        awaitToast(app.getString(R.string.op_fail));
        // The row stays in the list after the failure.
        assertNotNull(row(items, "Beef Noodle Soup"));
    }
}
