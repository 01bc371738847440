/*
 * Order operations, each returning void and delivering its outcome to the subscriber passed first.
 * Paged lists take an int page and arrive as Results; the two history lists also take a time
 * string and arrive as HistoryOrderResult; single-record calls arrive as Result. Calls that take
 * billWidth deliver Result<byte[]>, a raw payload the caller must handle itself. Orders are
 * addressed by an int orderId everywhere except getHistoryOrderByID and checkNewOrderStatus, which
 * take strings.
 */
package com.ralleria.printer.sdk.service;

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

/**
 * Some calls pack a list into one string, such as refundItemIds in refundPartOrder and tagIds in
 * reviewOrder, so the compiler does not check their format. refundPartOrder, cancelOrder and
 * reviewOrder place several int codes side by side. acceptOrder and its siblings do the same with
 * printType and billWidth, and acceptOrder adds isAutoAccept after them. Argument order must
 * therefore be checked by hand. upDataCallPhone takes the phone number before the order id, which
 * reverses the order most methods here use.
 */
public interface OrderService {

    /**
     * Delivers OrderCountBean directly rather than wrapped in Result, as getOrderThumbnailsInfo
     * also does with its bean; the subscriber is its only argument.
     */
    void getOrderCount(BaseProgressSubscriber<OrderCountBean> progressSubscriber);

    /**
     * Takes the get_thumbnails flag explicitly, unlike getOrderCount.
     */
    void getOrderThumbnailsInfo(BaseProgressSubscriber<OrderThumbnailBean> progressSubscriber, int includeThumbnails);

    /**
     * 新订单
     */
    void getNewOrderList(BaseProgressSubscriber<Results<OrderDetail>> effectObserver, int page);

    /**
     * Overload with shopId ahead of page. Both are ints, so any call with two int arguments picks
     * this version, and a swapped pair still compiles.
     */
    void getNewOrderList(BaseProgressSubscriber<Results<OrderDetail>> effectObserver, int shopId, int page);

    /**
     * 历史有效订单
     */
    void getHistoryValidOrder(BaseProgressSubscriber<HistoryOrderResult<ValidOrder>> effectObserver, int page, String time);

    /**
     * 历史废单
     */
    void getHistoryInvalidOrder(BaseProgressSubscriber<HistoryOrderResult<InvalidOrder>> effectObserver, int page, String time);

    /**
     * 准备中订单
     */
    void getPreparingOrderList(BaseProgressSubscriber<Results<DeliveryOrder>> effectObserver, int page);

    /**
     * 自动接单订单
     */
    void getAutoOrderList(BaseProgressSubscriber<Result<AutoOrder>> effectObserver);

    /**
     * 配送中
     */
    void getDeliveryOrderList(BaseProgressSubscriber<Results<DeliveryOrder>> effectObserver, int page);

    /**
     * 预约单
     */
    void getBookingOrderList(BaseProgressSubscriber<Results<DeliveryOrder>> effectObserver, int page);

    /**
     * 退款订单
     */
    void getRefundOrderList(BaseProgressSubscriber<Results<RefundOrder>> effectObserver, int page);

    /**
     * 订单查询
     */
    void getHistoryOrderByID(BaseProgressSubscriber<Result<HistoryOrder>> effectObserver, String orderNo);


    /**
     * 获取订单信息
     */
    void getOrderDetail(BaseProgressSubscriber<Result<OrderDetail>> effectObserver, int orderId);

    /**
     * 验证是否有新订单
     */
    void checkNewOrderStatus(BaseProgressSubscriber<Result> effectObserver, String lastOrderId);

    /**
     * 拒绝新订单
     */
    void rejectOrder(BaseProgressSubscriber<Result> effectObserver, int orderId);

    /**
     * 接单中心接单
     */
    void acceptOrder(BaseProgressSubscriber<Result<byte[]>> effectObserver, int orderId, int printType, int billWidth, int isAutoAccept);

    /**
     * 订单处于准备中,点击开始配餐按钮
     */
    void startPreparingOrder(BaseProgressSubscriber<Result<byte[]>> effectObserver, int orderId, int printType, int billWidth);

    /**
     * 准备中-完成排餐
     */
    void foodOk(BaseProgressSubscriber<Result<byte[]>> effectObserver, int orderId, int printType, int billWidth);

    /**
     * 配送中-订单完成
     */
    void completeOrder(BaseProgressSubscriber<Result<byte[]>> effectObserver, int orderId, int printType, int billWidth);


    /**
     * 预约单接单(准备中-确认接单)
     */
    void completeOrderBySelf(BaseProgressSubscriber<Result> effectObserver, int orderId);

    /**
     * 配送中-确认配送
     */
    void deliveryOrderBySelf(BaseProgressSubscriber<Result> effectObserver, int orderId);

    /**
     * 退款部分订单
     */
    void refundPartOrder(BaseProgressSubscriber<Result> subscriber, int orderId, String refundItemIds, String reason, int takeOffItem, int reasonId);

    /**
     * 取消订单
     */
    void cancelOrder(BaseProgressSubscriber<Result> subscriber, int orderId, String reason, int reasonCategory);

    /**
     * 联系骑手
     */
    void callCourier(BaseProgressSubscriber<Result> subscriber, int orderId);

    /**
     * 联系客户
     */
    void callCustomer(BaseProgressSubscriber<Result> subscriber, int orderId);

    /**
     * 退款订单详情
     */
    void getRefundOrderDetail(BaseProgressSubscriber<Result<RefundInfoOrder>> subscriber, int orderId, int type);

    /**
     * 延迟订单
     */
    void delayOrderTime(BaseProgressSubscriber<Result> subscriber, int orderId, int time);

    /**
     * 获取配送费
     */
    void getDeliveryFee(BaseProgressSubscriber<Result<DeliveryFee>> subscriber, String address, String location);


    /**
     * 提交订单
     */
    void subOrder(BaseProgressSubscriber<Result> subscriber, SubmitOrder order);

    /**
     * 获取评价设置
     */
    void getReviewSetting(BaseProgressSubscriber<Results<RateInfo>> subscriber);

    /**
     * 评价订单
     */
    void reviewOrder(BaseProgressSubscriber<Result> subscriber, int orderId, int attitude, String tagIds, String review);

    /**
     * 打印客户小票
     */
    void printCustomerBill(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int billWidth);


    /**
     * 打印商户小票
     */
    void printShopBill(BaseProgressSubscriber<Result<byte[]>> subscriber, int orderId, int billWidth);

    /**
     * 获取续单信息
     */
    void getContinueOrderInfo(BaseProgressSubscriber<Result<ContinueOrder>> subscriber, int orderId);

    /**
     * 告诉后台需要联系客户
     */
    void needContact(BaseProgressSubscriber<Result> subscriber, int orderId);

    /**
     * 上传电话记录
     */
    void upDataCallPhone(BaseProgressSubscriber<Result<OrderDetail.ContactInfo>> subscriber, String phone, int orderId);
}
