/*
 * Ties a presenter to its screen's lifetime. attachView stores the view, makes a fresh NullObject
 * and calls the onViewAttached hook. detachView clears the view, marks that NullObject null and
 * ends every event subscription added through request.
 */
package com.ralleria.printer.ui.base;

import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.utils.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Holds the screen while it is attached. Requests carry the null object, so results that arrive
 * after detachView are dropped; event subscriptions end with the screen.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;
    protected NullObject nullObject;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
        // A new NullObject on each attach, so marking the old one at detach leaves requests from a
        // later attach untouched.
        this.nullObject = new NullObject();
        onViewAttached();
    }

    public void detachView() {
        view = null;
        // Covers detachView called before any attachView, while nullObject is still null.
        if (nullObject != null) {
            nullObject.setNull(true);
        }
        // clear rather than dispose, so the composite still accepts subscriptions after a later
        // attachView.
        subscriptions.clear();
    }

    protected void onViewAttached() {
    }

    /**
     * Receives the app's events of this type on the main thread while the screen is attached.
     */
    protected <T> void request(Class<T> eventType, Consumer<T> consumer) {
        subscriptions.add(EventBus.getInstance().toObservable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
