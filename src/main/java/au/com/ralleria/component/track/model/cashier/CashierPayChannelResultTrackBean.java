/*
 * Records the result returned by a payment channel: transaction and business numbers, channel
 * code, whether a wallet was used, and a result type, code and reason. It maps to
 * SensorTrackEvent.CashierPayChannelResult. The nested ResultType and ResultReason hold the string
 * values meant for result_type and result_reason; the bean itself never checks them.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 支付渠道结果
 */

public class CashierPayChannelResultTrackBean extends BaseTrackBean {


    /**
     * Members are implicitly public static final Strings, so ResultType.PENDING is the literal
     * "pending"; TYPE_USE only controls where the annotation may be placed.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ResultType {
        String SUCCESS= "success";
        String FAILED = "failed";
        String CANCEL = "cancel";
        String PENDING = "pending";
    }
    /**
     * Reason strings for a cancel; both start with a cancel reason, so result_type would be
     * ResultType.CANCEL alongside them.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ResultReason {
        String USER_CANCEL= "user_cancel";
        String SDK_CANCEL = "sdk_cancel";
    }

    @Expose private String txn_no;
    @Expose private String biz_no;
    @Expose private String pmc_code;     //支付渠道
    /**
     * A primitive, so it is false when the no-argument constructor is used and never set.
     */
    @Expose private boolean use_wallet;
    @Expose private String result_type;
    @Expose private String result_code;
    /**
     * Meant for a ResultReason value, but it is a plain String field and accepts any text or null.
     */
    @Expose private String result_reason;


    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierPayChannelResult;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public String getPmc_code() {
        return pmc_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_reason() {
        return result_reason;
    }

    public String getResult_type() {
        return result_type;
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

    public void setPmc_code(String pmc_code) {
        this.pmc_code = pmc_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_reason(String result_reason) {
        this.result_reason = result_reason;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    public void setUse_wallet(boolean use_wallet) {
        this.use_wallet = use_wallet;
    }

    /**
     * Seven parameters: txn_no, biz_no, pmc_code, use_wallet, result_type, result_code,
     * result_reason. The six Strings can be swapped without a compile error, so callers must keep
     * this order.
     */
    public CashierPayChannelResultTrackBean(String txn_no, String biz_no, String pmc_code, boolean use_wallet, String result_type, String result_code, String result_reason) {
        this.txn_no = txn_no;
        this.biz_no = biz_no;
        this.pmc_code = pmc_code;
        this.use_wallet = use_wallet;
        this.result_type = result_type;
        this.result_code = result_code;
        this.result_reason = result_reason;
    }

    /**
     * Leaves every String null and use_wallet false until the setters run.
     */
    public CashierPayChannelResultTrackBean() {
    }
}
