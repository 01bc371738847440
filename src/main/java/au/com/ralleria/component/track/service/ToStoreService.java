package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.tostore.ToStoreCommodityDetailTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopClickTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopExposureTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopItemBuyTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreShopItemExposureTrackBean;
import au.com.ralleria.component.track.model.tostore.ToStoreViewShopTrackBean;

/**
 * 跟踪服务
 * <br/>
 * ToStore[主打]
 */
public interface ToStoreService {
    /**
     * 商店项目曝光事件
     * 无论商品是否符合购买条件(包含[售罄状态的商品]、[缺货状态的商品(ready_stock_count=0)]、[不售卖状态的商品/自定义商品((is_saleable=0)])，
     * 均算作曝光商品
     *
     * @param toStoreShopItemExposureTrackBean 商店项目曝光数据
     */
    void ToStoreShopItemExposure(@NonNull ToStoreShopItemExposureTrackBean toStoreShopItemExposureTrackBean);

    /**
     * 商店项目购买事件
     * <br/>
     * ToStore[主打]：
     * 用户在商品详情页或商品阶梯价页(限集团店)，点击去购物车或立即购买按钮，触发该事件上报
     *
     * @param toStoreShopItemBuyTrackBean 商店项目购买数据
     */
    void ToStoreShopItemBuy(@NonNull ToStoreShopItemBuyTrackBean toStoreShopItemBuyTrackBean);

    /**
     * 商店曝光
     *
     * @param toStoreShopExposureTrackBean 商店曝光数据
     */
    void ToStoreShopExposure(@NonNull ToStoreShopExposureTrackBean toStoreShopExposureTrackBean);

    /**
     * 查看店铺
     *
     * @param entity Entity Data
     */
    void ToStoreViewShop(@NonNull ToStoreViewShopTrackBean entity);

    /**
     * 查看商品详情页
     * <br/>
     * ToStore[主打]
     *
     * @param entity Entity Data
     */
    void ToStoreCommodityDetail(@NonNull ToStoreCommodityDetailTrackBean entity);

    /**
     * 查看商店Activity
     * <br/>
     * ToStore[主打]
     *
     * @param entity Entity Data
     */
    void ToStoreShopClick(@NonNull ToStoreShopClickTrackBean entity);
}
