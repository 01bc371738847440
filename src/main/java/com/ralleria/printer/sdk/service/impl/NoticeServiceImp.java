/*
 * Each method builds one Flowable from the shared client's service with isAuthenticated() appended
 * and subscribes the caller through toFlowable. No state is held here, and nothing is returned
 * directly.
 */
package com.ralleria.printer.sdk.service.impl;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.NoticeService;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Shop notices: list, latest unread, mark read.
 */
public class NoticeServiceImp extends BaseService implements NoticeService {
    public NoticeServiceImp(BaseServiceClient baseServiceClient) {
        super(baseServiceClient);
    }

    @Override
    public void getNoticeList(BaseProgressSubscriber<Results<Notice>> subscriber, int page, int pageSize) {
        // Callers pass (page, page size).
        Flowable<Results<Notice>> observable = baseServiceClient.getService().getNoticeList(page, pageSize, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getNewNotice(BaseProgressSubscriber<Results<Notice>> subscriber) {
        // The reply is typed as a list, so callers must handle zero or several notices, not just
        // one.
        Flowable<Results<Notice>> observable = baseServiceClient.getService().getNewNotice(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void readNotice(BaseProgressSubscriber<Result> subscriber, int id) {
        // Sends only the id. No local Notice's is_read flag is changed by this class.
        Flowable<Result> observable = baseServiceClient.getService().readNotice(id, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }
}
