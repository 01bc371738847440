/*
 * Records a tap that queries payment status, holding the transaction number and whether the query
 * succeeded, and maps to SensorTrackEvent.CashierPayQueryClick.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 支付查询点击
 */

public class CashierPayQueryClickTrackBean extends BaseTrackBean {

    @Expose private String txn_no;
    @Expose private boolean is_success;

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierPayQueryClick;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    /**
     * Arguments are the transaction number, then the success flag.
     */
    public CashierPayQueryClickTrackBean(String txn_no, boolean is_success) {
        this.txn_no = txn_no;
        this.is_success = is_success;
    }

    /**
     * Leaves txn_no null and is_success false until the setters run.
     */
    public CashierPayQueryClickTrackBean() {
    }
}
