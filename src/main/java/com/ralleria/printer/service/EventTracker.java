/*
 * Adds and removes region-specific names in the push client's event set, and reports a common
 * tracking property. trackCommonEvent ties the parts together: it first removes the names for the
 * other region, then adds the names for the shop's region, then sends a CommonPropertyBean. The
 * region depends only on whether the locale equals "cn"; any other value, null included, counts as
 * EN. In offline mode a Test name is handled beside each Prod name.
 */
package com.ralleria.printer.service;

import android.text.TextUtils;

import au.com.ralleria.component.track.CommonTrackAPI;
import au.com.ralleria.component.track.model.appcommon.CommonPropertyBean;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.config.ServerHosts;

import push.sdk.core.client.rx.RxClient;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class EventTracker {
    /**
     * Fire-and-forget on the io scheduler; both result and error are discarded.
     */
    public static void logEvent(String event) {
        RxClient.getInstance(PrinterApp.getInstance()).events().add(event).subscribeOn(Schedulers.io()).subscribe(result -> {

        }, t -> {

        });
    }

    /**
     * TextUtils.equals accepts null, so a missing locale falls to the EN branch instead of
     * throwing.
     */
    public static void logRegionEvent(String type, String shopLocale) {
        if (TextUtils.equals(shopLocale, "cn")) {
            logEvent("EASIMerchantCommonCNProd" + type);
            if (ServerHosts.isOfflineMode()) {
                logEvent("EASIMerchantCommonCNTest" + type);
            }
        } else {
            logEvent("EASIMerchantCommonENProd" + type);
            if (ServerHosts.isOfflineMode()) {
                logEvent("EASIMerchantCommonENTest" + type);
            }
        }
    }

    /**
     * Example with type "Login", locale "cn" and offline mode off: EASIMerchantCommonENProdLogin
     * is removed, then EASIMerchantCommonCNProdLogin is added, then the property bean is sent.
     * Both set changes are asynchronous, so their order on the io scheduler is not guaranteed.
     */
    public static void trackCommonEvent(String type, String shopLocal) {
        logRegionEventRaw(type, shopLocal);
        logRegionEvent(type, shopLocal);
        // The bean's third constructor argument is always an empty string here.
        CommonPropertyBean commonPropertyBean = new CommonPropertyBean(shopLocal, type, "");
        CommonTrackAPI.getTrackInstance().getAppCommonService().commonProperty(commonPropertyBean);
    }

    /**
     * Same fire-and-forget pattern as logEvent, but it calls remove on the event set instead of
     * add.
     */
    public static void logEventRaw(String event) {
        RxClient.getInstance(PrinterApp.getInstance()).events().remove(event).subscribeOn(Schedulers.io()).subscribe(result -> {

        }, t -> {

        });
    }

    /**
     * Mirrors logRegionEvent with the regions swapped: "cn" removes the EN names, and any other
     * locale removes the CN names.
     */
    public static void logRegionEventRaw(String type, String shopLocale) {
        if (TextUtils.equals(shopLocale, "cn")) {
            logEventRaw("EASIMerchantCommonENProd" + type);
            if (ServerHosts.isOfflineMode()) {
                logEventRaw("EASIMerchantCommonENTest" + type);
            }
        } else {
            logEventRaw("EASIMerchantCommonCNProd" + type);
            if (ServerHosts.isOfflineMode()) {
                logEventRaw("EASIMerchantCommonCNTest" + type);
            }
        }
    }
}
