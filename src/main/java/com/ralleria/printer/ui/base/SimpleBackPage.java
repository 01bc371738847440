/*
 * Maps each page number to a title string resource and the Fragment class that SimpleBackActivity
 * instantiates. getPageByValue walks values() in declaration order and returns the first page
 * whose number matches, or null when none does. Numbers must therefore stay unique, because a
 * duplicate would hide every later page with the same number.
 */
package com.ralleria.printer.ui.base;

import androidx.fragment.app.Fragment;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.food.EditOptionFragment;
import com.ralleria.printer.ui.food.SearchMenuFragment;
import com.ralleria.printer.ui.history.SearchOrderFragment;
import com.ralleria.printer.ui.main.BluetoothFragment;
import com.ralleria.printer.ui.me.BillSettingFragment;
import com.ralleria.printer.ui.me.BookingSettingFragment;
import com.ralleria.printer.ui.me.LanguageFragment;
import com.ralleria.printer.ui.me.ModifyPasswordFragment;
import com.ralleria.printer.ui.me.SettingFragment;
import com.ralleria.printer.ui.me.SettingNotifyFragment;
import com.ralleria.printer.ui.order.NoticeListFragment;
import com.ralleria.printer.ui.order.OrderThumbnailFragment;
import com.ralleria.printer.ui.order.RateOrderFragment;
import com.ralleria.printer.ui.order.SearchAddressFragment;
import com.ralleria.printer.ui.order.SubOrderFragment;
import com.ralleria.printer.ui.redeem.RedeemFragment;
import com.ralleria.printer.ui.redeem.RedeemResultFragment;

/**
 * The pages SimpleBackActivity hosts: each has a number (carried in the intent), a title and
 * its fragment.
 */
public enum SimpleBackPage {
    BLUETOOTH_LIST(1, R.string.page_bluetooth_list, BluetoothFragment.class),
    SETTING(2, R.string.page_setting, SettingFragment.class),
    BILL_SETTING(3, R.string.page_bill_setting, BillSettingFragment.class),
    SETTING_NOTIFY(4, R.string.page_setting_notify, SettingNotifyFragment.class),
    MODIFY_PWD(5, R.string.page_modify_pwd, ModifyPasswordFragment.class),
    LANGUAGE(6, R.string.page_language, LanguageFragment.class),
    SETTING_BOOKING(7, R.string.page_setting_booking, BookingSettingFragment.class),
    SUB_ORDER(8, R.string.page_sub_order, SubOrderFragment.class),
    ORDER_THUMBNAIL(9, R.string.page_order_thumbnail, OrderThumbnailFragment.class),
    NOTICE_LIST(10, R.string.page_notice_list, NoticeListFragment.class),
    SEARCH_ORDER(11, R.string.page_search_order, SearchOrderFragment.class),
    RATE_ORDER(12, R.string.page_rate_order, RateOrderFragment.class),
    REDEEM(13, R.string.page_redeem, RedeemFragment.class),
    REDEEM_RESULT(14, R.string.page_redeem_result, RedeemResultFragment.class),
    SEARCH_MENU(15, R.string.page_search_menu, SearchMenuFragment.class),
    /**
     * Reuses SearchMenuFragment under its own number and title. The two pages differ only in
     * those, so anything else that sets them apart has to come through the intent's argument
     * bundle.
     */
    SEARCH_INGREDIENTS(16, R.string.page_search_ingredients, SearchMenuFragment.class),
    EDIT_OPTION(17, R.string.page_edit_option, EditOptionFragment.class),
    SEARCH_ADDRESS(18, R.string.page_search_address, SearchAddressFragment.class);

    /**
     * The number carried in the intent. It is set explicitly rather than taken from ordinal(), so
     * reordering the constants does not change it.
     */
    private final int value;
    /**
     * A string resource id, which SimpleBackActivity resolves with getString when the intent
     * carries no title.
     */
    private final int title;
    /**
     * Instantiated reflectively with newInstance, so every class listed here needs a public
     * no-argument constructor.
     */
    private final Class<? extends Fragment> clz;

    SimpleBackPage(int value, int title, Class<? extends Fragment> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class<? extends Fragment> getClz() {
        return clz;
    }

    /**
     * Linear search over the constants. For example, 13 gives REDEEM, while 0 or 19 gives null, so
     * callers have to handle null.
     */
    public static SimpleBackPage getPageByValue(int value) {
        for (SimpleBackPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }
}
