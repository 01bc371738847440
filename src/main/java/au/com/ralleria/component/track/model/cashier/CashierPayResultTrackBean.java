/*
 * Records the final payment result: transaction number, success flag, the number of status queries
 * and their total time, mapping to SensorTrackEvent.CashierPayResult. All four fields are exposed
 * for Gson.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 支付结果
 */

public class CashierPayResultTrackBean extends BaseTrackBean {

    @Expose private String txn_no;
    @Expose private boolean is_success;
    /**
     * An int, so the count defaults to zero when not given.
     */
    @Expose private int query_count;
    @Expose private long query_time;

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierPayResult;
    }

    public int getQuery_count() {
        return query_count;
    }

    public long getQuery_time() {
        return query_time;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public void setQuery_count(int query_count) {
        this.query_count = query_count;
    }

    public void setQuery_time(long query_time) {
        this.query_time = query_time;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    /**
     * Argument order is txn_no, is_success, query_count, query_time; the count is an int and the
     * time a long.
     */
    public CashierPayResultTrackBean(String txn_no, boolean is_success, int query_count, long query_time) {
        this.txn_no = txn_no;
        this.is_success = is_success;
        this.query_count = query_count;
        this.query_time = query_time;
    }

    /**
     * An unfilled bean has a null txn_no, is_success false and zero count and time.
     */
    public CashierPayResultTrackBean() {
    }
}
