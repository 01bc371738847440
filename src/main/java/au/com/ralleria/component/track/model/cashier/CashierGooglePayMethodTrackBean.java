/*
 * Records the state of the Google Pay method for a transaction, mapping to
 * SensorTrackEvent.CashierGooglePayMethod. The nested Status names the three state strings the
 * status field is meant to hold.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 谷歌支付方式
 */

public class CashierGooglePayMethodTrackBean extends BaseTrackBean {
    /**
     * Its members are implicitly public static final Strings, so Status.INIT can be passed
     * straight to the constructor or setStatus; neither checks the value.
     */
    @Target(ElementType.TYPE_USE)
    public @interface Status {
        String INIT= "init";
        String SUCCESS = "success";
        String FAILED = "failed";
    }

    @Expose private String txn_no;
    /**
     * One of the Status strings, for example "init".
     */
    @Expose private String status;

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierGooglePayMethod;
    }

    public String getStatus() {
        return status;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    public CashierGooglePayMethodTrackBean(String txn_no, String status) {
        this.txn_no = txn_no;
        this.status = status;
    }

    public CashierGooglePayMethodTrackBean() {
    }
}
