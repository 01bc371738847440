/*
 * Request body for a price change, built with setters and passed as is to the EditItem overload of
 * MenuServiceImp.editItem.
 */
package com.ralleria.printer.sdk.model.menu;

/**
 * Body of the item price change: the item id and its new price.
 */
public class EditItem {

    private int id;
    private float price;

    public int getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
