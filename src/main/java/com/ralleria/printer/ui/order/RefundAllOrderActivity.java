/*
 * Cancels a single order with a chosen refund reason. It is opened with an order id and asks the
 * presenter for refund details. showRefundInfo then loads the reason picker with the server's
 * reasons plus an "other" entry, and enables the reason field and submit button. Picking a reason
 * records reasonType and reasonId. Submit validates them and sends the cancel request; success
 * posts an event, shows a toast and closes. Error messages become contact dialogs. The ask-staff
 * and contact-service buttons reach people either through the presenter or through the contact
 * screen.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.sdk.model.order.RefundInfoOrder;
import com.ralleria.printer.sdk.model.order.RefundReason;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.contract.RefundInfoView;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.order.presenter.OrderActionPresenter;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.ArrayList;
import java.util.List;

public class RefundAllOrderActivity extends BaseActivity implements RefundInfoView {

    /**
     * Built in initData with this activity; it receives its reasons in showRefundInfo and opens
     * when the reason field is tapped.
     */
    private RefundReasonActivity reasonPicker;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reason)
    TextView mReason;
    @BindView(R.id.other_reason_layout)
    RelativeLayout mOtherReasonLayout;
    @BindView(R.id.reason_tip)
    TextInputLayout mReasonInputLayout;
    @BindView(R.id.otherReason)
    TextInputEditText mOtherReason;
    /**
     * -1 marks a missing order id, the same default used when reading the intent extra.
     */
    private int orderId = -1;
    OrderActionPresenter presenter;
    /**
     * reasonType tracks which reason path is chosen; reasonId is meaningful only for the first
     * mode and stays -1 otherwise.
     */
    private int reasonType = IntentConstants.Mode.modeUnset;
    private int reasonId = -1;
    /**
     * Set by showRefundInfo and null until then; the ask-staff button does nothing while it is
     * null.
     */
    RefundInfoOrder refundInfo;
    /**
     * An unset reason shows a toast; the "other" path also needs non-blank typed text, so "   "
     * trims to empty and shows an error on the input layout; a reason picked from the list always
     * passes.
     */
    private boolean isReasonValid() {
        if (reasonType == IntentConstants.Mode.modeUnset) {
            ToastUtil.showToast(this, getString(R.string.please_select_a_refund_reason), 3);
            return false;
        }
        if (reasonType == IntentConstants.Mode.modeSecond) {
            String another = mOtherReason.getText().toString().trim();
            if (TextUtils.isEmpty(another)) {
                mReasonInputLayout.setError(getString(R.string.reason_tip));
                return false;
            }
        }
        return true;
    }

    /**
     * Starts this screen with the order id that initData reads back under the same key.
     */
    public static void launch(Context c, int orderId) {
        Intent intent = new Intent();
        intent.putExtra(IntentConstants.orderIdKey, orderId);
        intent.setClass(c, RefundAllOrderActivity.class);
        c.startActivity(intent);
    }

    @Override
    public void showRefundSuccess() {
        // The order was cancelled outright, so other screens are
        // notified through the event bus before this one closes.
        EventBus.getInstance().post(new EventBus.IntArrayEvent(2));
        Activity ctx = getHostActivity();
        ToastUtil.showToast(this, getString(R.string.order_cancel_success), 5);
        ctx = getHostActivity();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_all_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initAfterCreate() {
        // Runs after initData, which sets up presenter and orderId; with orderId -1 the activity
        // is already finishing and nothing is requested.
        if (orderId == -1) return;
        // The presenter answers with showRefundInfo, or with showRefundInfoError or
        // showRefundInfoMessage.
        presenter.getRefundDetail(orderId, 1);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mReasonInputLayout.setHintTextAppearance(R.style.FilterTextAppearance);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        //noinspection ConstantConditions
        setSupportActionBar(toolbar);
        // After setSupportActionBar the action bar is backed by the toolbar, so it shows the
        // custom back arrow and hides the title.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        presenter = new OrderActionPresenter();
        presenter.attachView(this);
        // A missing extra yields -1, which the check below treats as invalid.
        orderId = getIntent().getIntExtra(IntentConstants.orderIdKey, -1);
        // A missing order id toasts and finishes; initAfterCreate then requests nothing.
        if (orderId == -1) {
            Activity act = getHostActivity();
            ToastUtil.showToast(this, getString(R.string.illegal_order_id), 5);
            finish();
        }
        reasonPicker = new RefundReasonActivity(this);
        // A listed reason hides the free-text box and keeps its id; "other" shows the box and
        // resets the id to -1, so switching back and forth leaves only the latest choice in
        // effect.
        reasonPicker.setListener(new RefundReasonActivity.ReasonSelectListener() {
            @Override
            public void onReasonSelected(String reason, int id) {
                mReason.setText(reason);
                mOtherReasonLayout.setVisibility(View.GONE);
                reasonType = IntentConstants.Mode.modeFirst;
                reasonId = id;
            }

            @Override
            public void onOtherSelected() {
                // Clears an error left by an earlier failed submit so the box reopens without it.
                mReasonInputLayout.setError(null);
                mReason.setText(getString(R.string.other_reason));
                mOtherReasonLayout.setVisibility(View.VISIBLE);
                reasonType = IntentConstants.Mode.modeSecond;
                reasonId = -1;
            }
        });
    }

    @Override
    public void showRefundInfo(RefundInfoOrder refundInfoOrder) {
        // A null result changes nothing, so the reason list and enabled states stay as they were.
        if (refundInfoOrder == null)
            return;
        refundInfo = refundInfoOrder;
        // Copying into a new list lets "other" be appended without changing the server's list; for
        // example, three server reasons give the picker four entries, with "other" last.
        List<RefundReason> reasons = new ArrayList<>();
        reasons.addAll(refundInfoOrder.getReason());
        reasons.add(new RefundReason(-1, getString(R.string.other_reason)));
        reasonPicker.setReasons(reasons);
        // The reason field and submit only become usable once reasons exist to choose from.
        mReason.setEnabled(true);
        findViewById(R.id.submit).setEnabled(true);
    }

    @Override
    public void showRefundInfoError(String message) {
        // Skipped while closing or before the presenter exists, since the dialog needs both.
        if (isFinishing() || presenter == null) {
            return;
        }
        // The message is wrapped as an "answer" contact entry and shown with -1 as the order id.
        OrderDetail.ContactInfo info = new OrderDetail.ContactInfo();
        info.text = message;
        info.type = "answer";
        presenter.showCallPhoneDialog(info, -1);
    }

    @Override
    public String getRefundReason() {
        // For "other" the typed text is trimmed; otherwise the label currently shown in the reason
        // field is returned.
        if (reasonType == IntentConstants.Mode.modeSecond)
            return mOtherReason.getText().toString().trim();
        else
            return mReason.getText().toString();
    }

    @Override
    public void showRefundInfoMessage(String message) {
        if (isFinishing())
            return;
        Activity ctx = getHostActivity();
        // The dialog cannot be cancelled, so its positive button is the way out, and it closes
        // both the dialog and this screen.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(ctx, 1);
        builder.setTitle(getString(R.string.cancel_order_title));
        builder.setContent(message);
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

    @OnClick({R.id.reason, R.id.submit, R.id.askStaff, R.id.contactService})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit: {
                // An invalid reason leaves the screen unchanged, with feedback coming from
                // isReasonValid.
                if (isReasonValid()) {
                    // The id of the picked reason is sent, or -1 for "other".
                    presenter.cancelOrder2(orderId, reasonId);
                }
            }
            break;
            case R.id.reason:
                reasonPicker.show();
                break;
            case R.id.askStaff: {
                // Nothing happens before refund details load. An "answer" contact goes through
                // callCustomer2; any other type opens the phone dialog with that contact entry.
                if (refundInfo != null && refundInfo.user_contact_info != null) {
                    if (TextUtils.equals(refundInfo.user_contact_info.type, "answer")) {
                        presenter.callCustomer2(orderId);
                    } else {
                        presenter.showCallPhoneDialog(refundInfo.user_contact_info, orderId);
                    }
                }
            }
            break;
            case R.id.contactService: {
                // Opens the contact screen for this order id.
                ContactServiceActivity.startForContactType(this, orderId);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when initData never ran, hence the check before detaching.
        if (presenter != null)
            presenter.detachView();
    }
}
