/*
 * A Serializable reply envelope filled by the JSON layer through its fields and setters.
 */
package com.ralleria.printer.sdk.model.base;

import java.io.Serializable;

/**
 * 给单个数据: the {code, message, data} envelope of a reply whose data is one object (Results is
 * the list form). next_key is the paging cursor of the redeem order list.
 */
public class Result<T> implements Serializable {
    /**
     * Null when the reply carries no data; callers check before use.
     */
    private T data;
    /**
     * The server's status code; how its values are read is left to callers.
     */
    private int code;
    private String message;
    /**
     * Named with an underscore so the field matches the JSON key without a SerializedName.
     */
    private String next_key;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNext_key() {
        return next_key;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNext_key(String next_key) {
        this.next_key = next_key;
    }

    @Override
    public String toString() {
        // All four fields are printed, with data through its own toString.
        return "Result{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", next_key='" + next_key + '\'' +
                '}';
    }
}
