/*
 * Records that a shop page was viewed, reported under SensorTrackEvent.ToStoreViewShop; the
 * constructor copies the source, the shop's id, name and type, and two flags into public
 * Gson-exposed fields. ShopDetailSource lists the string values for shop_detail_source, though any
 * string is accepted.
 */
package au.com.ralleria.component.track.model.tostore;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 查看商铺时
 */

public class ToStoreViewShopTrackBean extends BaseTrackBean {
    @Expose public String shop_detail_source;
    @Expose public String shop_id;
    @Expose public String shop_name;
    @Expose public String shop_type;
    /**
     * Both flags are stored as passed; the bean does not inspect the shop's items to set them.
     */
    @Expose public boolean has_voucher;
    @Expose public boolean has_combo;

    public ToStoreViewShopTrackBean(String shopDetailSource,
                                    String shopId,
                                    String shopName,
                                    String shopType,
                                    boolean hasVoucher,
                                    boolean hasCombo) {
        this.shop_detail_source = shopDetailSource;
        this.shop_id = shopId;
        this.shop_name = shopName;
        this.shop_type = shopType;
        this.has_voucher = hasVoucher;
        this.has_combo = hasCombo;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.ToStoreViewShop;
    }


    /**
     * ORDER_TAB_PAGE, ORDER_PAGE and WEB carry the same strings as in
     * ToStoreCommodityDetailTrackBean.CommodityDetailSource, while SHOP_SEARCH and TAB_PAGE appear
     * only here.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ShopDetailSource {
        String SHOP_SEARCH                  = "shop_search";            // 商铺搜索
        String TAB_PAGE                     = "tab_page";               // 外卖首页下方tab页面
        String ORDER_TAB_PAGE               = "order_tab_page";         // 外卖Tab页
        String ORDER_PAGE                   = "order_page";             // 外卖其他页
        String WEB                          = "web";
    }

}
