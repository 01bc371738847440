/*
 * Records entry to the payment page: the transaction number, whether entry succeeded, and a
 * failure code and reason. It maps to SensorTrackEvent.CashierEnter, and all four fields are
 * exposed for Gson.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 支付页进入
 */
public class CashierEnterTrackBean extends BaseTrackBean {

    @Expose private String txn_no;
    @Expose private boolean is_success;
    /**
     * Nothing ties fail_code and fail_reason to is_success; a success can still carry them, and a
     * failure can leave them null.
     */
    @Expose private String fail_code;
    @Expose private String fail_reason;

    /**
     * Argument order is txn_no, is_success, fail_code, fail_reason; the three String parameters
     * can be swapped without a compile error.
     */
    public CashierEnterTrackBean(String txn_no, boolean is_success, String fail_code, String fail_reason) {
        this.txn_no = txn_no;
        this.is_success = is_success;
        this.fail_code = fail_code;
        this.fail_reason = fail_reason;
    }

    /**
     * Leaves the strings null and is_success false until the setters run.
     */
    public CashierEnterTrackBean() {
    }

    public String getFail_code() {
        return fail_code;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierEnter;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setFail_code(String fail_code) {
        this.fail_code = fail_code;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }
}
