/*
 * Renders a category list where one row is marked as selected, with a visible indicator and a
 * white background, while the other rows get a hidden indicator and a grey-toned background. Taps
 * go to a CateSelectListener with the row position and category id. The adapter never changes
 * selectedPosition itself, so the caller must call setSelectedPosition and refresh the rows for
 * the highlight to move.
 */
package com.ralleria.printer.ui.food.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.menu.Cate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CateAdapter extends BaseQuickAdapter<Cate, CateAdapter.CateViewHolder> {

    /**
     * Starts at -1, so no row is marked until the caller sets a position.
     */
    public int selectedPosition = -1;
    private Context context;
    private CateSelectListener listener;
    public CateAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(CateViewHolder helper, final Cate item) {
        // The position is read once at bind time and captured by the click listener below, so a
        // tap reports the position the row had when it was last bound.
        final int position = helper.getAdapterPosition();
        if (selectedPosition == helper.getAdapterPosition()){
            helper.getView(R.id.indicator).setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.rly_root, ContextCompat.getColor(context, R.color.white));
        }else {
            helper.getView(R.id.indicator).setVisibility(View.INVISIBLE);
            helper.setBackgroundColor(R.id.rly_root, ContextCompat.getColor(context, R.color.color_F4F4F0));
        }
        helper.setText(R.id.cate_name, item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the row that is already selected sends nothing; the analytics tracking
                // call below runs for every tap either way.
                if (listener != null && selectedPosition != position) {
                    listener.onCateSelected(position, item.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public interface CateSelectListener{
        public void onCateSelected(int position, int cid);
    }

    public void setListener(CateSelectListener listener){
        this.listener = listener;
    }

    public class CateViewHolder extends BaseViewHolder{

        public CateViewHolder(View view) {
            super(view);
        }
    }
}
