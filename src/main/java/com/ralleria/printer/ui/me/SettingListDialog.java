/*
 * Shows a bottom sheet with a title, a subtitle and a single-choice list of items of any type,
 * created through the nested Builder. The constructor inflates the layout and, only when the sheet
 * container is found, binds the views and fills the list; otherwise the adapter stays null and
 * later item calls leave the list alone. A tap marks that row as selected in the adapter and
 * passes its item to the listener given to setListener.
 */
package com.ralleria.printer.ui.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.navigation.ui.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.ui.me.adapter.SettingDialogAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class SettingListDialog<T> extends BottomSheetDialog implements BaseQuickAdapter.OnItemClickListener {
    private TextView titleView;
    private TextView subtitleView;
    private String title;
    private String subtitle;
    private RecyclerView recyclerView;
    private SettingDialogAdapter<T> adapter;
    private List<T> items;
    private int selectedIndex;
    private OnItemSelectListener<T> listener;

    public SettingListDialog(@NonNull Context context, String title, String subtitle, List<T> items, int selectedIndex) {
        super(context);
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.selectedIndex = selectedIndex;
        // setContentView places the layout inside the Material sheet container, which is why
        // design_bottom_sheet can be found right after.
        setContentView(com.ralleria.printer.R.layout.dailog_setting_list);
        View view = findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // Clearing the container's background lets the layout's own background show as the
            // sheet.
            view.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            bindViews();
            setupList();
        }
    }

    private void bindViews() {
        titleView = findViewById(com.ralleria.printer.R.id.tv_title);
        subtitleView = findViewById(com.ralleria.printer.R.id.tv_sub_title);
        recyclerView = findViewById(com.ralleria.printer.R.id.recycler_view);

    }

    private void setupList() {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // A null or empty list leaves the adapter null and the RecyclerView empty; setItems cannot
        // fill it later in that case.
        if (items != null && items.size() > 0) {
            adapter = new SettingDialogAdapter<>(com.ralleria.printer.R.layout.cell_time_delay, items, 0);
            // The starting selection comes from the constructor, which is 0 when the Builder was
            // not told otherwise.
            adapter.setSelectedPosition(selectedIndex);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(getContext(), com.ralleria.printer.R.drawable.vertical_deviver_line_drawable));
            recyclerView.addItemDecoration(decoration);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setNewData(items);
            adapter.setOnItemClickListener(this);
        }
    }

    public void setListener(OnItemSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Matches by toString text, not by equals, and does not stop at the first hit, so with two
     * equal texts the later index ends up selected.
     */
    public void selectItem(T item) {
        if (items != null && items.size() > 0 && adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).toString(), item.toString())) {
                    adapter.setSelectedPosition(i);
                }
            }
        }
    }

    /**
     * When setupList built no adapter, only the list is stored and nothing new is shown.
     */
    public void setItems(List<T> items) {
        this.items = items;
        if (adapter != null) {
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemSelectListener<T> {
        void onSelect(T item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedPosition(position);
        // The listener is called without a null check, so setListener must be called before the
        // user can tap a row.
        this.listener.onSelect((T) this.adapter.getData().get(position));
    }

    public static class Builder<T> {
        private String title;
        private String subtitle;
        private List<T> items;
        /**
         * Defaults to the first row when setSelectedIndex is never called.
         */
        private int selectedIndex = 0;
        private Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingListDialog<T> build() {
            return new SettingListDialog<>(context, title, subtitle, items, selectedIndex);
        }

        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public Builder<T> setSelectedIndex(int selected) {
            this.selectedIndex = selected;
            return this;
        }

        public Builder<T> setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }

    @Override
    public void show() {
        try {
            // Any exception from showing is printed and swallowed, so the caller carries on with
            // no dialog on screen.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
