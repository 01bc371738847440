package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

import java.util.Map;

/**
 * A form whose fields go to the server as one map (the password change page), as
 * PasswordPresenter sees it.
 */
public interface ConfigView extends BaseView {

    /** Whether the form is complete and valid; the view tells the user what is wrong if not. */
    boolean isFormValid();

    /** The preference key cleared once the server accepted the form. */
    String getCacheKey();

    /** The form fields to send. */
    Map<String, String> getFormParams();
}
