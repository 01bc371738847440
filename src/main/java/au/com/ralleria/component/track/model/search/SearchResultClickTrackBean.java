/*
 * Describes a click on a result of a general search as a tracking payload. It holds the keyword,
 * how the keyword was classified, the result's position, and the shop and item it refers to, all
 * marked @Expose for Gson. Instances are built either in one call through the eight-argument
 * constructor or empty and then filled through setters. getSensorTrackEvent always reports
 * SearchResultClick. The field set matches SearchResultExposureTrackBean, which reports the
 * exposure event.
 */
package au.com.ralleria.component.track.model.search;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class SearchResultClickTrackBean extends BaseTrackBean {
    /**
     * Values meant for key_word_classify, describing what the search leads to. Annotation members
     * are implicitly public static final, and nothing here stops other strings from being stored.
     */
    @Target(ElementType.TYPE_USE)
    public @interface KeyWordClassify {
        String SEARCH_CLASSIFY_ITEM = "jump_item";
        String SEARCH_CLASSIFY_SHOP = "jump_shop";
        String SEARCH_CLASSIFY_SEARCH = "jump_search";
        String SEARCH_CLASSIFY_SEARCH_HOT = "jump_hot_search";
    }

    @Expose
    private String key_word;
    /**
     * Holds one of the KeyWordClassify strings; for example, SEARCH_CLASSIFY_SHOP gives
     * "jump_shop".
     */
    @Expose
    private String key_word_classify;
    /**
     * Defaults to 0 when the no-arg constructor is used and setPosition_number is never called.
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

    public SearchResultClickTrackBean() {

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

    public String getKey_word_classify() {
        return key_word_classify;
    }

    public int getPosition_number() {
        return position_number;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.SearchResultClick;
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

    public void setKey_word_classify(String key_word_classify) {
        this.key_word_classify = key_word_classify;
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
     * The second argument is the classification. SearchInShopResultClickTrackBean's constructor
     * has no such parameter, so argument lists are not interchangeable between the two.
     */
    public SearchResultClickTrackBean(String key_word, String key_word_classify, int position_number, String shop_id,
                                      String shop_name, String shop_type, String item_id, String item_name) {
        this.key_word = key_word;
        this.key_word_classify = key_word_classify;
        this.position_number = position_number;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.shop_type = shop_type;
        this.item_id = item_id;
        this.item_name = item_name;
    }
}
