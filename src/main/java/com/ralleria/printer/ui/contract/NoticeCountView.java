package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The order home tab (OrderHomePresenter ↔ OrderFragment): the tab counts and the notice flipper.
 */
public interface NoticeCountView extends BaseView {

    /** Fresh counts of every order list; each tab takes its own and the titles are redrawn. */
    void showOrderCount(OrderCountBean orderCountBean);

    /** Selects the tab of an order state, 1-based (1 = new orders). */
    void selectOrderTab(int state);

    /** The latest notices for the flipper (null or empty shows a default line). */
    void showLatestNotices(List<Notice> notices);

    /** A notice that must be opened; null asks for a fresh fetch. */
    void showNoticeDetail(Notice notice);

    /** The count of one list changed: redraws the title of that tab, 1-based. */
    void refreshTabTitle(int state);
}
