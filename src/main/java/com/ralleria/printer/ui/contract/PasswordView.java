package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The QR scan screen, told what the server made of a scanned code.
 */
public interface PasswordView extends BaseView {

    /** The code was accepted: the link the server gave for it, to be opened. */
    void openScanUrl(String url);

    /** The code was refused or could not be checked: the message to show. */
    void showScanError(String message);
}
