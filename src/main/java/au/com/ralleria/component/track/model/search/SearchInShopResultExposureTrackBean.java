/*
 * Describes one in-shop search result being shown, as a tracking payload. It has the same seven
 * Gson-exposed fields as SearchInShopResultClickTrackBean: keyword, list position, shop id, name
 * and type, item id and name. Only getSensorTrackEvent differs, reporting
 * SearchInShopResultExposure, so the two payloads can share field values while being counted as
 * separate events.
 */
package au.com.ralleria.component.track.model.search;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class SearchInShopResultExposureTrackBean extends BaseTrackBean {

    @Expose
    private String key_word;
    /**
     * An int rather than an Integer, so it holds 0 rather than null when never set.
     */
    @Expose
    private int position_number;
    @Expose
    private String shop_id;
    @Expose
    private String shop_name;
    @Expose
    private String shop_type;
    @Expose
    private String item_id;
    @Expose
    private String item_name;

    /**
     * Leaves the strings null and the position 0; pair it with the setters below.
     */
    public SearchInShopResultExposureTrackBean() {

    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getKey_word() {
        return key_word;
    }

    public int getPosition_number() {
        return position_number;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.SearchInShopResultExposure;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setPosition_number(int position_number) {
        this.position_number = position_number;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    /**
     * Parameters follow the field order above. The constructor copies references only, without
     * checks.
     */
    public SearchInShopResultExposureTrackBean(String key_word, int position_number, String shop_id, String shop_name,
                                               String shop_type, String item_id, String item_name) {
        this.key_word = key_word;
        this.position_number = position_number;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.shop_type = shop_type;
        this.item_id = item_id;
        this.item_name = item_name;
    }
}
