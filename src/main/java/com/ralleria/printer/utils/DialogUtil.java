/*
 * Builds the app's receipt-setting prompt, refund-type chooser and new-order prompt as
 * AlertDialogs and returns them to the caller. Static fields keep the current receipt-setting and
 * refund dialogs so that their own listeners can dismiss them and clear the field. A static list
 * of PrinterEntry records pairs order ids with the last time a prompt was built. This limits the
 * order prompt to once per five minutes for each matching entry.
 */
package com.ralleria.printer.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ralleria.printer.R;
import com.ralleria.printer.device.model.PrinterEntry;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.ui.order.RefundAllOrderActivity;
import com.ralleria.printer.ui.order.RefundPartOrderActivity;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    private static List<PrinterEntry> recordList = new ArrayList<>();
    private static AlertDialog billSettingDialog;
    private static AlertDialog orderDetailDialog;
    private static AlertDialog refundChoiceDialog;

    public static AlertDialog showBillSettingDialog(@NonNull final Activity activity) {
        // Returns null while a receipt-setting dialog is still tracked, so only one exists at a
        // time. Both listeners clear the field, and that is the only way to build it again,
        // because the dialog cannot be cancelled.
        if (billSettingDialog != null) return null;

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity, 0);
        builder.setTitle(activity.getString(R.string.dialog_receipt_title));
        builder.setPositiveText(activity.getString(R.string.continue_text));
        builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                if (billSettingDialog != null) {
                    billSettingDialog.dismiss();
                    billSettingDialog = null;
                }
            }
        });
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                // Navigation happens only if the tracked dialog was still set, so a repeated
                // action cannot open the settings page twice.
                if (billSettingDialog != null) {
                    billSettingDialog.dismiss();
                    billSettingDialog = null;
                    PageRouter.startSimpleBack(activity, SimpleBackPage.BILL_SETTING);
                }
            }
        });

        billSettingDialog = builder.build();
        billSettingDialog.setCancelable(false);

        return billSettingDialog;
    }

    /**
     * isOpenRefund 是否开启了部分退款功能
     */
    public static AlertDialog showRefundDialog(@NonNull final Activity activity,
                                               boolean isOpenRefund,
                                               final int orderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.layout_dialog_refund_order, null);
        // The part-refund row is made visible only when partial refund is on; otherwise it keeps
        // the visibility set in the layout.
        if (isOpenRefund) view.findViewById(R.id.ll_refund_part_order).setVisibility(View.VISIBLE);

        view.findViewById(R.id.ll_refund_part_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap after the dialog was cleared does nothing, so one choice launches only one
                // screen.
                if (refundChoiceDialog == null) return;
                refundChoiceDialog.dismiss();
                refundChoiceDialog = null;
                RefundPartOrderActivity.start(activity, orderId);
            }
        });

        view.findViewById(R.id.ll_refund_all_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundChoiceDialog == null) return;
                refundChoiceDialog.dismiss();
                refundChoiceDialog = null;
                RefundAllOrderActivity.launch(activity, orderId);
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        // Each call replaces the tracked refund dialog, and both rows check the latest one.
        refundChoiceDialog = builder.create();
        return refundChoiceDialog;
    }

    public static AlertDialog showOrderDialog(@NonNull final Activity activity,
                                              String msg,
                                              final int orderId) {

        PrinterEntry printerEntry = new PrinterEntry(orderId,
                DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        // The lookup relies on PrinterEntry equality, and the new entry's name holds the current
        // timestamp.
        int index = recordList.indexOf(printerEntry);

        if (index == -1) {
            recordList.add(printerEntry);
        } else {
            // With a stored time of 10:00:00 and a current time of 10:06:00 the gap is 360
            // seconds, so the entry's time is refreshed and the prompt is built. At 10:03:00 the
            // gap is 180 seconds and the method returns null.
            long differ_seconds = DateUtil.diffSeconds(recordList.get(index).name,
                    printerEntry.name);
            if (differ_seconds > 300) {//超过5分钟弹窗
                recordList.get(index).setName(printerEntry.name);
            } else {
                return null;
            }
        }

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity, 0);
        builder.setTitle(msg);
        builder.setNegativeText(activity.getString(R.string.cancel_text));
        builder.setPositiveText(activity.getString(R.string.order_detail_gotoorder_str));
        builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                OrderDetailActivity.start(activity, orderId);
            }
        });

        orderDetailDialog = builder.build();
        orderDetailDialog.setCancelable(false);

        return orderDetailDialog;
    }

}
