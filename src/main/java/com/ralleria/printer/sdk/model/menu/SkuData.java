/*
 * Models the SKU part of a menu item: a named spec holding a list of SkusBean entries. Each entry
 * has names, a text price, stock and a package fee. Both classes use the RoundTripBean adapter, so
 * members the server sends but these classes don't declare are kept and written back when the
 * parent MenuV2 goes out through editMenu.
 */
package com.ralleria.printer.sdk.model.menu;

import com.google.gson.annotations.JsonAdapter;
import com.ralleria.printer.sdk.model.base.RoundTripBean;

import java.util.List;

/**
 * The SKU block of a MenuV2 item: the spec's name and its SKUs. The item is PUT back whole after
 * the SKU prices/stock are edited, so members not declared here are kept (RoundTripBean).
 */
@JsonAdapter(RoundTripBean.Adapter.class)
public class SkuData extends RoundTripBean {

    private String name;
    private String name_en;
    /**
     * getSkus returns this same list object, so editing its entries changes this SkuData directly,
     * with no copy involved.
     */
    private List<SkusBean> skus;

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    /**
     * One SKU: its names, price (text, as the edit form holds it), stock (-1 = unlimited) and
     * package fee.
     */
    @JsonAdapter(RoundTripBean.Adapter.class)
    public static class SkusBean extends RoundTripBean {

        private String name;
        private String name_en;
        /**
         * Kept as text, so this class parses nothing and accepts any string, empty or not.
         */
        private String price;
        private int stock;
        /**
         * Read directly by the edit page; empty when the SKU has no package fee.
         */
        public String package_fee;

        public String getName() {
            return name;
        }

        public String getName_en() {
            return name_en;
        }

        /**
         * Returns the same field that is public above, so direct reads and this getter always
         * agree.
         */
        public String getPackage_fee() {
            return package_fee;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public void setPackage_fee(String package_fee) {
            this.package_fee = package_fee;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
