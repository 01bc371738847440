/*
 * Records the outcome of binding a card not yet bound: transaction number, payment channel,
 * success flag, how many status polls were made and the total query time. It maps to
 * SensorTrackEvent.CashierAddCardResult, and every field is exposed for Gson.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 未开卡绑卡结果
 */

public class CashierAddCardResultTrackBean extends BaseTrackBean {

    @Expose
    private String txn_no;       //交易号
    @Expose
    private String pmc_code;     //支付渠道
    /**
     * A primitive, so it is false rather than null when never set.
     */
    @Expose
    private boolean is_success;
    @Expose
    private int query_count;     //交易状态查询轮询次数
    @Expose
    private long query_time;     //总查询耗时

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierAddCardResult;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public int getQuery_count() {
        return query_count;
    }

    public long getQuery_time() {
        return query_time;
    }

    public String getPmc_code() {
        return pmc_code;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public void setPmc_code(String pmc_code) {
        this.pmc_code = pmc_code;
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
     * Argument order is txn_no, pmc_code, is_success, query_count, query_time; the two String
     * parameters can be swapped without a compile error.
     */
    public CashierAddCardResultTrackBean(String txn_no, String pmc_code, boolean is_success, int query_count, long query_time) {
        this.txn_no = txn_no;
        this.pmc_code = pmc_code;
        this.is_success = is_success;
        this.query_count = query_count;
        this.query_time = query_time;
    }

    /**
     * An unfilled bean has null strings, is_success false and zero count and time, so it reads as
     * a failure with no polling.
     */
    public CashierAddCardResultTrackBean() {
    }
}
