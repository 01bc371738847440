/*
 * Fills or clears the account area and shows the advertisement list on the Me tab.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.me.AD;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The Me tab as MePresenter sees it.
 */
public interface ManagerView extends BaseView {

    void showManager(Manager manager);

    /**
     * Empties the account area; the counterpart of showManager.
     */
    void clearManager();

    void showAds(List<AD> ads);
}
