package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.me.BookingOrderInfoBean;
import com.ralleria.printer.ui.base.BaseView;

/**
 * The booking-order settings page as BookingOrderPresenter sees it.
 */
public interface BookingView extends BaseView {

    /** Shows the settings the server holds. */
    void showBookingInfo(BookingOrderInfoBean info);

    /** The server accepted a change. */
    void refreshBooking();
}
