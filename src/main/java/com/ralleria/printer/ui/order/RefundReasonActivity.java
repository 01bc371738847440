/*
 * Shows a bottom sheet that lists refund reasons and reports the user's choice to a
 * ReasonSelectListener. The caller sets the listener and passes in the reason list, whose last
 * entry is treated as "other". A tap on any row calls the matching listener method and closes the
 * sheet. The list view and adapter are built on the first setReasons call and reused after that.
 */
package com.ralleria.printer.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.RefundReason;
import com.ralleria.printer.ui.order.adapter.RefundReasonAdapter;
import com.ralleria.printer.utils.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * @usage 部分退款时退款原因选择对话框
 */
public class RefundReasonActivity extends BottomSheetDialog {

    /**
     * Receives a listed reason's text and id, or a signal that the last "other" row was tapped.
     */
    public interface ReasonSelectListener {
        void onReasonSelected(String reason, int id);
        void onOtherSelected();
    }

    RefundReasonAdapter adapter;
    List<RefundReason> reasons;

    RecyclerView listView;

    ReasonSelectListener listener;

    public RefundReasonActivity(@NonNull Context context) {
        // Theme id 0 makes the dialog use its default theme.
        this(context, 0);
    }

    public RefundReasonActivity(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected int getLayoutId() {
        return R.layout.dialog_refund_reason;
    }

    private void initView() {
        setContentView(getLayoutId());
        // Makes the sheet container transparent so the background of the inflated layout shows on
        // its own. The null check skips this step if the container is not found.
        View bottomSheet = getDelegate().findViewById(androidx.navigation.ui.R.id.design_bottom_sheet);
        if (bottomSheet != null){
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
        listView = findViewById(R.id.listView);
        setCancelable(true);
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current list and refreshes it at once. The caller must put the "other" entry
     * last.
     */
    public void setReasons(List<RefundReason> reasons) {
        this.reasons = reasons;
        refreshList();
    }

    private void refreshList() {
        // The adapter, click handler and divider are created only once, so repeated setReasons
        // calls do not stack extra dividers.
        if (adapter == null) {
            adapter = new RefundReasonAdapter(R.layout.item_refund_reason);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // With no listener set, a tap does nothing and the sheet stays open.
                    if (listener == null) return;
                    // The last position always means "other", whatever that entry holds. A list
                    // with 4 entries therefore reports position 3 through onOtherSelected.
                    if (position == adapter.getData().size() - 1) {
                        listener.onOtherSelected();
                    } else {
                        try {
                            RefundReason reason = (RefundReason) adapter.getData().get(position);
                            listener.onReasonSelected(reason.reason, reason.id);
                        } catch (Exception e) {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.get_data_failed), 5);
                        }
                    }
                    dismiss();
                }
            });
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            listView.setLayoutManager(layoutManager);
            listView.addItemDecoration(dividerItemDecoration);
            listView.setAdapter(adapter);
        }
        // The adapter shows whatever list was last passed in.
        adapter.setNewData(reasons);
    }
}
