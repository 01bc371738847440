/*
 * Menu, category and extra operations. Every method returns void and delivers its outcome to the
 * subscriber given as the first argument. Read calls receive typed payloads, either Result<Items>,
 * Result<MenuV2> or Results lists, while edit and status calls receive a bare Result.
 */
package com.ralleria.printer.sdk.service;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.menu.Cate;
import com.ralleria.printer.sdk.model.menu.EditItem;
import com.ralleria.printer.sdk.model.menu.EditItemStock;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.Items;
import com.ralleria.printer.sdk.model.menu.MenuV2;

/**
 * editItem is overloaded on EditItem versus EditItemStock, so the argument's declared type picks
 * the call. getMenuByCate takes cateId, status, searchVal, then page, and swapping its int
 * arguments still compiles.
 */
public interface MenuService {
    /**
     * 获取菜单列表
     */
    void getMenuByCate(BaseProgressSubscriber<Result<Items>> effectObserver, int cateId, int status, String searchVal, int page);

    /**
     * 获取菜单详情
     */
    void getMenuById(BaseProgressSubscriber<Result<MenuV2>> effectObserver, int id);

    /**
     * 修改菜单
     */
    void editMenu(BaseProgressSubscriber<Result> subscriber, int id, MenuV2 mv2);

    /**
     * 设置菜品上下架
     */
    void setItemOffline(BaseProgressSubscriber<Result> subscriber, int id);

    /**
     * Counterpart of setItemOffline; both take only the item id.
     */
    void setItemOnline(BaseProgressSubscriber<Result> subscriber, int id);

    /**
     * 设置菜品定时上下架
     */
    void setItemScheduler(BaseProgressSubscriber<Result> subscriber, int id, String time, int type);

    /**
     * 编辑条码
     */
    void editItem(BaseProgressSubscriber<Result> subscriber, EditItem item);

    /**
     * 编辑库存参数
     */
    void editItem(BaseProgressSubscriber<Result> subscriber, EditItemStock item);

    /**
     * 搜索全部菜单
     */
    void searchMenu(BaseProgressSubscriber<Result<Items>> effectObserver, String keyword);


    /**
     * 获取所有商品分类
     */
    void getCategories(BaseProgressSubscriber<Results<Cate>> effectObserver);

    /**
     * 获取耗材列表
     */
    void getExtra(BaseProgressSubscriber<Results<Extra>> effectObserver);

    /**
     * 编辑耗材信息
     */
    void editExtra(BaseProgressSubscriber<Result> subscriber, Extra extra);

    /**
     * 设置耗材上下架
     */
    void setExtraStatus(BaseProgressSubscriber<Result> subscriber, int id, int type);
}
