/*
 * Shows a one-button bottom sheet tip whose title, message and button label are stored by chained
 * setters and copied into the views only when show() runs. Both the button and the image1 view
 * just cancel the sheet and report the click to the analytics helper.
 */
package com.ralleria.printer.ui.order.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralleria.printer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ReceivingOrderTipDialog extends BottomSheetDialog {

    private BottomSheetBehavior behavior;
    private String title;
    private String message;
    private String buttonText;
    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;

    public ReceivingOrderTipDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_receiving_order_tip_layout);
        FrameLayout bottomSheet = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        // Clears the container background so the layout's own background shows.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
        titleView = findViewById(R.id.text1);
        messageView = findViewById(R.id.text2);
        buttonView = findViewById(R.id.text3);
        // The button only acknowledges the tip.
        buttonView.setOnClickListener(view -> {
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // image1 closes the sheet the same way as the button.
        findViewById(R.id.image1).setOnClickListener(view -> {
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Runs from show(), so a setter called while the sheet is already open takes effect only on
     * the next show().
     */
    private void bindData() {
        titleView.setText(title);
        messageView.setText(message);
        buttonView.setText(buttonText);
    }

    /**
     * Each setter only stores its value and returns this for chaining; the views are not touched
     * until bindData.
     */
    public ReceivingOrderTipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ReceivingOrderTipDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public ReceivingOrderTipDialog setTitleText(String titleText) {
        this.title = titleText;
        return this;
    }

    @Override
    public void show() {
        try {
            // Binds first so the texts are in place before the sheet appears, then expands it; any
            // exception is printed and not rethrown.
            bindData();
            super.show();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
