/*
 * Generic response wrapper that carries a list of T items with a status code, a message, a count,
 * next and prev flags and an image string. It is a plain Serializable bean with a getter and
 * setter per field and no logic of its own.
 */
package com.ralleria.printer.sdk.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * 给List数据
 */
public class Results<T> implements Serializable {
    /**
     * The setter stores the list reference as given, with no copy, and nothing sets a default, so
     * this can be null and callers must check before iterating.
     */
    private List<T> data;
    private int code;
    private String message;
    private boolean next;
    private int count;
    private boolean prev;
    private String activity_img;

    public String getActivity_img() {
        return activity_img;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNext() {
        return next;
    }

    public boolean isPrev() {
        return prev;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public void setPrev(boolean prev) {
        this.prev = prev;
    }

    @Override
    public String toString() {
        // activity_img is left out of this text, so a logged Results does not show it.
        return "Results{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", next=" + next +
                ", count=" + count +
                ", prev=" + prev +
                '}';
    }
}
