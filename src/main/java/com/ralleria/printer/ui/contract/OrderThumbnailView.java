package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.OrderThumbnailBean;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The order thumbnail grid, fed by OrderSearchPresenter.
 */
public interface OrderThumbnailView extends BaseView {

    /** The orders matching the search keyword (null when the filter failed). */
    void showThumbnails(List<OrderThumbnailBean.DataDTO> orderThumbnails);

    /** A freshly loaded grid with its status tags; null when the load failed. */
    void showThumbnailInfo(OrderThumbnailBean orderThumbnails);
}
