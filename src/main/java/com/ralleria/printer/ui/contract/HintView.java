package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The main screen's shop work-status label.
 */
public interface HintView extends BaseView {

    /** A message from the server after a status change, shown in a one-button dialog. */
    void showHint(String hint);

    /** The shop's work status: 0 open, 1 resting, 2 closed. */
    void showHintCode(int shopStatus);
}
