/*
 * An add-on that serves both as a row of the extras list and as the body MenuServiceImp.editExtra
 * sends. Because the RoundTripBean adapter keeps undeclared JSON members, they go back with an
 * edit. getItemType reads status on every call, so a new status picks the other layout the next
 * time the adapter asks.
 */
package com.ralleria.printer.sdk.model.menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.JsonAdapter;
import com.ralleria.printer.sdk.model.base.RoundTripBean;

/**
 * An extra (add-on) as a multi-type list row. It is edited and POSTed back whole, so the server's
 * members not declared here are kept (RoundTripBean). Serializable: it is handed to the edit page in
 * a Bundle.
 */
@JsonAdapter(RoundTripBean.Adapter.class)
public class Extra extends RoundTripBean implements MultiItemEntity {

    private int id;
    private String name;
    private String name_en;
    /**
     * Text, as the edit form holds it.
     */
    private String price;
    private int stock;
    /**
     * 1 on sale, 0 off sale.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public int getItemType() {
        // As MenuV2: status 1 uses the panel row (type 1), any other status the plain row (type 0).
        if (this.status == 1) {
            // Example: status 1 gives type 1, while status 0 or any other value, such as 2, gives
            // type 0.
            return 1;
        }
        return 0;
    }
}
