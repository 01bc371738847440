/*
 * Records leaving the payment page with the transaction number and a result type string, mapping
 * to SensorTrackEvent.CashierExit. The nested ResultType lists the result values it names.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 支付页离开
 */

public class CashierExitTrackBean extends BaseTrackBean{

    /**
     * Used as a holder of string constants: annotation fields are implicitly public static final,
     * so ResultType.SUCCESS is a compile-time string. The setter and constructor accept any
     * string, not only these three.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ResultType {
        String SUCCESS = "success";
        String USER_CANCEL = "user_cancel";
        String QUERY_CANCEL = "query_cancel";
    }

    @Expose private String txn_no;
    /**
     * Meant to hold one of the ResultType constants, such as "user_cancel".
     */
    @Expose private String result_type;

    public String getResult_type() {
        return result_type;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierExit;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    public CashierExitTrackBean(String txn_no, String result_type) {
        this.txn_no = txn_no;
        this.result_type = result_type;
    }

    public CashierExitTrackBean() {
    }
}
