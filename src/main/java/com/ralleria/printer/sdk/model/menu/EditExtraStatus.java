/*
 * Wraps one integer status, set once by the constructor and with no getter.
 */
package com.ralleria.printer.sdk.model.menu;

public class EditExtraStatus {

    private int status;

    public EditExtraStatus(int status) {
        this.status = status;
    }
}
