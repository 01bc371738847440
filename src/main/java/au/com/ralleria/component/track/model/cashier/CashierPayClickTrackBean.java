/*
 * Records a tap on the pay button with transaction number, business number and a wallet flag,
 * mapping to SensorTrackEvent.CashierPayClick; all three fields are exposed for Gson.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 支付点击
 */

public class CashierPayClickTrackBean extends BaseTrackBean {

    @Expose private String txn_no;
    @Expose private String biz_no;
    /**
     * A primitive, so it is false until set.
     */
    @Expose private boolean use_wallet;

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierPayClick;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public boolean isUse_wallet() {
        return use_wallet;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    public void setUse_wallet(boolean use_wallet) {
        this.use_wallet = use_wallet;
    }

    /**
     * Argument order is txn_no, then biz_no; both are Strings, so a swap still compiles.
     */
    public CashierPayClickTrackBean(String txn_no, String biz_no, boolean use_wallet) {
        this.txn_no = txn_no;
        this.biz_no = biz_no;
        this.use_wallet = use_wallet;
    }

    /**
     * Leaves both numbers null and use_wallet false.
     */
    public CashierPayClickTrackBean() {
    }
}
