/*
 * Generic single-choice list for setting dialogs, showing each item as text and marking the
 * selected row. An optional string resource turns an item into formatted text; otherwise the
 * item's string form is shown as is.
 */
package com.ralleria.printer.ui.me.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;

import java.util.List;

public class SettingDialogAdapter<T> extends BaseQuickAdapter<T, com.chad.library.adapter.base.BaseViewHolder> {

    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Zero means no format resource; any other value is used as a format string taking the item as
     * its one argument.
     */
    private int stringResId = 0;

    public SettingDialogAdapter(int layoutResId, @Nullable List<T> data, int stringResId) {
        super(layoutResId, data);
        this.stringResId = stringResId;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound so the old selection loses its mark and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, T distanceConfig) {
        TextView tv_text = baseViewHolder.getView(R.id.tv_text);
        // The selected state lets the row's selector styling show which item is chosen.
        tv_text.setSelected(baseViewHolder.getPosition() == selectedPosition);
        try {
            if (stringResId != 0) {
                // Example: for item 5 and a resource containing "%s", the row shows that text with
                // 5 in place of "%s".
                tv_text.setText(mContext.getResources().getString(stringResId,
                        String.valueOf(distanceConfig)));
            } else {
                tv_text.setText(String.valueOf(distanceConfig));
            }
        } catch (Exception e) {
            // A formatting failure is only logged; the row's text is not updated.
            e.printStackTrace();
        }
    }
}
