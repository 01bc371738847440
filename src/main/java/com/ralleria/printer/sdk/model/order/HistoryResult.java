/*
 * Wraps a paged history response: a payload of type T, next and prev flags, size, total and count,
 * a code and message, summary amounts, and prompt text used only for pre-cooking. Gson binds the
 * annotated fields by their @SerializedName keys.
 */
package com.ralleria.printer.sdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * T is erased at runtime, so Gson fills data with generic maps and lists unless the caller parses
 * with a TypeToken that names the concrete T.
 */
public class HistoryResult<T> {

    /**
     * data : []
     * next : false
     * prev : true
     * size : 1
     * total : 1.0
     */
    @Expose
    @SerializedName("order_amount")
    private float orderAmount; // 累计下单金额/下单笔数 - 部分传入null
    /**
     * orderAmount and refundAmount are primitive floats, so a null or missing value in the payload
     * leaves them at 0 rather than null.
     */
    @Expose
    @SerializedName("refund_amount")
    private float refundAmount;// 累计退单金额/退单笔数 - 部分传0或null

    @Expose
    @SerializedName("data")
    private T data;
    @Expose
    @SerializedName("next")
    private boolean next;
    @Expose
    @SerializedName("prev")
    private boolean prev;
    @Expose
    @SerializedName("size")
    private Integer size;
    private float total;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("count")
    private Integer count;

    //只有预下厨才会有的字段
    private String prompt_title;
    private String prompt_content;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns 0 when count is null, as in a response without a count. getSize() has no such guard
     * and can return null.
     */
    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public String getPrompt_content() {
        return prompt_content;
    }

    public String getPrompt_title() {
        return prompt_title;
    }

    public float getRefundAmount() {
        return refundAmount;
    }

    public Integer getSize() {
        return size;
    }

    public float getTotal() {
        return total;
    }

    public boolean isNext() {
        return next;
    }

    public boolean isPrev() {
        return prev;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPrev(boolean prev) {
        this.prev = prev;
    }

    public void setPrompt_content(String prompt_content) {
        this.prompt_content = prompt_content;
    }

    public void setPrompt_title(String prompt_title) {
        this.prompt_title = prompt_title;
    }

    public void setRefundAmount(float refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
