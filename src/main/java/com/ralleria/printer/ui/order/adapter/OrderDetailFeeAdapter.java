/*
 * Binds a two-level fee breakdown into a list. Type-0 rows are fee entries with a name and a
 * value, and type-1 rows are their sub-lines. Type 2 has a registered layout, but convert leaves
 * it unbound. A fee row with non-empty tips text shows an info icon on its name, and tapping it
 * opens one shared bottom sheet through showTipsDialog. A fee row with a non-empty sub list shows
 * a down arrow on its value, and tapping it calls the base adapter's expand or collapse at the
 * row's current position, which inserts or removes the sub rows. Name and value colors come from
 * the entry's color strings, falling back to gray6 when a string is empty.
 */
package com.ralleria.printer.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderOptionFee;
import com.ralleria.printer.utils.ColorUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.widget.CommonBottomSheetDialog;

import java.util.List;

public class OrderDetailFeeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Created on the first showTipsDialog call and reused afterwards, so this adapter holds at
     * most one tips sheet.
     */
    private CommonBottomSheetDialog tipsDialog;

    public OrderDetailFeeAdapter(List<MultiItemEntity> data) {
        super(data);
        // These view type numbers must match what the entities return from getItemType, because
        // convert switches on the same numbers.
        addItemType(0, R.layout.item_column_1);
        addItemType(1, R.layout.item_column_2);
        addItemType(2, R.layout.item_column_3);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                // The cast assumes every type-0 entity is an OrderOptionFee; any other type-0 class
                // throws ClassCastException here.
                OrderOptionFee option = (OrderOptionFee) item;
                TextView column1 = helper.getView(R.id.items1);
                TextView column2 = helper.getView(R.id.items2);
                column1.setText(option.name);
                column2.setText(option.value);
                // Rows are recycled, so each bind runs one of these branches; the empty-tips
                // branch clears any icon and listener left by a previous row.
                if (TextUtils.isEmpty(option.tips)) {
                    column1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    column1.setOnClickListener(null);
                } else {
                    column1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_tips_info), null);
                    column1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            showTipsDialog(option.name, option.tips);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                // The value view's selected state is taken from the entry's expanded flag at bind
                // time.
                column2.setSelected(option.isExpanded());
                if (option.sub != null && option.sub.size() > 0) {
                    column2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_down_1), null);
                    column2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (option.isExpanded()) {
                                // getLayoutPosition is read when the click happens, not at bind
                                // time, so the toggle targets the row's current position even
                                // after rows above it were expanded or collapsed.
                                collapse(helper.getLayoutPosition(), true);
                                column2.setSelected(true);
                            } else {
                                expand(helper.getLayoutPosition(), true);
                                column2.setSelected(false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    column2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    column2.setOnClickListener(null);
                }

                // A null or empty color string keeps the default gray6; otherwise ColorUtil parses
                // the string.
                if (TextUtils.isEmpty(option.name_color)) {
                    column1.setTextColor(mContext.getResources().getColor(R.color.gray6));
                } else {
                    column1.setTextColor(ColorUtil.parseColor(option.name_color));
                }

                if (TextUtils.isEmpty(option.value_color)) {
                    column2.setTextColor(mContext.getResources().getColor(R.color.gray6));
                } else {
                    column2.setTextColor(ColorUtil.parseColor(option.value_color));
                }
                break;
            }
            case 1: {
                // The cast assumes every type-1 entity is an OrderOptionFee.Sub.
                OrderOptionFee.Sub sub = (OrderOptionFee.Sub) item;
                TextView column1 = helper.getView(R.id.items1);
                column1.setText(sub.name);

                TextView column2 = helper.getView(R.id.items2);
                column2.setText(sub.value);
                break;
            }
            // Type 2 and any other type get no binding here, so those rows show only what their
            // layout defines.
            default:
                break;
        }
    }

    /**
     * Keeps a single dialog and reuses it by updating its title and message. The confirm string is
     * the sheet's only button.
     */
    public void showTipsDialog(String title, String msg) {
        // On the first call the builder receives the title and message. Later calls overwrite the
        // existing sheet's title and message before it is shown again.
        if (tipsDialog == null) {
            CommonBottomSheetDialog.BottomSheetBuilder builder = new CommonBottomSheetDialog.BottomSheetBuilder<>(mContext);
            String str = mContext.getResources().getString(R.string.confirm);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveText(str);
            tipsDialog = builder.build();
            tipsDialog.setDismissWithAnimation(true);
            tipsDialog.show();
        } else {
            tipsDialog.updateTitle(title);
            tipsDialog.updateMessage(msg);
        }
        tipsDialog.show();
    }
}
