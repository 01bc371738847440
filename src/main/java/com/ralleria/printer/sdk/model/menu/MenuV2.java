/*
 * Models a menu item with names and descriptions in two languages, a main image and an image list,
 * a price and max_price, SKU data, sort and category ids, and several per-item flags. Gson reads
 * and writes it, and its ImgsBean images, through RoundTripBean.Adapter. It implements
 * MultiItemEntity, so a multi-type list adapter picks its layout from getItemType, which splits
 * items on status.
 */
package com.ralleria.printer.sdk.model.menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.JsonAdapter;
import com.ralleria.printer.sdk.model.base.RoundTripBean;

import java.util.List;

@JsonAdapter(RoundTripBean.Adapter.class)
public class MenuV2 extends RoundTripBean implements MultiItemEntity {
    private int category_id;
    private String code;
    private String desc;
    private String desc_en;
    private int id;
    private String image;
    private List<ImgsBean> imgs;
    /**
     * is_price_error and is_registered_for_vat are booleans, while is_sku, is_tobacco_alcohol and
     * is_zp are ints. The ints have to be compared against numbers rather than tested as true or
     * false.
     */
    private boolean is_price_error;
    private boolean is_registered_for_vat;
    private int is_sku;
    private int is_tobacco_alcohol;
    private int is_zp;
    /**
     * max_price sits beside price, but nothing here keeps max_price at or above price.
     */
    private float max_price;
    private String name;
    private String name_en;
    private float price;
    private int seq;
    private int standard_cate_id;//标准菜品类目id
    private int status;
    private int stock;
    private SkuData sku_data;
    private List<AttrData> attr_data;
    private List<SKUExtraData> extra_data;


    public int getCategory_id() {
        return category_id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc_en() {
        return desc_en;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public int getIs_sku() {
        return is_sku;
    }

    public int getIs_tobacco_alcohol() {
        return is_tobacco_alcohol;
    }

    public int getIs_zp() {
        return is_zp;
    }

    public float getMax_price() {
        return max_price;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public float getPrice() {
        return price;
    }

    public int getSeq() {
        return seq;
    }

    public SkuData getSku_data() {
        return sku_data;
    }

    public int getStandard_cate_id() {
        return standard_cate_id;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public boolean isIs_price_error() {
        return is_price_error;
    }

    public boolean isIs_registered_for_vat() {
        return is_registered_for_vat;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesc_en(String desc_en) {
        this.desc_en = desc_en;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public void setIs_price_error(boolean is_price_error) {
        this.is_price_error = is_price_error;
    }

    public void setIs_registered_for_vat(boolean is_registered_for_vat) {
        this.is_registered_for_vat = is_registered_for_vat;
    }

    public void setIs_sku(int is_sku) {
        this.is_sku = is_sku;
    }

    public void setIs_tobacco_alcohol(int is_tobacco_alcohol) {
        this.is_tobacco_alcohol = is_tobacco_alcohol;
    }

    public void setIs_zp(int is_zp) {
        this.is_zp = is_zp;
    }

    public void setMax_price(float max_price) {
        this.max_price = max_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSku_data(SkuData sku_data) {
        this.sku_data = sku_data;
    }

    public void setStandard_cate_id(int standard_cate_id) {
        this.standard_cate_id = standard_cate_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Maps status 1 to view type 1 and every other status to view type 0, including 0, 2 and
     * negative values. For example, status 2 yields 0, so menu items get exactly two view types.
     */
    @Override
    public int getItemType() {
        if (this.status == 1) {
            return 1;
        }
        return 0;
    }


    /**
     * Image entry holding a key and a URL. Like its outer class, Gson reads and writes it through
     * RoundTripBean.Adapter.
     */
    @JsonAdapter(RoundTripBean.Adapter.class)
    public static class ImgsBean extends RoundTripBean {

        private String key;
        private String url;

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
