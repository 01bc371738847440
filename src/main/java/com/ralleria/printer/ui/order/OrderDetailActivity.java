/*
 * Shows one order in full and runs its actions through OrderActionPresenter2. initData reads the
 * order id from the intent and leaves on a missing one, and initAfterCreate asks for the detail.
 * showOrderAction stores the order and fills every section, and clicks, the toolbar menu and the
 * dialogs act on that stored order and the id. Until the first detail arrives, order is null and
 * onClick ignores taps.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.contract.OrderActionView;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.order.adapter.OrderDetailFeeAdapter;
import com.ralleria.printer.ui.order.adapter.OrderMenuAdapter;
import com.ralleria.printer.ui.order.presenter.OrderActionPresenter2;
import com.ralleria.printer.utils.DialogUtil;
import com.ralleria.printer.utils.ToastUtil;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

/**
 * One order in full: number, type, customer, pickup or delivery details, items, fees, remark and
 * the preparation countdown. From here the shop copies the order number, calls the customer or
 * the courier, refunds the order, delays the preparation, navigates to the address and prints the
 * receipts again (toolbar menu).
 */
public class OrderDetailActivity extends BaseActivity implements OrderActionView {

    /** Preparation delays offered when the order allows one, in minutes. */
    private static final int[] DELAY_MINUTES = {5, 10, 15, 20};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.answer_prompt_order)
    ImageView mPromptOrder;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_refund_title)
    TextView mRefundTitle;
    @BindView(R.id.pickup_label)
    ImageView mPickLabel;
    @BindView(R.id.dine_in_label)
    ImageView mDineInlabel;
    @BindView(R.id.booking_label)
    ImageView mBookingLabel;
    @BindView(R.id.iv_order_type)
    ImageView mIvOrderType;
    @BindView(R.id.tv_order_sn)
    TextView mOrderSn;
    @BindView(R.id.tv_order_id)
    TextView mOrderId;
    @BindView(R.id.tv_order_msg_title)
    TextView mOrderMsgTitle;
    @BindView(R.id.tv_remark_content)
    TextView mOrderRemark;
    @BindView(R.id.tv_tableware)
    TextView tvTableware;
    @BindView(R.id.rl_remark_translation)
    RelativeLayout mRlRemarkTranslation;
    @BindView(R.id.tv_remark_translation_content)
    TextView mTVRemarkTranslationContent;
    @BindView(R.id.tv_customer_name)
    TextView mCustomerName;
    @BindView(R.id.tv_customer_number)
    TextView mCustomerNum;
    @BindView(R.id.rl_courier_info)
    RelativeLayout rlCourierInfo;
    @BindView(R.id.tv_delivery_name)
    TextView mDeliveryName;
    @BindView(R.id.tv_delivery_description)
    TextView mDeliveryDes;
    @BindView(R.id.tv_customer_address)
    TextView mCustomerAddress;
    @BindView(R.id.tv_customer_phone)
    TextView mCustomerPhone;
    @BindView(R.id.mMenuList)
    RecyclerView mMenuList;
    @BindView(R.id.mFeeList)
    RecyclerView mFeeList;
    @BindView(R.id.tv_refund_order)
    TextView refundOrder;
    @BindView(R.id.tv_nav_app)
    TextView mOrderNav;
    @BindView(R.id.tv_sn_top)
    TextView tvSnTop;
    @BindView(R.id.tv_time_top)
    TextView tvTimeTop;
    @BindView(R.id.tv_prepare_time)
    TextView tvPrePareTime;
    @BindView(R.id.tv_prepare_time_desc)
    TextView tvPrePareTimeDesc;
    @BindView(R.id.answer_prompt)
    ImageView ivPrePareTimeTip;
    @BindView(R.id.ll_prepare_time)
    LinearLayout llPrepareTime;
    @BindView(R.id.customer_top_line)
    View customerTopLine;
    @BindView(R.id.ll_delivery_info)
    LinearLayout llDeliveryInfo;
    @BindView(R.id.ll_customer_info)
    LinearLayout llCustomerInfo;
    @BindView(R.id.ll_self_delivery_info)
    LinearLayout llSelfDeliveryInfo;

    /**
     * Created in initData and detached in onDestroy.
     */
    private OrderActionPresenter2 presenter;
    /**
     * -1 means no id was passed; no load or action runs with it.
     */
    private int orderId = -1;
    /**
     * The last detail shown; click handlers read from it.
     */
    private OrderDetail order;
    /**
     * Both adapters are created on the first showOrderAction and reused after that.
     */
    private OrderMenuAdapter menuAdapter;
    private OrderDetailFeeAdapter feeAdapter;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent();
        intent.putExtra(IntentConstants.orderIdKey, orderId);
        intent.setClass(context, OrderDetailActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mMenuList.setLayoutManager(new LinearLayoutManager(this));
        mMenuList.setNestedScrollingEnabled(false);
        mFeeList.setLayoutManager(new LinearLayoutManager(this));
        mFeeList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new OrderActionPresenter2();
        presenter.attachView(this);
        orderId = getIntent().getIntExtra(IntentConstants.orderIdKey, -1);
        // A missing extra yields -1: the screen shows a toast and closes, and initAfterCreate then
        // skips the load.
        if (orderId == -1) {
            ToastUtil.showToast(this, getString(R.string.illegal_order_id), 5);
            finish();
        }
    }

    @Override
    protected void initAfterCreate() {
        if (orderId != -1) {
            presenter.refreshOrderDetail(orderId);
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_print_shop_bill) {
            // Type 1 prints the shop's bill and type 2 the customer's, matching the two menu
            // entries.
            presenter.printByType(orderId, 1);
            return true;
        }
        if (item.getItemId() == R.id.action_print_customer_bill) {
            presenter.printByType(orderId, 2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOrderAction(OrderDetail detail) {
        // Stored before the views are filled, so taps read the same detail that is on screen.
        order = detail;

        // Top bar and the cancel / refund notice.
        tvSnTop.setText("#" + detail.order_sn);
        // delivery_info also fills the courier name below and the booking sheet.
        setTextOrGone(tvTimeTop, detail.delivery_info);
        llTip.setVisibility(TextUtils.isEmpty(detail.order_cancel_msg) ? View.GONE : View.VISIBLE);
        mRefundTitle.setText(detail.order_cancel_msg);

        // Order type.
        // Each label sits with its word in a small row of its own, shown or hidden as one.
        ((View) mPickLabel.getParent()).setVisibility(detail.isSelfPickUp() ? View.VISIBLE : View.GONE);
        ((View) mDineInlabel.getParent()).setVisibility(detail.isDineIn() ? View.VISIBLE : View.GONE);
        ((View) mBookingLabel.getParent()).setVisibility(detail.isReservationOrder() ? View.VISIBLE : View.GONE);
        // Dine-in wins over pickup, and anything else shows the delivery icon.
        mIvOrderType.setImageResource(detail.isDineIn() ? R.drawable.ic_order_type_dine_in
                : detail.isSelfPickUp() ? R.drawable.ic_order_type_pickup : R.drawable.ic_order_type_delivery);
        mOrderSn.setText("#" + detail.order_sn);
        // Without order_id_text, the numeric id from the intent is shown.
        mOrderId.setText(TextUtils.isEmpty(detail.order_id_text) ? String.valueOf(orderId) : detail.order_id_text);

        // Preparation countdown.
        llPrepareTime.setVisibility(TextUtils.isEmpty(detail.order_ready_countdown) ? View.GONE : View.VISIBLE);
        tvPrePareTime.setText(detail.order_ready_countdown);
        // Overtime turns the countdown to the alert colour; otherwise gray6.
        tvPrePareTime.setTextColor(getResources().getColor(detail.order_ready_overtime ? R.color.order_text_alert : R.color.gray6));
        // The countdown description's text is preferred; without it the time spent is shown, and
        // if both are empty the line is hidden.
        String desc = detail.order_ready_countdown_desc != null && !TextUtils.isEmpty(detail.order_ready_countdown_desc.text)
                ? detail.order_ready_countdown_desc.text : detail.order_ready_time_spent;
        setTextOrGone(tvPrePareTimeDesc, desc);
        ivPrePareTimeTip.setVisibility(detail.order_ready_countdown_tips != null ? View.VISIBLE : View.GONE);

        // Customer.
        int customerVisibility = detail.show_user ? View.VISIBLE : View.GONE;
        llCustomerInfo.setVisibility(customerVisibility);
        customerTopLine.setVisibility(customerVisibility);
        mCustomerName.setText(detail.user_name);
        setTextOrGone(mCustomerPhone, detail.user_number);
        // With contact info present, the line shows its number, or a generic contact label when
        // the number is empty.
        if (detail.user_contact_info != null) {
            mCustomerNum.setVisibility(View.VISIBLE);
            mCustomerNum.setText(TextUtils.isEmpty(detail.user_contact_info.number)
                    ? getString(R.string.order_detail_contact_customer) : detail.user_contact_info.number);
        } else {
            mCustomerNum.setVisibility(View.GONE);
        }
        setTextOrGone(mCustomerAddress, detail.user_address);
        // Navigation is offered only when there is an address to search for.
        mOrderNav.setVisibility(TextUtils.isEmpty(detail.user_address) ? View.GONE : View.VISIBLE);

        // Pickup details, or the courier.
        boolean selfDelivery = !TextUtils.isEmpty(detail.self_delivery_title);
        llSelfDeliveryInfo.setVisibility(selfDelivery ? View.VISIBLE : View.GONE);
        if (selfDelivery) {
            setTextOrGone(findViewById(R.id.tv_self_delivery_title), detail.self_delivery_title);
            setTextOrGone(findViewById(R.id.tv_self_delivery_content), detail.self_delivery_content);
            setTextOrGone(findViewById(R.id.tv_self_delivery_address), detail.self_delivery_customer_address);
            setTextOrGone(findViewById(R.id.tv_self_delivery_phone), detail.self_delivery_customer_phone);
        }
        // The courier block and its row appear only when the order has a courier.
        llDeliveryInfo.setVisibility(detail.has_courier ? View.VISIBLE : View.GONE);
        rlCourierInfo.setVisibility(detail.has_courier ? View.VISIBLE : View.GONE);
        mDeliveryName.setText(detail.delivery_info);
        mDeliveryDes.setText(detail.courier_contact_info != null && !TextUtils.isEmpty(detail.courier_contact_info.text)
                ? detail.courier_contact_info.text : getString(R.string.order_detail_contact_courier));

        // Items and fees.
        if (menuAdapter == null) {
            menuAdapter = new OrderMenuAdapter(detail.item_detail);
            mMenuList.setAdapter(menuAdapter);
        } else {
            menuAdapter.setNewData(detail.item_detail);
        }
        if (feeAdapter == null) {
            feeAdapter = new OrderDetailFeeAdapter(detail.getFees());
            mFeeList.setAdapter(feeAdapter);
        } else {
            feeAdapter.setNewData(detail.getFees());
        }

        // Remark and tableware.
        setTextOrGone(mOrderMsgTitle, detail.user_order_info);
        // An empty remark shows the no-remark text; the translation row appears only with a
        // translation.
        mOrderRemark.setText(TextUtils.isEmpty(detail.order_remark) ? getString(R.string.order_detail_no_remark) : detail.order_remark);
        mRlRemarkTranslation.setVisibility(TextUtils.isEmpty(detail.order_remark_translate) ? View.GONE : View.VISIBLE);
        mTVRemarkTranslationContent.setText(detail.order_remark_translate);
        setTextOrGone(tvTableware, detail.utensils);

        // Refund is offered when either a cancel-or-partial-refund or a cancel operation is
        // allowed.
        refundOrder.setVisibility(detail.show_cancel_or_partial_refund || detail.cancel_order_operate ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty text hides the view; the text is still set, so a hidden view never keeps old
     * content.
     */
    private static void setTextOrGone(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /**
     * The order could not be loaded: the message is shown with one button, which closes the screen.
     */
    @Override
    public void showOrderActionMessage(String message) {
        // No dialog is built on a closing screen.
        if (isFinishing()) {
            return;
        }
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this, 1);
        builder.setTitle(getString(R.string.order_detail_title));
        builder.setContent(message);
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        CommonDialog dialog = builder.build();
        // Not cancelable, so the button is the only way out, and it also closes the screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A message to acknowledge (the presenter reports a placed call this way), shown like an
     * "answer" contact.
     */
    @Override
    public void showOrderActionError(String message) {
        if (isFinishing() || presenter == null) {
            return;
        }
        // The message is wrapped as an "answer" contact and handed to the presenter's call dialog,
        // with -1 as the order id.
        OrderDetail.ContactInfo info = new OrderDetail.ContactInfo();
        info.text = message;
        info.type = "answer";
        presenter.showCallPhoneDialog(info, -1);
    }

    @OnClick({R.id.tv_order_sn, R.id.tv_order_id, R.id.tv_customer_number, R.id.tv_delivery_description,
            R.id.tv_refund_order, R.id.tv_nav_app, R.id.answer_prompt, R.id.ll_prepare_time,
            R.id.dine_in_view, R.id.booking_view, R.id.tv_refund_tip})
    void onClick(View view) {
        // Taps before the first detail arrives do nothing.
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_order_sn:
            case R.id.tv_order_id:
                // Copies in the same format as the lists, using the intent id rather than
                // order_id_text.
                presenter.copyToClipboard(getString(R.string.order_info_tips, String.valueOf(orderId)) + "  #" + order.order_sn);
                break;
            case R.id.tv_customer_number:
                callContact(order.user_contact_info, false);
                break;
            case R.id.tv_delivery_description:
                // With no courier id, null or 0, the contact-service screen opens for this order;
                // otherwise the courier is called.
                if (order.courier_id == null || order.courier_id == 0) {
                    ContactServiceActivity.startForContactType(this, orderId);
                } else {
                    callContact(order.courier_contact_info, true);
                }
                break;
            case R.id.tv_refund_order:
                DialogUtil.showRefundDialog(this, order.partial_refund_operate, orderId).show();
                break;
            case R.id.tv_nav_app:
                openNavigation(order.user_address);
                break;
            case R.id.ll_prepare_time:
                // The countdown row offers delays only when the description allows one; otherwise
                // it shows the countdown tips.
                if (order.order_ready_countdown_desc != null && order.order_ready_countdown_desc.allow_delay) {
                    showDelayChooser();
                } else {
                    showTips(order.order_ready_countdown_tips);
                }
                break;
            case R.id.answer_prompt:
                showTips(order.order_ready_countdown_tips);
                break;
            case R.id.dine_in_view:
                showTips(order.user_order_info_tips);
                break;
            case R.id.booking_view:
                // The booking sheet shows delivery_info under the booking title.
                presenter.showBottomSheet(getString(R.string.order_detail_booking_title), order.delivery_info);
                break;
            case R.id.tv_refund_tip:
                presenter.showBottomSheet(getString(R.string.order_detail_refund_tip_title), order.order_cancel_msg);
                break;
            default:
                break;
        }
    }

    /** "answer" contacts are called by the platform; the others show the number to dial. */
    private void callContact(OrderDetail.ContactInfo contact, boolean courier) {
        if (contact == null) {
            return;
        }
        // "answer" contacts go to the presenter's call for the courier or the customer; any other
        // type goes to the call dialog with the order id.
        if (TextUtils.equals(contact.type, "answer")) {
            if (courier) {
                presenter.callCourier2(orderId);
            } else {
                presenter.callCustomer5(orderId);
            }
        } else {
            presenter.showCallPhoneDialog(contact, orderId);
        }
    }

    private void showTips(OrderDetail.Tips tips) {
        // Without tips, nothing is shown.
        if (tips != null) {
            presenter.showBottomSheet(tips.title, tips.contents);
        }
    }

    private void showDelayChooser() {
        // One label per delay through order_delay_minutes; choosing index 2 delays the order by
        // DELAY_MINUTES[2], that is 15 minutes.
        String[] labels = new String[DELAY_MINUTES.length];
        for (int i = 0; i < DELAY_MINUTES.length; i++) {
            labels[i] = getString(R.string.order_delay_minutes, DELAY_MINUTES[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_delay_title)
                .setItems(labels, (dialog, which) -> presenter.delayOrderTime2(orderId, DELAY_MINUTES[which]))
                .setNegativeButton(R.string.bottom_sheet_cancel, null)
                .show();
    }

    private void openNavigation(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        try {
            // A geo URI with 0,0 and the encoded address as the query lets a map app search for
            // it; with no app able to open it, a toast is shown.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, getString(R.string.order_detail_no_map_app), 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if onDestroy comes before initData; otherwise it is detached from
        // this view.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
