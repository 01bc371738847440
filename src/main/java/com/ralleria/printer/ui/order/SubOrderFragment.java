/*
 * Runs a delivery-only order form whose data moves through DeliveryPresenter in both directions.
 * The fragment sends user actions to the presenter: loading an order, picking an address and
 * submitting. The presenter answers through the AddressView callbacks and reads the form back
 * through the getters when it submits. The fragment shares three pieces of state with those
 * callbacks: selectedAddress, requestedOrderNumber and loadedOrderNumber. createSubscription must
 * have run before any button can work, because every click handler calls presenter.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.config.GoogleAddress;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.AddressView;
import com.ralleria.printer.ui.order.presenter.DeliveryPresenter;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.PageRouter;
import com.ralleria.printer.utils.ToastUtil;

/**
 * Page SUB_ORDER: a delivery-only order. The merchant enters the customer's phone, picks the
 * address in the address search (its delivery fee is then fetched), adds unit number and postcode
 * and submits. Started with subOrderAgainKey = true ("again order") it first loads an earlier
 * order by its number, fills the form from it, and sends that order number with the submission.
 */
public class SubOrderFragment extends BaseFragment implements AddressView {

    /**
     * Marks the address search result, so onActivityResult can ignore results started by anything
     * else.
     */
    private static final int REQUEST_ADDRESS = IntentConstants.requestCodeFirst;

    private DeliveryPresenter presenter;

    private View orderNumberRow;
    private EditText orderNumberInput;
    private EditText phoneInput;
    private TextView addressText;
    private EditText unitInput;
    private EditText postcodeInput;
    private TextView deliveryFeeText;

    /**
     * Read once in initViews from the fragment arguments and never changed, not even by
     * clearAddress; isAgainOrder reports it to the presenter.
     */
    private boolean againMode;
    /**
     * Only updateAddress and showContinueOrder set this. It is null before an address is chosen
     * and again after clearAddress.
     */
    private GoogleAddress selectedAddress;
    /** The order number asked for by the last load, and the one whose data fills the form. */
    private String requestedOrderNumber = "";
    /**
     * Copied from requestedOrderNumber only once showContinueOrder has filled the form. A number
     * that was typed but never loaded is therefore never submitted, and getOrderNumber returns ""
     * until a load succeeds.
     */
    private String loadedOrderNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_order;
    }

    @Override
    protected void initViews() {
        View root = getView();
        orderNumberRow = root.findViewById(R.id.ll_order_number);
        orderNumberInput = root.findViewById(R.id.et_order_number);
        phoneInput = root.findViewById(R.id.et_phone);
        addressText = root.findViewById(R.id.tv_address);
        unitInput = root.findViewById(R.id.et_unit_no);
        postcodeInput = root.findViewById(R.id.et_postcode);
        deliveryFeeText = root.findViewById(R.id.tv_delivery_fee);

        // With no arguments or no subOrderAgainKey, againMode is false and the order number row
        // stays hidden.
        againMode = getArguments() != null && getArguments().getBoolean(IntentConstants.subOrderAgainKey, false);
        orderNumberRow.setVisibility(againMode ? View.VISIBLE : View.GONE);

        root.findViewById(R.id.btn_load_order).setOnClickListener(v -> loadOrder());
        addressText.setOnClickListener(v -> PageRouter.startSimpleBackForFragmentResult(
                SubOrderFragment.this, REQUEST_ADDRESS, SimpleBackPage.SEARCH_ADDRESS, null));
        // Submission only delegates: the presenter pulls phone, address, postcode, unit and order
        // number through the getters below.
        root.findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.submitOrder());
        // Starts the fee line at "-" until an address has been priced.
        showDeliveryFee(null);
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new DeliveryPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initData() {
    }

    /**
     * Reads the typed order number, checks that it is a whole number and asks the presenter to
     * load that order.
     */
    private void loadOrder() {
        String number = orderNumberInput.getText().toString().trim();
        int id;
        try {
            // "00123" loads order 123, while requestedOrderNumber keeps the text "00123". Blank
            // text, non-digits such as "12a" and values past the int range all throw, show the tip
            // and leave the state unchanged.
            id = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            ToastUtil.showToast(getActivity(), getString(R.string.sub_order_number_tip), 5);
            return;
        }
        // Recorded before the request so that showContinueOrder can commit it. A second load sent
        // before the first one answers overwrites it.
        requestedOrderNumber = number;
        presenter.loadContinueOrder(id);
    }

    /**
     * The address search (SearchAddressFragment) hands back the chosen address; its delivery fee
     * is fetched before it shows in the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled search, a result without data and results for other request codes.
        if (requestCode != REQUEST_ADDRESS || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picked address does not go into the form yet; the presenter fetches its fee and then
        // calls updateAddress. A missing extra is ignored.
        GoogleAddress address = (GoogleAddress) data.getSerializableExtra(IntentConstants.dateAddressKey);
        if (address != null) {
            presenter.loadDeliveryFee(address);
        }
    }

    private void showDeliveryFee(@Nullable Float fee) {
        // Takes a boxed Float so that null can stand for "no fee known", which shows "-"; a real
        // fee is joined to the app's currency symbol.
        String amount = fee == null ? "-" : CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, fee);
        deliveryFeeText.setText(getString(R.string.sub_order_delivery_fee, amount));
    }

    @Override
    public void updateAddress(String text, float deliveryFee, GoogleAddress address) {
        selectedAddress = address;
        addressText.setText(text);
        showDeliveryFee(deliveryFee);
    }

    @Override
    public void showContinueOrder(String text, float deliveryFee, String location, String phone, String remark, GoogleAddress address) {
        selectedAddress = address;
        addressText.setText(text);
        showDeliveryFee(deliveryFee);
        phoneInput.setText(phone);
        // The earlier order's remark fills the unit field, which getAddressDetail later returns.
        unitInput.setText(remark);
        // Only now does the requested number become the one sent with the submission.
        loadedOrderNumber = requestedOrderNumber;
    }

    @Override
    public void restoreOrderNumber(String text) {
        // "-1" means no earlier order was loaded.
        orderNumberInput.setText("-1".equals(text) ? "" : text);
    }

    @Override
    public boolean isAgainOrder() {
        return againMode;
    }

    @Override
    public String getOrderNumber() {
        return loadedOrderNumber;
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    @Override
    public GoogleAddress getSelectedAddress() {
        return selectedAddress;
    }

    @Override
    public String getPostcode() {
        return postcodeInput.getText().toString().trim();
    }

    @Override
    public String getAddressDetail() {
        // Returns the unit field's text, so the unit number travels as the address detail.
        return unitInput.getText().toString().trim();
    }

    @Override
    public void clearAddress() {
        // Runs after a submission: it shows the success toast and empties every field and both
        // order numbers, so the next order is not tied to the old one; againMode is kept.
        ToastUtil.showToast(getActivity(), getString(R.string.sub_order_submitted), 5);
        selectedAddress = null;
        requestedOrderNumber = "";
        loadedOrderNumber = "";
        orderNumberInput.setText("");
        phoneInput.setText("");
        addressText.setText("");
        unitInput.setText("");
        postcodeInput.setText("");
        showDeliveryFee(null);
    }
}
