/*
 * Holds two kinds of members: callbacks that fill or empty the form, and getters that the
 * presenter reads when it builds an order.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.config.GoogleAddress;
import com.ralleria.printer.ui.base.BaseView;

/**
 * The delivery-only order form (page SUB_ORDER), driven by DeliveryPresenter.
 */
public interface AddressView extends BaseView {

    /** The delivery fee for the chosen address has arrived. */
    void updateAddress(String addressText, float deliveryFee, GoogleAddress address);

    /** An earlier order was loaded to be sent again: its address, fee, phone and address remark. */
    void showContinueOrder(String addressText, float deliveryFee, String location, String phone, String remark, GoogleAddress address);

    /** Loading an earlier order was cancelled: the order number field gets this text back. */
    void restoreOrderNumber(String text);

    /** True when an earlier order is sent again (its order number goes with the submission). */
    boolean isAgainOrder();

    /** The order number of the earlier order (checked only when sending one again). */
    String getOrderNumber();

    /** The customer's phone number. */
    String getPhone();

    /**
     * The address object currently on the form. Its display text and delivery fee arrive
     * separately, through updateAddress or showContinueOrder.
     */
    GoogleAddress getSelectedAddress();

    /**
     * The postcode as entered on the form, read with the other getters when an order is built.
     */
    String getPostcode();

    /** Unit or floor number of the address. */
    String getAddressDetail();

    /** The order was submitted: the form is emptied. */
    void clearAddress();
}
