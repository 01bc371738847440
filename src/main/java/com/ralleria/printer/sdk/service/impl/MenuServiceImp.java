/*
 * Menu operations as thin wrappers around the shared client. Every method builds one Flowable,
 * passing its arguments in order followed by isAuthenticated(), then gives it and the subscriber
 * to toFlowable. Nothing is cached or validated here, so ids, prices, stock values and search text
 * reach the endpoint exactly as given. Each call's result or error arrives only through the
 * subscriber. The two editItem overloads choose the price or the stock request by the argument's
 * class.
 */
package com.ralleria.printer.sdk.service.impl;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.menu.Cate;
import com.ralleria.printer.sdk.model.menu.EditExtraStatus;
import com.ralleria.printer.sdk.model.menu.EditItem;
import com.ralleria.printer.sdk.model.menu.EditItemStock;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.Items;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.MenuService;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Menu items, categories and extras.
 */
public class MenuServiceImp extends BaseService implements MenuService {
    public MenuServiceImp(BaseServiceClient baseServiceClient) {
        super(baseServiceClient);
    }

    @Override
    public void getMenuByCate(BaseProgressSubscriber<Result<Items>> subscriber, int cateId, int status, String searchVal, int page) {
        // MenuPresenter passes (category, status, search text, page).
        Flowable<Result<Items>> observable = baseServiceClient.getService().getMenuByCate(cateId, status, searchVal, page, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getMenuById(BaseProgressSubscriber<Result<MenuV2>> subscriber, int id) {
        // Loads one item as MenuV2, the same type editMenu sends back whole. Members kept by its
        // round-trip beans therefore return as they were read.
        Flowable<Result<MenuV2>> observable = baseServiceClient.getService().getMenuById(id, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void editMenu(BaseProgressSubscriber<Result> subscriber, int id, MenuV2 mv2) {
        // The id travels apart from the body, and nothing here compares the two.
        Flowable<Result> observable = baseServiceClient.getService().editMenu(id, mv2, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void setItemOffline(BaseProgressSubscriber<Result> subscriber, int id) {
        // Offline and online are separate endpoint calls rather than one flag, so callers choose
        // the method for the state they want.
        Flowable<Result> observable = baseServiceClient.getService().setItemOffline(id, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void setItemOnline(BaseProgressSubscriber<Result> subscriber, int id) {
        Flowable<Result> observable = baseServiceClient.getService().setItemOnline(id, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void setItemScheduler(BaseProgressSubscriber<Result> subscriber, int id, String time, int type) {
        // time and type pass through untouched; this class gives them no format or range.
        Flowable<Result> observable = baseServiceClient.getService().setItemScheduler(id, time, type, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void editItem(BaseProgressSubscriber<Result> subscriber, EditItem item) {
        // Java picks this overload for an EditItem argument, and the service's editItem is chosen
        // the same way by type.
        Flowable<Result> observable = baseServiceClient.getService().editItem(item, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void editItem(BaseProgressSubscriber<Result> subscriber, EditItemStock item) {
        // Same name as the price change: an EditItemStock argument selects this overload, and
        // through it the matching service overload.
        Flowable<Result> observable = baseServiceClient.getService().editItem(item, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void searchMenu(BaseProgressSubscriber<Result<Items>> subscriber, String keyword) {
        // Returns the same Items type as getMenuByCate but sends no category, status or page.
        Flowable<Result<Items>> observable = baseServiceClient.getService().searchMenu(keyword, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getCategories(BaseProgressSubscriber<Results<Cate>> subscriber) {
        // The whole category list comes in one reply, since no paging argument is sent.
        Flowable<Results<Cate>> observable = baseServiceClient.getService().getCategories(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getExtra(BaseProgressSubscriber<Results<Extra>> subscriber) {
        // All extras come in one reply with no paging argument.
        Flowable<Results<Extra>> observable = baseServiceClient.getService().getExtra(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void editExtra(BaseProgressSubscriber<Result> subscriber, Extra extra) {
        // The whole Extra is the body, so undeclared members kept by its RoundTripBean adapter go
        // back with it.
        Flowable<Result> observable = baseServiceClient.getService().editExtra(extra, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void setExtraStatus(BaseProgressSubscriber<Result> subscriber, int id, int type) {
        // Only the type is wrapped in an EditExtraStatus body, while the id is passed as a
        // separate argument.
        Flowable<Result> observable = baseServiceClient.getService().setExtraStatus(id, new EditExtraStatus(type), baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }
}
