/*
 * Describes one refund record, with its creation time, id, reason, amount and status. Each field
 * is bound to a snake_case JSON key through SerializedName.
 */
package com.ralleria.printer.sdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundOrder {
    @SerializedName("create_time")
    @Expose
    private String createTime;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key "reason" is stored in refundReason.
     */
    @SerializedName("reason")
    @Expose
    private String refundReason;
    /**
     * The JSON key "refund_amount" is stored in the field named refundTitle and kept as a String,
     * so the amount is not parsed as a number here.
     */
    @SerializedName("refund_amount")
    @Expose
    private String refundTitle;
    /**
     * Boxed, so it is null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundTitle() {
        return refundTitle;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundTitle(String refundTitle) {
        this.refundTitle = refundTitle;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
