package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The auto-open / public holiday page (SettingOpenTimeFragment) as
 * ui.me.settings.ShopStatusPresenter sees it.
 */
public interface PrintSettingView extends BaseView {

    /** Auto-open state, the shop's business times and the public holiday opening state. */
    void showShopStatus(boolean enable, String openTime, boolean publicHoliday);

    /** The auto-open state after a change (or its rollback). */
    void setAutoOpen(boolean enabled);

    /** The public holiday opening state after a change (or its rollback). */
    void setPublicHolidayOpening(boolean publicHoliday);
}
