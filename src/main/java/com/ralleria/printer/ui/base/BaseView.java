/*
 * Each default method calls the other, so an implementer must override getActivity or
 * getHostActivity. getViewContext simply returns that activity.
 */
package com.ralleria.printer.ui.base;

import android.app.Activity;
import android.content.Context;

/**
 * What a presenter may ask of its screen. Activities give getActivity(), fragments getHostActivity()
 * (their own getActivity() serves too); each answers through the other.
 */
public interface BaseView {

    default Activity getActivity() {
        return getHostActivity();
    }

    default Activity getHostActivity() {
        return getActivity();
    }

    default Context getViewContext() {
        return getActivity();
    }
}
