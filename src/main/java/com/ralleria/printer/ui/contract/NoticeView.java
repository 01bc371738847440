package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The notice list screen, fed page by page by NoticePresenter.
 */
public interface NoticeView extends BaseView {

    /** One page of notices: page 1 replaces the list, later pages are appended. */
    void showNotices(List<Notice> notices, int page, boolean hasNext);

    /** The load failed or brought nothing: the refresh ends. */
    void showNoticeEmpty();
}
