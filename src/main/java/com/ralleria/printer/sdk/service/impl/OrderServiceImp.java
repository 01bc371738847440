/*
 * Order calls covering list queries, state changes of one order, receipts and reviews, each mapped
 * to a single endpoint. Every method gets the service from the shared client, builds one Flowable
 * with its arguments in order plus the isAuthenticated() flag, and subscribes the caller through
 * toFlowable. Results and errors reach callers only through that subscriber. The only state is a
 * set of constants fixing the page size, print target and call target, so callers never pass those
 * codes. Calls that take a print type and bill width reply with Result<byte[]>.
 */
package com.ralleria.printer.sdk.service.impl;

import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.order.AutoOrder;
import com.ralleria.printer.sdk.model.order.ContinueOrder;
import com.ralleria.printer.sdk.model.order.DeliveryFee;
import com.ralleria.printer.sdk.model.order.DeliveryOrder;
import com.ralleria.printer.sdk.model.order.HistoryOrder;
import com.ralleria.printer.sdk.model.order.HistoryOrderResult;
import com.ralleria.printer.sdk.model.order.InvalidOrder;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.sdk.model.order.OrderThumbnailBean;
import com.ralleria.printer.sdk.model.order.RateInfo;
import com.ralleria.printer.sdk.model.order.RefundInfoOrder;
import com.ralleria.printer.sdk.model.order.RefundOrder;
import com.ralleria.printer.sdk.model.order.SubmitOrder;
import com.ralleria.printer.sdk.model.order.ValidOrder;
import com.ralleria.printer.sdk.service.BaseService;
import com.ralleria.printer.sdk.service.BaseServiceClient;
import com.ralleria.printer.sdk.service.OrderService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Order lists, order actions and receipts. Arguments go on by position, in the order the
 * presenters give them.
 */
public class OrderServiceImp extends BaseService implements OrderService {
    /**
     * Page size of the new-order list.
     */
    private static final int NEW_ORDER_PAGE_SIZE = 20;
    /**
     * print_type values of the reprint endpoint.
     */
    private static final int PRINT_CUSTOMER = 1;
    /**
     * printCustomerBill and printShopBill differ only in which of the two print_type constants
     * they send.
     */
    private static final int PRINT_SHOP = 2;
    /**
     * type values of the call endpoint.
     */
    private static final int CALL_CUSTOMER = 1;
    /**
     * callCourier sends CALL_COURIER and callCustomer sends CALL_CUSTOMER, each to its own
     * endpoint method.
     */
    private static final int CALL_COURIER = 2;

    /**
     * Only hands the shared client to BaseService; no request is made until a method is called.
     */
    public OrderServiceImp(BaseServiceClient baseServiceClient) {
        super(baseServiceClient);
    }

    @Override
    public void getOrderCount(BaseProgressSubscriber<OrderCountBean> subscriber) {
        // The reply type is OrderCountBean itself, not wrapped in Result as most replies here are.
        Flowable<OrderCountBean> observable = baseServiceClient.getService().getNewOrderCount(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getOrderThumbnailsInfo(BaseProgressSubscriber<OrderThumbnailBean> subscriber, int includeThumbnails) {
        // includeThumbnails is an int passed through as given; this class does not limit it to 0
        // or 1.
        Flowable<OrderThumbnailBean> observable = baseServiceClient.getService().getOrderThumbnailsInfo(includeThumbnails, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getNewOrderList(BaseProgressSubscriber<Results<OrderDetail>> subscriber, int page) {
        // The page size is always 20 from the constant, so callers choose only the page number.
        Flowable<Results<OrderDetail>> observable = baseServiceClient.getService().getNewOrderList(page, NEW_ORDER_PAGE_SIZE, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getNewOrderList(BaseProgressSubscriber<Results<OrderDetail>> subscriber, int shopId, int page) {
        // The server knows the shop from the token, so the shop id is not sent.
        getNewOrderList(subscriber, page);
    }

    @Override
    public void getHistoryValidOrder(BaseProgressSubscriber<HistoryOrderResult<ValidOrder>> subscriber, int page, String time) {
        // time is sent as text without parsing. The reply's count_time reports the date the counts
        // are for.
        Flowable<HistoryOrderResult<ValidOrder>> observable = baseServiceClient.getService().getHistoryValidOrder(page, time, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getHistoryInvalidOrder(BaseProgressSubscriber<HistoryOrderResult<InvalidOrder>> subscriber, int page, String time) {
        // Same shape as the valid-order query but typed with InvalidOrder rows, so one generic
        // result class serves both.
        Flowable<HistoryOrderResult<InvalidOrder>> observable = baseServiceClient.getService().getHistoryInvalidOrder(page, time, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getPreparingOrderList(BaseProgressSubscriber<Results<DeliveryOrder>> subscriber, int page) {
        // No page size is sent for the preparing, delivery or booking lists, unlike the new-order
        // list, and all three share the DeliveryOrder row type.
        Flowable<Results<DeliveryOrder>> observable = baseServiceClient.getService().getPreparingOrderList(page, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getAutoOrderList(BaseProgressSubscriber<Result<AutoOrder>> subscriber) {
        // Auto orders come in a single Result with no page argument, not as a paged Results list.
        Flowable<Result<AutoOrder>> observable = baseServiceClient.getService().getAutoOrderList(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getDeliveryOrderList(BaseProgressSubscriber<Results<DeliveryOrder>> subscriber, int page) {
        Flowable<Results<DeliveryOrder>> observable = baseServiceClient.getService().getDeliveryOrderList(page, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getBookingOrderList(BaseProgressSubscriber<Results<DeliveryOrder>> subscriber, int page) {
        Flowable<Results<DeliveryOrder>> observable = baseServiceClient.getService().getBookingOrderList(page, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getRefundOrderList(BaseProgressSubscriber<Results<RefundOrder>> subscriber, int page) {
        // Paged like the other lists, but with the RefundOrder row type.
        Flowable<Results<RefundOrder>> observable = baseServiceClient.getService().getRefundOrderList(page, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getHistoryOrderByID(BaseProgressSubscriber<Result<HistoryOrder>> subscriber, String orderNo) {
        // Looks up by the order number text, whereas getOrderDetail takes the int order id.
        Flowable<Result<HistoryOrder>> observable = baseServiceClient.getService().getHistoryOrderById(orderNo, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getOrderDetail(BaseProgressSubscriber<Result<OrderDetail>> subscriber, int orderId) {
        Flowable<Result<OrderDetail>> observable = baseServiceClient.getService().getOrderDetail(orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void checkNewOrderStatus(BaseProgressSubscriber<Result> subscriber, String lastOrderId) {
        // lastOrderId is text here, unlike the int ids elsewhere, and is passed unchanged.
        Flowable<Result> observable = baseServiceClient.getService().checkNewOrderStatus(lastOrderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void rejectOrder(BaseProgressSubscriber<Result> subscriber, int orderId) {
        // Takes only the id; unlike cancelOrder, no reason text or reason id is sent.
        Flowable<Result> observable = baseServiceClient.getService().rejectOrder(orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    /**
     * isAutoAccept is an int flag, passed through as given just like printType and billWidth.
     */
    @Override
    public void acceptOrder(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int printType, int billWidth, int isAutoAccept) {
        // NewOrderPresenter passes (id, print type, bill width, auto-accept flag).
        Flowable<Result<byte[]>> observable = baseServiceClient.getService().acceptOrder(orderId, printType, billWidth, isAutoAccept, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void startPreparingOrder(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int printType, int billWidth) {
        // Sends the same print type and bill width arguments as acceptOrder and also replies with
        // Result<byte[]>; foodOk and completeOrder follow the same pattern.
        Flowable<Result<byte[]>> observable = baseServiceClient.getService().startPreparingOrder(orderId, printType, billWidth, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void foodOk(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int printType, int billWidth) {
        Flowable<Result<byte[]>> observable = baseServiceClient.getService().foodOk(orderId, printType, billWidth, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void completeOrder(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int printType, int billWidth) {
        Flowable<Result<byte[]>> observable = baseServiceClient.getService().completeOrder(orderId, printType, billWidth, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void completeOrderBySelf(BaseProgressSubscriber<Result> subscriber, int orderId) {
        // The two BySelf calls take only the id and reply with a plain Result, carrying no byte
        // data.
        Flowable<Result> observable = baseServiceClient.getService().completeOrderBySelf(orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void deliveryOrderBySelf(BaseProgressSubscriber<Result> subscriber, int orderId) {
        Flowable<Result> observable = baseServiceClient.getService().deliveryOrderBySelf(orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    /**
     * refundItemIds arrives as one string and is sent as is; this class neither splits nor checks
     * it.
     */
    @Override
    public void refundPartOrder(BaseProgressSubscriber<Result> subscriber, int orderId, String refundItemIds, String reason, int takeOffItem, int reasonId) {
        // OrderActionPresenter passes (id, item ids, reason, take-off flag, reason id).
        Flowable<Result> observable = baseServiceClient.getService().refundPartOrder(orderId, refundItemIds, reason, takeOffItem, reasonId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void cancelOrder(BaseProgressSubscriber<Result> subscriber, int orderId, String reason, int reasonId) {
        // Sends both a free reason text and a reason id, as the partial refund does.
        Flowable<Result> observable = baseServiceClient.getService().cancelOrder(orderId, reason, reasonId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void callCourier(BaseProgressSubscriber<Result> subscriber, int orderId) {
        // The endpoint method is contactCourier, not a name matching this method.
        Flowable<Result> observable = baseServiceClient.getService().contactCourier(orderId, CALL_COURIER, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void callCustomer(BaseProgressSubscriber<Result> subscriber, int orderId) {
        // CALL_CUSTOMER is fixed here, so callers cannot choose the call target code.
        Flowable<Result> observable = baseServiceClient.getService().callCustomer(orderId, CALL_CUSTOMER, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getRefundOrderDetail(BaseProgressSubscriber<Result<RefundInfoOrder>> subscriber, int orderId, int type) {
        // type is sent unchanged next to the order id; nothing here restricts its values.
        Flowable<Result<RefundInfoOrder>> observable = baseServiceClient.getService().getRefundOrderDetail(orderId, type, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void delayOrderTime(BaseProgressSubscriber<Result> subscriber, int orderId, int time) {
        // time is an int passed as given; this class defines no unit or range for it.
        Flowable<Result> observable = baseServiceClient.getService().delayOrderTime(orderId, time, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getDeliveryFee(BaseProgressSubscriber<Result<DeliveryFee>> subscriber, String address, String location) {
        // DeliveryPresenter passes (address text, "lat,lng" location).
        Map<String, String> params = new HashMap<>();
        // Both values are stored in a map under the keys address and location. A null argument is
        // stored as a null value under its key.
        params.put("address", address);
        params.put("location", location);
        Flowable<Result<DeliveryFee>> observable = baseServiceClient.getService().getDeliveryFee(params, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void subOrder(BaseProgressSubscriber<Result> subscriber, SubmitOrder order) {
        // The whole SubmitOrder is the body; nothing is checked or added here.
        Flowable<Result> observable = baseServiceClient.getService().submitOrder(order, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getReviewSetting(BaseProgressSubscriber<Results<RateInfo>> subscriber) {
        // Loads the quick review tags as RateInfo rows, whose select flag starts false.
        Flowable<Results<RateInfo>> observable = baseServiceClient.getService().getReviewSetting(baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void reviewOrder(BaseProgressSubscriber<Result> subscriber, int orderId, int attitude, String tagIds, String review) {
        // ReviewOrderPresenter's values arrive in the endpoint's order: order id, stars, tag ids, text.
        Flowable<Result> observable = baseServiceClient.getService().reviewOrder(orderId, attitude, tagIds, review, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void printCustomerBill(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int billWidth) {
        // Sends the reprint with print_type fixed to PRINT_CUSTOMER, so callers give only the
        // order and bill width.
        Flowable<Result<byte[]>> observable = baseServiceClient.getService().printBillAgaint(orderId, PRINT_CUSTOMER, billWidth, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void printShopBill(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int billWidth) {
        // Same reprint endpoint as printCustomerBill, with PRINT_SHOP instead.
        Flowable<Result<byte[]>> observable = baseServiceClient.getService().printBillAgaint(orderId, PRINT_SHOP, billWidth, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void getContinueOrderInfo(BaseProgressSubscriber<Result<ContinueOrder>> subscriber, int orderId) {
        // Replies with a ContinueOrder wrapped in Result for the given id.
        Flowable<Result<ContinueOrder>> observable = baseServiceClient.getService().getContinueOrderInfo(orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void needContact(BaseProgressSubscriber<Result> subscriber, int orderId) {
        // Takes only the id and replies with a plain Result.
        Flowable<Result> observable = baseServiceClient.getService().needContact(orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }

    @Override
    public void upDataCallPhone(BaseProgressSubscriber<Result<OrderDetail.ContactInfo>> subscriber, String phone, int orderId) {
        // The phone comes before the order id here, the reverse of the other per-order calls, and
        // the reply is an OrderDetail.ContactInfo.
        Flowable<Result<OrderDetail.ContactInfo>> observable = baseServiceClient.getService().upDataCallPhone(phone, orderId, baseServiceClient.isAuthenticated());
        this.baseServiceClient.toFlowable(observable, subscriber);
    }
}
