/*
 * Loads the notice list page by page and handles opening a notice. loadNotices hands each page to
 * the view with a has-more flag, or shows the empty state and a toast when the server returns a
 * non-zero code or the request fails. openNotice shows the notice's URL in a web screen and, only
 * for an unread notice, asks the server to mark it read.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.NoticeView;
import com.ralleria.printer.ui.web.WebActivity;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class NoticePresenter extends BasePresenter<NoticeView> {

    /**
     * The page size comes from IntentConstants.defaultPageSize; only the first page passes true as
     * the ProSub flag, so later pages load with it false.
     */
    public void loadNotices(final int page) {
        PrinterApp.getInstance().getApiManager().getNoticeService().getNoticeList(new ProSub<>(new HttpOnNextListener<Results<Notice>>() {
            @Override
            public void onNext(Results<Notice> results) {
                if (results.getCode() == 0) {
                    view.showNotices(results.getData(), page, results.isNext());
                } else {
                    view.showNoticeEmpty();
                    ToastUtil.showToast(view.getActivity(), results.getMessage(), 2);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showNoticeEmpty();
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 2);
            }
        }, view.getActivity(), page == 1, new WeakReference<NullObject>(nullObject)), page, IntentConstants.defaultPageSize);
    }

    public void openNotice(Notice notice) {
        WebActivity.startWebActivity(view.getActivity(), notice.getUrl());
        // Notices already read send no request when opened again.
        if (!notice.isIs_read()) {
            markNoticeRead(notice.getId());
        }
    }

    /**
     * The response and any error are both ignored, and the local notice's read flag is not changed
     * here.
     */
    public void markNoticeRead(int id) {
        PrinterApp.getInstance().getApiManager().getNoticeService().readNotice(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
            }

            @Override
            public void onError(Throwable e) {

            }
        }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)), id);
    }
}
