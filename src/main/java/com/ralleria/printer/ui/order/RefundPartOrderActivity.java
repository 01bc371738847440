/*
 * Lets the user choose which items of an order to refund, pick a refund reason and submit a
 * partial refund through OrderActionPresenter. start puts the order id in the intent. initData
 * reads that id, attaches the presenter and wires the reason bottom sheet. initAfterCreate then
 * asks the presenter for the refund details, which come back through showRefundInfo and fill the
 * item list and the reason choices. reasonType and reasonId record the chosen reason and are
 * shared by validateInput, getRefundReason and the submit click, so submission goes ahead only
 * once items and a reason are chosen.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.order.Item;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.sdk.model.order.RefundInfoOrder;
import com.ralleria.printer.sdk.model.order.RefundReason;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.contract.RefundInfoView;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.order.adapter.RefundOrderMenuAdapter;
import com.ralleria.printer.ui.order.presenter.OrderActionPresenter;
import com.ralleria.printer.utils.ToastUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @usage 部分退款Activity
 */
public class RefundPartOrderActivity extends BaseActivity implements RefundInfoView {

    @BindView(R.id.menuList)
    RecyclerView mMenuList;
    /**
     * On submit, its checked state is passed as the third argument of refundPartOrder2. It is made
     * visible only in showRefundInfo, after the refund data has arrived.
     */
    @BindView(R.id.unable)
    CheckBox mUnable;
    @BindView(R.id.refund_toolbar)
    Toolbar toolbar;
    @BindView(R.id.reason_title)
    TextView mReason;
    /**
     * Holds the free-text reason box. It is shown only while the "other" choice is active and
     * hidden again when a listed reason is picked.
     */
    @BindView(R.id.other_reason)
    RelativeLayout mOtherReasonLayout;
    @BindView(R.id.inputLayout)
    TextInputLayout mReasonInputLayout;
    @BindView(R.id.inputText)
    TextInputEditText mOtherReason;

    private OrderActionPresenter presenter;

    private int orderId = -1;
    private RefundOrderMenuAdapter menuAdapter;
    /**
     * Stays null until showRefundInfo runs, so the user_call click checks it before reading
     * user_contact_info.
     */
    private RefundInfoOrder refundInfo;
    private RefundReasonActivity reasonDialog;
    /**
     * Holds one of three states: modeUnset means no reason chosen yet and fails validation,
     * modeFirst means a listed reason, and modeSecond means "other", which requires typed text.
     */
    private int reasonType = IntentConstants.Mode.modeUnset;
    /**
     * The id of the listed reason sent with the refund. It is -1 both before any choice and after
     * "other" is chosen.
     */
    private int reasonId = -1;

    /**
     * Launches this screen with only the order id. Everything else is loaded through the presenter
     * afterwards.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent();
        intent.putExtra(IntentConstants.orderIdKey, orderId);
        intent.setClass(context, RefundPartOrderActivity.class);
        context.startActivity(intent);
    }


    public RefundPartOrderActivity() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_part;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        // The title text is cleared and hidden, so the toolbar shows only the back_close icon as
        // its up button.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The presenter is attached here and detached in onDestroy. Every presenter call below
        // depends on this step having run.
        presenter = new OrderActionPresenter();
        presenter.attachView(this);

        //检查数据完整性
        orderId = getIntent().getIntExtra(IntentConstants.orderIdKey, -1);
        // -1 is the default for a missing extra, so it marks an intent started without an order
        // id.
        if (orderId == -1) {
            ToastUtil.showToast(getHostActivity(), getString(R.string.get_data_failed), 5);
            finish();
        }

        // The sheet is created empty. Its reason list is filled later by showRefundInfo.
        reasonDialog = new RefundReasonActivity(this);
        reasonDialog.setListener(new RefundReasonActivity.ReasonSelectListener() {
            @Override
            public void onReasonSelected(String reason, int id) {
                mReason.setText(reason);
                mOtherReasonLayout.setVisibility(View.GONE);
                reasonType = IntentConstants.Mode.modeFirst;
                reasonId = id;
            }

            @Override
            public void onOtherSelected() {
                // Clears any error from an earlier failed validation before the text box is shown
                // again.
                mReasonInputLayout.setError(null);
                mReason.setText(getString(R.string.other_reason));
                mOtherReasonLayout.setVisibility(View.VISIBLE);
                reasonType = IntentConstants.Mode.modeSecond;
                reasonId = -1;
            }
        });
    }

    @Override
    protected void initAfterCreate() {
        // Requests the refund details for this order. The result comes back through
        // showRefundInfo, or through showRefundInfoError when the request fails.
        presenter.getRefundDetail(orderId, 2);
    }


    /*
     * 接口回调
     * */

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showRefundInfo(RefundInfoOrder refundInfo) {
        this.refundInfo = refundInfo;

        menuAdapter = new RefundOrderMenuAdapter(refundInfo.getItems());
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean enabled = ((Item) adapter.getData().get(position)).isChecked();
                // Only rows whose view type is -1 toggle their checked flag. A click on any other
                // row type is ignored.
                if (adapter.getItemViewType(position) == -1) {
                    ((Item) adapter.getData().get(position)).setChecked(!enabled);
                    adapter.notifyItemChanged(position);
                }
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMenuList.setLayoutManager(layoutManager);
        mMenuList.addItemDecoration(dividerItemDecoration);
        mMenuList.setAdapter(menuAdapter);

        // Copies the server reasons and appends an "other" entry with id -1 as the last item,
        // because RefundReasonActivity treats the last position as "other". For example, 3
        // returned reasons give a list of 4, and a tap on position 3 calls onOtherSelected.
        List<RefundReason> reasons = new ArrayList<>();
        reasons.addAll(refundInfo.getReason());
        reasons.add(new RefundReason(-1, getString(R.string.other_reason)));
        reasonDialog.setReasons(reasons);

        // menuAdapter, which the submit click and validateInput read, exists from this point on.
        mReason.setEnabled(true);
        findViewById(R.id.submit).setEnabled(true);

        mUnable.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefundInfoError(String content) {
        // Skips the dialog when the screen is closing or the presenter was never created.
        if (isFinishing() || presenter == null) {
            return;
        }
        // Wraps the error text in a ContactInfo of type "answer" and passes -1 as the order id, so
        // the message is shown through the presenter's phone dialog.
        OrderDetail.ContactInfo info = new OrderDetail.ContactInfo();
        info.text = content;
        info.type = "answer";
        presenter.showCallPhoneDialog(info, -1);
    }

    @Override
    public void showRefundSuccess() {
        ToastUtil.showToast(getHostActivity(), getString(R.string.can_not_refund_order), 5);
        finish();
    }

    @Override
    public String getRefundReason() {
        if (reasonType == IntentConstants.Mode.modeSecond) {
            return mOtherReason.getText().toString().trim();
        } else {
            return mReason.getText().toString();
        }

    }

    @Override
    public void showRefundInfoMessage(String content) {
        if (isFinishing()) return;
        // The dialog cannot be cancelled, so the only way out is its positive button, which also
        // closes this screen.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 1);
        builder.setTitle(getString(R.string.notice));
        builder.setContent(content);
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        CommonDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show();
    }

    @OnClick({R.id.submit, R.id.user_call, R.id.customer_call, R.id.reason_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.reason_title:
                reasonDialog.show();
                break;
            case R.id.submit:
                if (validateInput()) {
                    // Sends the order id, the checked item ids from the adapter, the checkbox
                    // state and reasonId. When "other" is chosen, reasonId is -1.
                    presenter.refundPartOrder2(orderId, menuAdapter.getCheckedIds(), mUnable.isChecked(), reasonId);
                }
                break;
            case R.id.user_call:
                if (refundInfo != null && refundInfo.user_contact_info != null) {
                    // A user contact of type "answer" goes through callCustomer2. Any other type
                    // opens the phone dialog with that contact info.
                    if (TextUtils.equals(refundInfo.user_contact_info.type, "answer")) {
                        presenter.callCustomer2(orderId);
                    } else {
                        presenter.showCallPhoneDialog(refundInfo.user_contact_info, orderId);
                    }
                }
                break;
            case R.id.customer_call:
                ContactServiceActivity.startForContactType(this, orderId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the presenter.
        if (presenter != null)
            presenter.detachView();
    }

    /**
     * The checks run in order, and the first failure stops validation: no checked items, then no
     * reason chosen, then "other" with blank text. Only the last one marks the input field instead
     * of showing a toast.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(menuAdapter.getCheckedIds())) {
            ToastUtil.showToast(this, getString(R.string.refund_item_desc_tip), 3);
            return false;
        }

        if (reasonType == IntentConstants.Mode.modeUnset) {
            ToastUtil.showToast(this, getString(R.string.refund_reason_tip), 3);
            return false;
        }

        // Text made only of spaces counts as empty because it is trimmed first.
        if (reasonType == IntentConstants.Mode.modeSecond && TextUtils.isEmpty(mOtherReason.getText().toString().trim())) {
            mReasonInputLayout.setError(getString(R.string.toast_reason));
            return false;
        }
        return true;
    }
}
