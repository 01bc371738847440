package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The login form.
 */
public interface AccountView extends BaseView {

    /** The id of the chosen country, or -1 when none was picked. */
    int getCountryId();

    /** The login name as typed. */
    String getAccount();

    /** The password (or SMS code) in the encoded form the server takes; "" when empty. */
    String getCredential();

    /** The login mode: LoginActivity.MODE_PASSWORD or MODE_CODE. */
    int getLoginMode();

    /** Login succeeded and the account is stored. */
    void onLoginSuccess();
}
