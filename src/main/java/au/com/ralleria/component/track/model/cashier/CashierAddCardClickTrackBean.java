/*
 * Records a click on the add-card button for a card not yet bound, holding the transaction number
 * and payment channel code and mapping to SensorTrackEvent.CashierAddCardClick.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

/**
 * 未开卡绑卡按钮点击事件
 */

public class CashierAddCardClickTrackBean extends BaseTrackBean {

    @Expose
    private String txn_no;       //交易号
    @Expose
    private String pmc_code;     //支付渠道

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierAddCardClick;
    }

    public String getPmc_code() {
        return pmc_code;
    }

    public String getTxn_no() {
        return txn_no;
    }

    public void setPmc_code(String pmc_code) {
        this.pmc_code = pmc_code;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    /**
     * Both parameters are Strings, so passing them in the wrong order still compiles; the order is
     * txn_no, then pmc_code.
     */
    public CashierAddCardClickTrackBean(String txn_no, String pmc_code) {
        this.txn_no = txn_no;
        this.pmc_code = pmc_code;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public CashierAddCardClickTrackBean() {
    }
}
