/*
 * Request body for a stock change, passed as is to the EditItemStock overload of
 * MenuServiceImp.editItem.
 */
package com.ralleria.printer.sdk.model.menu;

/**
 * Body of the item stock change: the item id and its new stock (-1 = unlimited).
 */
public class EditItemStock {

    private int id;
    private int stock;

    public int getId() {
        return id;
    }

    public int getStock() {
        return stock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
