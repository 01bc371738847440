/*
 * Declares the shop back-end HTTP API as a Retrofit interface, covering sign-in and token refresh,
 * the order lifecycle with receipt printing, store status and ready time, notices, reviews, the
 * item and extras menu, voucher redemption and scheduled-order settings. Retrofit builds the
 * implementation, and each method becomes one request whose URL is one of three prefix constants
 * joined to a relative path. Every method returns an RxJava Flowable except refreshToken, which
 * returns a Call that can be executed synchronously. Every method except loginByPwd and
 * getUpdateInfo adds an easi query flag to its URL.
 */
package com.ralleria.printer.sdk.http;

import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.config.UpdateConfig;
import com.ralleria.printer.sdk.model.me.AD;
import com.ralleria.printer.sdk.model.me.BookingOrderInfoBean;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.sdk.model.me.ReadyTimeResponse;
import com.ralleria.printer.sdk.model.me.ShopStatus;
import com.ralleria.printer.sdk.model.menu.Cate;
import com.ralleria.printer.sdk.model.menu.EditExtraStatus;
import com.ralleria.printer.sdk.model.menu.EditItem;
import com.ralleria.printer.sdk.model.menu.EditItemStock;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.Items;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.sdk.model.notice.Notice;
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
import com.ralleria.printer.sdk.model.redeem.CheckQRBean;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;
import com.ralleria.printer.sdk.oauth.OAuthToken;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/***
 * 区分api、api_ver、api_skuCenter_ver
 */
public interface HttpService {

    /**
     * Interface fields are implicitly static final, and these must stay compile-time constants
     * because annotations concatenate them. The leading slash makes Retrofit resolve each path
     * from the host root, so "/api/shop/v2" + "/login" becomes host + "/api/shop/v2/login"
     * whatever path the base URL carries.
     */
    public static final String  API_VERSION                      =
            "/api/shop/v2";
    /**
     * Prefix for categories, items and extras. Only the EditItem overload of editItem and the item
     * online, offline and detail calls use it; stock edits and scheduler use API_VERSION.
     */
    public static final String  API_SKU_VERSION                  =
            "/api/shop/common/v1";
    /**
     * Prefix for redemption and single-coupon lookups only.
     */
    public static final String  API_VERSION_WRITE_OFF            =
            "/api/ts/shop/v1";

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException when the
     * call is made if the map or any value in it is null.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/login")
    Flowable<Result<Manager>> loginByPwd(@FieldMap Map<String, String> map);

    /**
     * Returns a plain Retrofit Call instead of a Flowable, so it can be run synchronously with
     * execute(). Keep the type if a blocking refresh depends on it.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/refresh_token")
    retrofit2.Call<Result<OAuthToken>> refreshToken(@Field("refresh_token") String refreshToken, @Query("easi") boolean easi);

    /**
     * There are no fields, so the method has no form annotation and sends an empty POST. The raw
     * Result leaves the payload untyped.
     */
    @POST(API_VERSION + "/logout")
    Flowable<Result> managerLogout(@Query("easi") boolean easi);

    /**
     * Same form-map handling as loginByPwd, but the easi flag goes in the URL.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/password")
    Flowable<Result<Manager>> modifyPassword(@FieldMap Map<String, String> map, @Query("easi") boolean easi);

    /**
     * The response is converted straight into OrderCountBean, not wrapped in Result, so that class
     * must match the whole response body.
     */
    @GET(API_VERSION + "/order/count")
    Flowable<OrderCountBean> getNewOrderCount(@Query("easi") boolean easi);

    /**
     * The caller supplies page and page size here. The list methods below fix page_size in the
     * path instead.
     */
    @GET(API_VERSION + "/order/list/to_be_audited")
    Flowable<Results<OrderDetail>> getNewOrderList(@Query("page") int page, @Query("page_size") int page_size, @Query("easi") boolean easi);

    /**
     * The requested paper width is sent as bill_width, and print data comes back as a byte array
     * inside Result.
     */
    @GET(API_VERSION + "/order/test/print/v2")
    Flowable<Result<byte[]>> getPrintTest(@Query("bill_width") int bill_width, @Query("easi") boolean easi);

    /**
     * get_thumbnails is sent as an int query value, not a boolean.
     */
    @GET(API_VERSION + "/order/list/not_ready")
    Flowable<OrderThumbnailBean> getOrderThumbnailsInfo(@Query("get_thumbnails") int get_thumbnails, @Query("easi") boolean easi);

    /**
     * The int is written into the path, so order 42 with easi false requests
     * /api/shop/v2/order/42/new?easi=false.
     */
    @GET(API_VERSION + "/order/{order_id}/new")
    Flowable<Result<OrderDetail>> getOrderDetail(@Path("order_id") int order_id, @Query("easi") boolean easi);

    @GET(API_VERSION + "/order/list/preparing?page_size=20")
    Flowable<Results<DeliveryOrder>> getPreparingOrderList(@Query("page") int page, @Query("easi") boolean easi);

    /**
     * Page size is fixed at 10 in the path. Only the page number varies.
     */
    @GET(API_VERSION + "/order/list/scheduled?page_size=10")
    Flowable<Results<DeliveryOrder>> getBookingOrderList(@Query("page") int page, @Query("easi") boolean easi);

    /**
     * Same paging as the scheduled list: 10 per page, and the caller picks the page.
     */
    @GET(API_VERSION + "/order/list/to_be_delivered?page_size=10")
    Flowable<Results<DeliveryOrder>> getDeliveryOrderList(@Query("page") int page, @Query("easi") boolean easi);

    /**
     * Cancelled orders are read as RefundOrder items, 10 per page.
     */
    @GET(API_VERSION + "/order/list/cancel?page_size=10")
    Flowable<Results<RefundOrder>> getRefundOrderList(@Query("page") int page, @Query("easi") boolean easi);


    /**
     * Parameters are split between transports. order_id, print_type and is_auto_accept go in the
     * form body, while bill_width and easi go in the URL. Positional callers must follow the
     * signature order, not the wire order.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/accept")
    Flowable<Result<byte[]>> acceptOrder(@Field("order_id") int order_id, @Field("print_type") int print_type,
                                       @Query("bill_width") int bill_width, @Field("is_auto_accept") int is_auto_accept, @Query("easi") boolean easi);

    /**
     * Rejection sends only the order id as a form field.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/reject")
    Flowable<Result> rejectOrder(@Field("order_id") int order_id, @Query("easi") boolean easi);

    /**
     * The order id goes in the path and the delay value is the only form field.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/{order_id}/delay")
    Flowable<Result> delayOrderTime(@Path("order_id") int orderId, @Field("delay") int delay, @Query("easi") boolean easi);

    /**
     * print_type goes in the body and bill_width in the query string, the same split used by
     * printBillAgaint and foodOk.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/{order_id}/complete")
    Flowable<Result<byte[]>> completeOrder(@Path("order_id") int orderId, @Field("print_type") int printType,
                         @Query("bill_width") int billWidth, @Query("easi") boolean easi);

    /**
     * Shape matches completeOrder, but the path ends in /repeat/print.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/{order_id}/repeat/print")
    Flowable<Result<byte[]>> printBillAgaint(@Path("order_id") int orderId, @Field("print_type") int printType,
                           @Query("bill_width") int billWidth, @Query("easi") boolean easi);

    @FormUrlEncoded
    @POST(API_VERSION + "/order/{order_id}/cancel")
    Flowable<Result> cancelOrder(@Path("order_id") int order_id, @Field("reason") String reason,
                               @Field("reason_id") int reasonId, @Query("easi") boolean easi);

    /**
     * Reads additional order information as ContinueOrder.
     */
    @GET(API_VERSION + "/order/{order_id}/additional_info")
    Flowable<Result<ContinueOrder>> getContinueOrderInfo(@Path("order_id") int order_id, @Query("easi") boolean easi);

    /**
     * The phone number travels as the form field "number". The order id is declared second in the
     * signature but fills the path.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/update_phone_number/{id}")
    Flowable<Result<OrderDetail.ContactInfo>> upDataCallPhone(@Field("number") String phone, @Path("id") int orderId, @Query("easi") boolean easi);

    /**
     * The map becomes form fields. A null map or a null value throws when the call is made.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/delivery/only/delivery/fee")
    Flowable<Result<DeliveryFee>> getDeliveryFee(@FieldMap Map<String, String> params, @Query("easi") boolean easi);

    /**
     * The SubmitOrder object is serialized as the request body by the configured converter, so no
     * form annotation is used.
     */
    @POST(API_VERSION + "/delivery/only")
    Flowable<Result> submitOrder(@Body SubmitOrder submitOrder, @Query("easi") boolean easi);

    /**
     * The order id is a String here. Retrofit URL-encodes it into the path and rejects null.
     */
    @GET(API_VERSION + "/order/{order_id}/can_accept")
    Flowable<Result> checkNewOrderStatus(@Path("order_id") String order_id, @Query("easi") boolean easi);

    /**
     * The scanned text is sent as the form field qrcode_val, and Retrofit form-encodes any
     * reserved characters.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/scan/check")
    Flowable<Result<CheckQRBean>> checkScanContent(@Field("qrcode_val") String content, @Query("easi") boolean easi);

    /**
     * 检查url是否支持跳转
     */
    @GET(API_VERSION + "/open_url_check")
    Flowable<Result> checkScanUrl(@Query("url") String url, @Query("easi") boolean easi);

    /**
     * POST status/v2 is shared with changeBusinessStatus, changePublicHolidayState and
     * changeAutoOpenState. The only difference between them is which form fields they send, and
     * this method sends the same wire request as changeBusinessStatus.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/status/v2")
    Flowable<Result> changeWorkStatus(@Field("business") int business, @Query("easi") boolean easi);

    /**
     * Unlike completeOrder and foodOk, bill_width is sent as a form field here, not a query
     * parameter.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/preparing")
    Flowable<Result<byte[]>> startPreparingOrder(@Field("order_id") int order_id, @Field("print_type") int printType,
                             @Field("bill_width") int bill_width, @Query("easi") boolean easi);

    /**
     * Marks an order ready. print_type goes in the body and bill_width in the URL.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/{order_id}/ready")
    Flowable<Result<byte[]>> foodOk(@Path("order_id") int orderId, @Field("print_type") int printType,
                  @Query("bill_width") int billWidth, @Query("easi") boolean easi);

    /**
     * Bodyless POST keyed only by the order id in the path.
     */
    @POST(API_VERSION + "/order/complete/{order_id}")
    Flowable<Result> completeOrderBySelf(@Path("order_id") int order_id, @Query("easi") boolean easi);

    /**
     * Bodyless POST to the delivery-method change path.
     */
    @POST(API_VERSION + "/order/delivery/method/change/{order_id}")
    Flowable<Result> deliveryOrderBySelf(@Path("order_id") int order_id, @Query("easi") boolean easi);

    /**
     * Shares the call/order path with contactCourier. The only difference on the wire is the type
     * field value the caller passes.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/call/order/{order_id}")
    Flowable<Result> callCustomer(@Path("order_id") int order_id, @Field("type") int type, @Query("easi") boolean easi);

    /**
     * Produces the same request as callCustomer for equal arguments, so the caller's type value
     * selects the target.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/call/order/{order_id}")
    Flowable<Result> contactCourier(@Path("order_id") int order_id, @Field("type") int type, @Query("easi") boolean easi);

    /**
     * Bodyless POST on the order's need/contact path.
     */
    @POST(API_VERSION + "/order/{order_id}/need/contact")
    Flowable<Result> needContact(@Path("order_id") int orderId, @Query("easi") boolean easi);

    /**
     * Sends the device token as a single form field.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/refresh_device_token")
    Flowable<Result> uploadDeviceToken(@Field("device_token") String device_token, @Query("easi") boolean easi);

    /**
     * Reads the shared configuration as Configs.
     */
    @GET(API_VERSION + "/common_config")
    Flowable<Result<Configs>> getConfigs(@Query("easi") boolean easi);

    /**
     * Reads the advertisement list as Results of AD.
     */
    @GET(API_VERSION + "/advertisement")
    Flowable<Results<AD>> getAds(@Query("easi") boolean easi);

    /**
     * Produces the same request as changeWorkStatus.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/status/v2")
    Flowable<Result> changeBusinessStatus(@Field("business") int business, @Query("easi") boolean easi);

    /**
     * Sends public_holidays_opening as the only field to the shared status endpoint.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/status/v2")
    Flowable<Result> changePublicHolidayState(@Field("public_holidays_opening") int status, @Query("easi") boolean easi);

    /**
     * Sends caller-chosen fields to the shared status endpoint. A null map or value throws.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/status/v2")
    Flowable<Result> changeAutoOpenState(@FieldMap Map<String, String> map, @Query("easi") boolean easi);

    /**
     * The ready time is posted as a String form field. getReadyTime reads the same path with GET.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/ready/time")
    Flowable<Result> setReadyTime(@Field("ready_time") String ready_time, @Query("easi") boolean easi);

    /**
     * Read counterpart of setReadyTime, returning ReadyTimeResponse.
     */
    @GET(API_VERSION + "/ready/time")
    Flowable<Result<ReadyTimeResponse>> getReadyTime(@Query("easi") boolean easi);

    /**
     * The shop profile is read into Manager, the same type login returns.
     */
    @GET(API_VERSION + "/info")
    Flowable<Result<Manager>> getShopInfo(@Query("easi") boolean easi);

    /**
     * Read counterpart of the POST status/v2 writers.
     */
    @GET(API_VERSION + "/status/v2")
    Flowable<Result<ShopStatus>> getShopStatus(@Query("easi") boolean easi);

    /**
     * Takes no paging parameters, unlike getNoticeList.
     */
    @GET(API_VERSION + "/notification/roll")
    Flowable<Results<Notice>> getNewNotice(@Query("easi") boolean easi);

    /**
     * The caller supplies both page and page size.
     */
    @GET(API_VERSION + "/notification/list")
    Flowable<Results<Notice>> getNoticeList(@Query("page") int page, @Query("page_size") int pageSize, @Query("easi") boolean easi);

    /**
     * The notice id goes in the path and the POST has no body.
     */
    @POST(API_VERSION + "/notification/{notify_id}/read")
    Flowable<Result> readNotice(@Path("notify_id") int notify_id, @Query("easi") boolean easi);

    /**
     * Returns a Results list of RateInfo.
     */
    @GET(API_VERSION + "/review/setting")
    Flowable<Results<RateInfo>> getReviewSetting(@Query("easi") boolean easi);

    /**
     * ids is a single pre-joined String. A null shop_review is left out of the form.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/review")
    Flowable<Result> reviewOrder(@Field("order_id") int order_id, @Field("shop_attitude") int shop_attitude, @Field("shop_fast_review_ids") String ids,
                               @Field("shop_review") String shop_review, @Query("easi") boolean easi);

    /**
     * Sends arbitrary log fields as a form map.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/log")
    Flowable<Result> shopLog(@FieldMap Map<String, String> params, @Query("easi") boolean easi);

    /***
     * 部分退款
     * @param orderId
     * @param refund_item_ids  退菜ids数据，“，”隔开  "12,  13"，"14，15"
     * @param refund_msg       退款原因
     * @param take_off_item
     * @param reason_id
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/order/{order_id}/partial_refund")
    Flowable<Result> refundPartOrder(@Path("order_id") int orderId, @Field("refund_item_ids") String refund_item_ids,
                                   @Field("reason") String refund_msg, @Field("take_off_item") int take_off_item,
                                   @Field("reason_id") int reason_id, @Query("easi") boolean easi);

    /**
     * The order id is a String path value and is URL-encoded.
     */
    @GET(API_VERSION + "/order/history/search/{order_id}")
    Flowable<Result<HistoryOrder>> getHistoryOrderById(@Path("order_id") String order_id, @Query("easi") boolean easi);

    /**
     * Both the order id and type fill path segments.
     */
    @GET(API_VERSION + "/order/{order_id}/adjustment_param/{type}")
    Flowable<Result<RefundInfoOrder>> getRefundOrderDetail(@Path("order_id") int order_id, @Path("type") int type, @Query("easi") boolean easi);

    /**
     * order_type=1 and page_size=20 are fixed in the path. A null date is left out of the query.
     */
    @GET(API_VERSION + "/order/list/history?page_size=20&order_type=1")
    Flowable<HistoryOrderResult<ValidOrder>> getHistoryValidOrder(@Query("page") int page, @Query("date") String date, @Query("easi") boolean easi);

    /**
     * Same endpoint as getHistoryValidOrder but with order_type=0, returning InvalidOrder items.
     */
    @GET(API_VERSION + "/order/list/history?page_size=20&order_type=0")
    Flowable<HistoryOrderResult<InvalidOrder>> getHistoryInvalidOrder(@Query("page") int page, @Query("date") String date, @Query("easi") boolean easi);

    /**
     * This is the only method with no parameters, so its URL carries no easi flag.
     */
    @GET(API_VERSION + "/force/update")
    Flowable<Result<UpdateConfig>> getUpdateInfo();

    /**
     * First endpoint under the SKU prefix.
     */
    @GET(API_SKU_VERSION + "/categories")
    Flowable<Results<Cate>> getCategories(@Query("easi") boolean easi);

    /**
     * Shares GET items with searchMenu. A null search_val is left out, leaving only category,
     * status and page filters.
     */
    @GET(API_SKU_VERSION + "/items")
    Flowable<Result<Items>> getMenuByCate(@Query("cate_id") int cate_id, @Query("status") int status,
                                        @Query("search_val") String search_val, @Query("page") int page, @Query("easi") boolean easi);

    /**
     * Sends only search_val and easi to the same items endpoint.
     */
    @GET(API_SKU_VERSION + "/items")
    Flowable<Result<Items>> searchMenu(@Query("search_val") String search_val, @Query("easi") boolean easi);

    /**
     * Reads one item. editMenu writes the same path with PUT.
     */
    @GET(API_SKU_VERSION + "/items/{id}")
    Flowable<Result<MenuV2>> getMenuById(@Path("id") int id, @Query("easi") boolean easi);

    /**
     * This overload is chosen at compile time by argument type. An EditItem goes to the SKU
     * prefix, and editItem(null, ...) is ambiguous and fails to compile.
     */
    @PUT(API_SKU_VERSION + "/items")
    Flowable<Result> editItem(@Body EditItem editItem, @Query("easi") boolean easi);

    /**
     * An EditItemStock goes to /api/shop/v2/items, not the SKU prefix.
     */
    @PUT(API_VERSION + "/items")
    Flowable<Result> editItem(@Body EditItemStock editItem, @Query("easi") boolean easi);

    /**
     * Bodyless PUT that takes the item offline.
     */
    @PUT(API_SKU_VERSION + "/items/offline/{item_id}")
    Flowable<Result> setItemOffline(@Path("item_id") int item_id, @Query("easi") boolean easi);

    /**
     * Bodyless PUT mirroring setItemOffline.
     */
    @PUT(API_SKU_VERSION + "/items/online/{item_id}")
    Flowable<Result> setItemOnline(@Path("item_id") int item_id, @Query("easi") boolean easi);

    /**
     * Form-encoded PUT that carries scheduler_time as a String and status as an int.
     */
    @FormUrlEncoded
    @PUT(API_VERSION + "/items/{item_id}/scheduler")
    Flowable<Result> setItemScheduler(@Path("item_id") int item_id, @Field("scheduler_time") String scheduler_time,
                                    @Field("status") int status, @Query("easi") boolean easi);

    /**
     * The MenuV2 body replaces the item whose id is in the path.
     */
    @PUT(API_SKU_VERSION + "/items/{id}")
    Flowable<Result> editMenu(@Path("id") int id, @Body MenuV2 menuV2, @Query("easi") boolean easi);

    /**
     * GET and POST share the item/extras path.
     */
    @GET(API_SKU_VERSION + "/item/extras")
    Flowable<Results<Extra>> getExtra(@Query("easi") boolean easi);

    /**
     * The Extra is serialized as a JSON body.
     */
    @POST(API_SKU_VERSION + "/item/extras")
    Flowable<Result> editExtra(@Body Extra extra, @Query("easi") boolean easi);

    /**
     * A PUT with both a path id and an EditExtraStatus body.
     */
    @PUT(API_SKU_VERSION + "/item/extra/status/{id}")
    Flowable<Result> setExtraStatus(@Path("id") int id, @Body EditExtraStatus status, @Query("easi") boolean easi);

    /**
     * 以下是核销相关的接口
     */

    /**
     * 扫码
     */
    @POST(API_VERSION_WRITE_OFF + "/redeem/redeems")
    Flowable<Result<RedeemBean>> redeem(@Body HashMap<String, Object> params, @Query("easi") boolean easi);

    /**
     * Uses the redeem path but with GET. Paging uses start_key with a caller-set limit, and a null
     * start_key or start_date is left out of the query.
     */
    @GET(API_VERSION_WRITE_OFF + "/redeem/redeems")
    Flowable<Result<RedeemOrderBean>> getRedeemsOrder(@Query("start_date") String start_date, @Query("start_key") String start_key, @Query("limit") int limit, @Query("easi") boolean easi);


    /**
     * 预约单
     */
    /**
     * 获取预约单设置信息
     */
    @GET(API_VERSION + "/scheduled_order_config")
    Flowable<Result<BookingOrderInfoBean>> getBookingOrdersSettingInfo(@Query("easi") boolean easi);

    /**
     * 更新预约单设置信息
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/scheduled_order_config")
    Flowable<Result> updateBookingOrdersSetting(@Field("reservation") boolean reservation, @Field("allow_in_idle_time") boolean dateHeaveTime,
                                              @Field("reservation_min_days") String minReBookingDay, @Field("reservation_max_days") String maxReBookingDay, @Field("remind_time") int warning_time, @Field("sound_not_in_business") int non_delivery_voice_min, @Query("easi") boolean easi);

    /**
     * 获取自动接单设置后未完成的预约单
     */
    @GET(API_VERSION + "/order/list/auto_accept")
    Flowable<Result<AutoOrder>> getAutoOrderList(@Query("easi") boolean easi);

    /**
     * 获取单张优惠券数据
     */
    @GET(API_VERSION_WRITE_OFF + "/purchase/{purchase_id}")
    Flowable<Result<RedeemCouponBean>> getCouponDataById(@Path("purchase_id") long purchaseId, @Query("easi") boolean easi);


}
