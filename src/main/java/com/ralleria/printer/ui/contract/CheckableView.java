package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * A view holding the shop accept limit, as ShopInfoPresenter sees it.
 */
public interface CheckableView extends BaseView {

    /** Whether the entered limit may be saved. */
    boolean isAcceptLimitValid();

    /** The entered limit. */
    int getAcceptLimit();

    /** The limit was saved. */
    void showAcceptLimitSaved();
}
