/*
 * Declares the tracking calls for shop browsing and buying, one method per event, each taking a
 * non-null bean of its own type and returning nothing. The events come in exposure/click pairs at
 * three levels: the shop itself, an item within it, and its menu. Page views of a shop and of a
 * commodity detail page are separate events, as are the purchase-side actions of adding to the
 * cart and receiving a discount. Nothing here ties one call to another, so any order of calls fits
 * this contract.
 */
package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.shop.AddToShoppingCartTrackBean;
import au.com.ralleria.component.track.model.shop.CommodityDetailTrackBean;
import au.com.ralleria.component.track.model.shop.ReceiveDiscountTrackBean;
import au.com.ralleria.component.track.model.shop.ShopClickTrackBean;
import au.com.ralleria.component.track.model.shop.ShopExposureTrackBean;
import au.com.ralleria.component.track.model.shop.ShopItemClickTrackBean;
import au.com.ralleria.component.track.model.shop.ShopItemExposureTrackBean;
import au.com.ralleria.component.track.model.shop.ShopMenuClickTrackBean;
import au.com.ralleria.component.track.model.shop.ShopMenuExposureTrackBean;
import au.com.ralleria.component.track.model.shop.ViewShopTrackBean;

/**
 * Two method names break the pattern of the others: ShopMenuExposure starts with a capital letter
 * and addToShoppingcart has a lowercase c. Java names are case-sensitive, so implementers and
 * callers must use these exact spellings.
 */
public interface ShopService {

    /**
     * 商店曝光事件
     *
     * @param shopExposureTrackBean 商店曝光事件数据
     */
    void shopExposure(@NonNull ShopExposureTrackBean shopExposureTrackBean);

    /**
     * 商店点击事件
     *
     * @param shopClickTrackBean 商店点击事件数据
     */
    void shopClick(@NonNull ShopClickTrackBean shopClickTrackBean);

    /**
     * 商店项目曝光事件
     *
     * @param shopItemExposureTrackBean 商店项目曝光数据
     */
    void shopItemExposure(@NonNull ShopItemExposureTrackBean shopItemExposureTrackBean);

    /**
     * 商店项目点击事件
     *
     * @param shopItemClickTrackBean 商店项目点击事件
     */
    void shopItemClick(@NonNull ShopItemClickTrackBean shopItemClickTrackBean);

    /**
     * 查看店铺事件
     *
     * @param viewShopTrackBean 查看店铺数据
     */
    void viewShop(@NonNull ViewShopTrackBean viewShopTrackBean);

    /**
     * 添加到购物车事件
     *
     * @param addToShoppingCartTrackBean 添加到购物车数据
     */
    void addToShoppingcart(@NonNull AddToShoppingCartTrackBean addToShoppingCartTrackBean);

    /**
     * 领取优惠券事件
     *
     * @param receiveDiscountTrackBean 领取优惠券数据
     */
    void receiveDiscount(@NonNull ReceiveDiscountTrackBean receiveDiscountTrackBean);


    /**
     * 商品详情页
     *
     * @param commodityDetailTrackBean 商品详情页
     */
    void commodityDetail(@NonNull CommodityDetailTrackBean commodityDetailTrackBean);

    /**
     * 菜单曝光事件
     *
     * @param shopMenuExposureTrackBean 菜单曝光事件数据
     */
    void ShopMenuExposure(@NonNull ShopMenuExposureTrackBean shopMenuExposureTrackBean);

    /**
     * 菜单点击事件
     *
     * @param shopMenuClickTrackBean 菜单点击事件数据
     */
    void shopMenuClick(@NonNull ShopMenuClickTrackBean shopMenuClickTrackBean);
}
