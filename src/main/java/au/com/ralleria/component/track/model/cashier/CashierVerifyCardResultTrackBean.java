/*
 * Records the result of verifying an already bound card: transaction number, channel code, and
 * result type, code and reason, mapping to SensorTrackEvent.CashierVerifyCardResult. Its nested
 * ResultType and ResultReason hold the same strings as those in CashierPayChannelResultTrackBean
 * but are separate types.
 */
package au.com.ralleria.component.track.model.cashier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 已开卡验证卡结果
 */

public class CashierVerifyCardResultTrackBean extends BaseTrackBean {


    /**
     * Members are implicitly public static final Strings, so ResultType.FAILED is the literal
     * "failed"; nothing checks that result_type holds one of these.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ResultType {
        String SUCCESS= "success";
        String FAILED = "failed";
        String CANCEL = "cancel";
        String PENDING = "pending";
    }
    /**
     * Reason strings for a cancel, meant to go with ResultType.CANCEL in result_type.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ResultReason {
        String USER_CANCEL= "user_cancel";
        String SDK_CANCEL = "sdk_cancel";
    }

    @Expose private String txn_no;
    @Expose private String pmc_code;     //支付渠道
    /**
     * Meant for a ResultType value, but any string or null is accepted.
     */
    @Expose private String result_type;
    @Expose private String result_code;
    @Expose private String result_reason;


    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CashierVerifyCardResult;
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


    /**
     * Five String parameters in the order txn_no, pmc_code, result_type, result_code,
     * result_reason; any swap still compiles.
     */
    public CashierVerifyCardResultTrackBean(String txn_no, String pmc_code, String result_type, String result_code, String result_reason) {
        this.txn_no = txn_no;
        this.pmc_code = pmc_code;
        this.result_type = result_type;
        this.result_code = result_code;
        this.result_reason = result_reason;
    }

    /**
     * Leaves all five Strings null until the setters run.
     */
    public CashierVerifyCardResultTrackBean() {
    }
}
