package com.ralleria.printer.sdk.service;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.notice.Notice;

/**
 * Results arrive through the subscriber. getNoticeList takes the page number, followed by the
 * page size.
 */
public interface NoticeService {
    /**
     * 获取消息通知
     */
    void getNoticeList(BaseProgressSubscriber<Results<Notice>> effectObserver, int page, int pageSize);

    /**
     * 读取最新消息
     */
    void getNewNotice(BaseProgressSubscriber<Results<Notice>> effectObserver);

    /**
     * 消息已读
     */
    void readNotice(BaseProgressSubscriber<Result> effectObserver, int id);
}
