package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The bill/print settings page (BillSettingFragment) as PrintSettingPresenter sees it.
 */
public interface ShopInfoView extends BaseView {

    /** The accept-receipt count typed in. */
    String getAcceptCopiesText();

    /** The food-ready-receipt count typed in. */
    String getFoodReadyCopiesText();

    /** Shows the accept-receipt count field with the given text. */
    void showAcceptCopies(String text);

    /** The accept-receipt mode (-1 none chosen). */
    int getAcceptPrintMode();

    /** The food-ready-receipt mode (-1 none chosen). */
    int getFoodReadyPrintMode();

    /** Accept-receipt mode 0. */
    void selectAcceptNoPrint();

    /** Accept-receipt mode 1. */
    void selectAcceptShopCopy();

    /** Accept-receipt mode 2. */
    void selectAcceptCustomerCopy();

    /** Food-ready-receipt mode 1. */
    void selectFoodReadyShopCopy();

    /** Loading finished: the radio groups start reporting changes. */
    void attachRadioListeners();

    /** The bill width (50, 75 or 80). */
    void setBillWidth(int width);

    /** Food-ready-receipt mode 2. */
    void selectFoodReadyCustomerCopy();

    /** The chosen bill width. */
    int getBillWidth();

    /** Food-ready-receipt mode 0. */
    void selectFoodReadyNoPrint();

    /** Shows the food-ready-receipt count field with the given text. */
    void showFoodReadyCopies(String text);

    /** Hides and empties the food-ready-receipt count field. */
    void hideFoodReadyCopies();

    /** Hides and empties the accept-receipt count field. */
    void hideAcceptCopies();
}
