/*
 * Shows a bottom sheet for reaching an order contact, laid out by the contact's type: "call_proxy"
 * shows a number the user may edit, "call" shows a number to dial, and "answer" only shows a
 * message with an acknowledge button. The constructor inflates the views and then draws them from
 * the contact and the mode field. Every later change, such as tapping the number or calling
 * updateContact, sets mode and calls refreshViews again. For "call_proxy", mode 0 hands the shown
 * number to the OnConfirmListener. In mode 1 the edited text is handed over through the image3
 * view. Once updateContact supplies a temporary number and switches to mode 2, confirm closes the
 * sheet and dials that number.
 */
package com.ralleria.printer.ui.order.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.utils.PhoneCallHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CallPhoneDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Held by reference, so the writes made by updateContact also change the caller's ContactInfo
     * object.
     */
    private OrderDetail.ContactInfo contact;

    // 0: show number, 1: edit number, 2: show temporary call number
    private int mode;
    /**
     * Used by show() to open the sheet fully expanded instead of at its peek height.
     */
    private BottomSheetBehavior behavior;

    private TextView titleText;
    private TextView callNumberText;
    private TextView expirationText;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout contactLayout;
    private EditText numberEdit;

    private OnConfirmListener listener;

    public CallPhoneDialog(@NonNull Context context, OrderDetail.ContactInfo contact) {
        super(context);
        this.contact = contact;
        initViews();
        refreshViews();
    }

    private void initViews() {
        mode = 0;
        setContentView(R.layout.dialog_call_phone_layout);
        // Looks up the material bottom sheet container so its default background can be made
        // transparent and the layout's own background shows.
        FrameLayout bottomSheet = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
        titleText = findViewById(R.id.text1);
        callNumberText = findViewById(R.id.call_number_text);
        expirationText = findViewById(R.id.expiration_text);
        confirmButton = findViewById(R.id.confirm_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        contactLayout = findViewById(R.id.input_layout);
        numberEdit = findViewById(R.id.call_number_edit);

        // Every click is routed to onClick, which dispatches on view id; the number text gets its
        // listener later, and only for the call_proxy type.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.image3).setOnClickListener(this);
    }

    private void refreshViews() {
        // With no contact nothing is drawn, so the views keep their layout defaults.
        if (contact == null) {
            return;
        }

        // Confirm is disabled while editing (mode 1); in that mode the edited number is submitted
        // through the image3 view instead.
        confirmButton.setEnabled(mode != 1);
        // A type that matches no case leaves every view untouched.
        switch (contact.type) {
            case "call_proxy":
                callNumberText.setOnClickListener(this);
                titleText.setText(contact.text);
                if (!TextUtils.isEmpty(contact.expiration)) {
                    expirationText.setText(getContext().getString(R.string.msg_expire_time, contact.expiration));
                    expirationText.setVisibility(View.VISIBLE);
                } else {
                    expirationText.setVisibility(View.GONE);
                }
                // The input row is visible only in edit mode.
                contactLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

                switch (mode) {
                    case 0:
                        cancelButton.setVisibility(View.GONE);
                        callNumberText.setVisibility(View.VISIBLE);
                        callNumberText.setText(contact.number);
                        break;
                    case 1:
                        callNumberText.setVisibility(View.GONE);
                        // Hides the expiration again, since the block above may have just shown
                        // it.
                        expirationText.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        // Editing starts from the current number, and focus is moved to the box so
                        // the user can type at once.
                        numberEdit.setText(contact.number);
                        numberEdit.requestFocus();
                        break;
                    case 2:
                        cancelButton.setVisibility(View.VISIBLE);
                        callNumberText.setVisibility(View.VISIBLE);
                        callNumberText.setText(contact.call_number);
                        // In mode 2 the title is rebuilt around the pre-filled number and replaces
                        // the contact.text set above.
                        titleText.setText(getContext().getString(R.string.msg_temp_call_number_title, contact.number));
                        break;
                }
                Drawable leftDrawable = getContext().getDrawable(R.drawable.icon_edit);
                // The edit icon sits at the start of confirm only in mode 1; other modes pass
                // null, so the icon is cleared when leaving edit mode.
                confirmButton.setCompoundDrawablesRelativeWithIntrinsicBounds(mode == 1 ? leftDrawable : null, null,
                        null, null);
                break;
            case "call":
                titleText.setText(contact.text);
                callNumberText.setText(contact.call_number);
                callNumberText.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                expirationText.setVisibility(View.GONE);
                contactLayout.setVisibility(View.GONE);
                // Clears any compound drawables on the number text for the plain call type.
                callNumberText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
            case "answer":
                titleText.setText(contact.text);
                callNumberText.setVisibility(View.GONE);
                expirationText.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                // The answer type relabels confirm as an acknowledgement, and confirm then only
                // closes the sheet.
                confirmButton.setText(getContext().getText(R.string.msg_dialog_i_am_know));
                contactLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites number, call_number and expiration on the shared contact, then switches to mode 2
     * so that confirm dials call_phone; it does nothing when contact is null.
     */
    public void updateContact(String prePhone, String call_phone, String expiration) {
        if (this.contact != null) {
            contact.expiration = expiration;
            contact.number = prePhone;
            contact.call_number = call_phone;
            mode = 2;
            refreshViews();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                switch (contact.type) {
                    case "call_proxy":
                        // Mode 2 means a temporary number is known, so the sheet closes first and
                        // then dials it. Modes 0 and 1 pass the stored number to the listener and
                        // leave the dialog open.
                        if (mode == 2) {
                            cancel();
                            PhoneCallHelper.callPhone(getContext(), contact.call_number);
                        } else {
                            if (listener != null) {
                                listener.onConfirm(contact.number);
                            }
                        }
                        break;
                    case "call":
                        cancel();
                        PhoneCallHelper.callPhone(getContext(), contact.call_number);
                        break;
                    case "answer":
                        cancel();
                        break;
                }
                break;
            case R.id.cancel_btn:
                cancel();
                break;
            case R.id.call_number_text:
                // Tapping the shown number enters edit mode; this listener is set only for
                // call_proxy.
                mode = 1;
                refreshViews();
                break;
            case R.id.image3:
                if (listener != null) {
                    // Passes whatever is in the edit box, possibly an empty string, and leaves the
                    // dialog open.
                    listener.onConfirm(numberEdit.getText().toString());
                }
                break;
        }
        // Every click is reported to the analytics helper after it is handled, whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        try {
            // Expands after super.show() so the whole layout is visible; any exception from
            // showing or expanding is printed and not rethrown.
            super.show();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives either the stored number or the edited text; the dialog does not close itself after
     * the call.
     */
    public interface OnConfirmListener {
        void onConfirm(String number);
    }
}
