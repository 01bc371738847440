package com.ralleria.printer.ui.me.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.me.ReadyTimeConfig;

import java.util.List;

/**
 * Lists ready-time options, showing each as a formatted average time. It marks the one the item
 * flags as current and the one flagged as recommended, and highlights the row at selectedPosition.
 */
public class ReadyTimeAdapter extends BaseQuickAdapter<ReadyTimeConfig, BaseViewHolder> {

    /**
     * NO_POSITION means nothing is chosen yet; getSelectedReadyTime then returns an empty string.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ReadyTimeAdapter(int layoutResId, @Nullable List<ReadyTimeConfig> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReadyTimeConfig item) {
        helper.setText(R.id.tv_time, String.format(mContext.getString(R.string.avg_ready_time), item.getReady_time()));
        // setGone shows each marker only when the item's flag is true and removes it from layout
        // otherwise.
        helper.setGone(R.id.iv_current, item.isIs_selected());
        helper.setGone(R.id.tv_recommend, item.isIs_recommend());
        helper.setGone(R.id.bg_indicator, selectedPosition == helper.getAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedReadyTime() {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            // The position must still be a valid index into the data list when this is called.
            return getItem(selectedPosition).getReady_time();
        } else {
            return "";
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the position; the adapter must be refreshed by the caller for the highlight
        // to move.
        this.selectedPosition = selectedPosition;
    }
}
