package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The bill/print settings page (BillSettingFragment) as PrintSettingPresenter sees it. The names
 * are generic; BillSettingFragment documents what each one does there.
 */
public interface ShopInfoView extends BaseView {

    /** The accept-receipt count typed in. */
    String getText();

    /** The food-ready-receipt count typed in. */
    String getInputText();

    /** Shows the accept-receipt count field with the given text. */
    void setAddress(String text);

    /** The accept-receipt mode (-1 none chosen). */
    int getLimit();

    /** The food-ready-receipt mode (-1 none chosen). */
    int getPosition();

    /** Accept-receipt mode 0. */
    void showEmpty();

    /** Accept-receipt mode 1. */
    void showError();

    /** Accept-receipt mode 2. */
    void showDialog();

    /** Food-ready-receipt mode 1. */
    void hideLoading();

    /** Loading finished: the radio groups start reporting changes. */
    void showLoading();

    /** The bill width (50, 75 or 80). */
    void setStatus(int status);

    /** Food-ready-receipt mode 2. */
    void clearInput();

    /** The chosen bill width. */
    int getCount();

    /** Food-ready-receipt mode 0. */
    void showSuccess();

    /** Shows the food-ready-receipt count field with the given text. */
    void setPrice(String price);

    /** Hides and empties the food-ready-receipt count field. */
    void finishPage();

    /** Hides and empties the accept-receipt count field. */
    void refreshData();
}
