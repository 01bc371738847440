/*
 * Names three RxJava schedulers so callers can get them through one interface.
 */
package com.ralleria.printer.sdk.http.provider;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Scheduler;

public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

}
