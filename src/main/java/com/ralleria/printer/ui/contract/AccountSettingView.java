package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The settings page (SettingFragment) as SettingPresenter sees it.
 */
public interface AccountSettingView extends BaseView {

    /** Shows the app version in the version row. */
    void showVersionName(String versionName);

    /** Whether the server allows auto accept, and the locally stored auto accept state. */
    void setAutoAcceptState(boolean autoAcceptEnable, boolean autoAccept);

    /** The locally stored auto-timeout state. */
    void setAutoTimeoutState(boolean enable);
}
