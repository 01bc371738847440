/*
 * Captures one banner click: the page tab, the area of the page that holds the banner, and the
 * banner's kind, name, id, image url, rank and source. Three nested annotation types act as
 * namespaces of string constants for tab_name, banner_belong_area and banner_type, but the fields
 * themselves accept any string. Data enters through the eight-argument constructor or the setters
 * and leaves through the getters and Gson's @Expose fields. getSensorTrackEvent fixes the event as
 * BannerClick.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class BannerClickTrackBean  extends BaseTrackBean{

    /**
     * The constants are implicitly public static final Strings and are case-sensitive. AD is
     * upper-case while the rest are lower snake_case, so compare against the constant with equals
     * rather than retyping the literal.
     */
    @Target({ElementType.TYPE_USE})
    public @interface BannerBelongArea{
        // 上滚动页
        String BUTTONS_VIEW = "buttons_view";
        // 轮播页
        String CAROUSEL_VIEW = "carousel_view";
        // 广告页
        String AD = "AD";
        // 新闻条
        String NEWS_VIEW = "news_view";
        // 卡片区
        String CARD_VIEW = "card_view";
        // 超级区
        String SUPER_VIEW = "super_view";
        // 推荐店铺
        String SHOP_RECOMMEND_VIEW = "shop_recommend_view";
    }

    /**
     * Suggested values for banner_type; setBanner_type accepts any string, so the constants are a
     * convention rather than a check.
     */
    @Target({ElementType.TYPE_USE})
    public @interface BannerType{
        String SHOP = "shop";
        String PNG = "png";
        String GIF = "gif";
        String ICON = "icon";
        String TEXT = "text";
    }

    /**
     * Candidate values for tab_name; BannerExposureTrackBean declares the same four strings again
     * as a separate annotation type.
     */
    @Target({ElementType.TYPE_USE})
    public @interface TabName{
        // 首页
        String HOME = "home";
        // 吃
        String FOOD = "food";
        // 杂货
        String GROCERY = "grocery";
        // 订单完结页
        String ORDER_SUCCESS = "order_success";

    }


    @Expose
    private String tab_name;            //首页，杂货，吃，付款成功页
    @Expose
    private String banner_belong_area;  //上滚动页，轮播，广告页，新闻条，卡片区
    @Expose
    private String banner_type;         //图片，文本，店铺类型
    @Expose
    private String banner_name;         //名称
    @Expose
    private String banner_id;           //id
    @Expose
    private String url;                 //图片url,
    /**
     * Plain int with no bounds check; an unset rank stays 0, which cannot be told apart from a
     * banner placed at rank 0.
     */
    @Expose
    private int banner_rank;            //banner所在位置的排序号
    @Expose
    private String banner_source;           //banner来源

    public BannerClickTrackBean() {
    }

    public String getBanner_belong_area() {
        return banner_belong_area;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public int getBanner_rank() {
        return banner_rank;
    }

    public String getBanner_source() {
        return banner_source;
    }

    public String getBanner_type() {
        return banner_type;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.BannerClick;
    }

    public String getTab_name() {
        return tab_name;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner_belong_area(String banner_belong_area) {
        this.banner_belong_area = banner_belong_area;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public void setBanner_rank(int banner_rank) {
        this.banner_rank = banner_rank;
    }

    public void setBanner_source(String banner_source) {
        this.banner_source = banner_source;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Takes the fields in declaration order. Six of the eight parameters are Strings, so a swapped
     * pair such as banner_name and banner_id compiles unnoticed.
     */
    public BannerClickTrackBean(String tab_name, String banner_belong_area, String banner_type, String banner_name, String banner_id, String url, int banner_rank, String banner_source) {
        this.tab_name = tab_name;
        this.banner_belong_area = banner_belong_area;
        this.banner_type = banner_type;
        this.banner_name = banner_name;
        this.banner_id = banner_id;
        this.url = url;
        this.banner_rank = banner_rank;
        this.banner_source = banner_source;
    }
}
