/*
 * Shows one of two lists of rate options, primary or secondary, as toggleable rows, and reports
 * the ids selected in whichever list is shown. addRates appends to both lists. switchToPrimary and
 * switchToSecondary flip primaryShown and refresh the view. getItemCount, onBindViewHolder and
 * getSelectedIds all read that flag to choose their list. Selection is stored on the RateInfo
 * objects, so each list keeps its choices across switches.
 */
package com.ralleria.printer.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.RateInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RateAdapter extends RecyclerView.Adapter<RateAdapter.RateViewHolder> {

    private LayoutInflater inflater;
    private List<RateInfo> primaryRates;
    private List<RateInfo> secondaryRates;

    /**
     * The adapter starts on the primary list.
     */
    private boolean primaryShown = true;

    public RateAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        primaryRates = new ArrayList<>();
        secondaryRates = new ArrayList<>();
    }

    /**
     * Returns the comma-separated ids of the selected entries in the shown list. For example,
     * selected ids 3 and 7 build "3,7,", and the final comma is cut to give "3,7". With nothing
     * selected, the result is an empty string.
     */
    public String getSelectedIds() {
        String ids = "";
        if (primaryShown) {
            for (RateInfo info : primaryRates) {
                if (info.isSelect()) {
                    ids = ids + String.valueOf(info.getId()) + ",";
                }
            }
        } else {
            for (RateInfo info : secondaryRates) {
                if (info.isSelect()) {
                    ids = ids + String.valueOf(info.getId()) + ",";
                }
            }
        }
        return ids.isEmpty() ? ids : ids.substring(0, ids.length() - 1);
    }

    /**
     * Adds nothing unless both lists are non-null. notifyDataSetChanged is not called here, so new
     * rows appear only on the next refresh.
     */
    public void addRates(List<RateInfo> primary, List<RateInfo> secondary) {
        if (primary == null || secondary == null) {
            return;
        }

        primaryRates.addAll(primary);
        secondaryRates.addAll(secondary);
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, final int position) {
        final RateInfo info;

        if (primaryShown) {
            info = primaryRates.get(position);
        } else {
            info = secondaryRates.get(position);
        }

        holder.mRate.setText(info.getName());
        // A selected rate has its text view disabled, and an unselected one has it enabled.
        if (info.isSelect()) {
            holder.mRate.setEnabled(false);
        } else {
            holder.mRate.setEnabled(true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener toggles selection on the list entry at the position captured at
                // bind time. It updates the row's enabled state directly, without a rebind.
                if (info.isSelect()) {
                    holder.mRate.setEnabled(true);
                    if (primaryShown) {
                        primaryRates.get(position).setSelect(false);
                    } else {
                        secondaryRates.get(position).setSelect(false);
                    }
                } else {
                    holder.mRate.setEnabled(false);
                    if (primaryShown) {
                        primaryRates.get(position).setSelect(true);
                    } else {
                        secondaryRates.get(position).setSelect(true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View intermediate = inflater.inflate(R.layout.order_item_rate, parent, false);
        RateViewHolder holder = new RateViewHolder(intermediate);

        return holder;
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is currently shown.
        List<RateInfo> infos = primaryShown ? primaryRates : secondaryRates;
        return infos.size();
    }

    /**
     * Does nothing if the secondary list is already shown. Otherwise the full refresh rebinds
     * every row from the other list.
     */
    public void switchToSecondary() {
        if (!primaryShown) {
            return;
        }
        primaryShown = false;
        notifyDataSetChanged();
    }

    /**
     * Mirror of switchToSecondary: returns early if the primary list is already shown.
     */
    public void switchToPrimary() {
        if (primaryShown) {
            return;
        }
        primaryShown = true;
        notifyDataSetChanged();
    }

    public class RateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rate)
        TextView mRate;

        public RateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
