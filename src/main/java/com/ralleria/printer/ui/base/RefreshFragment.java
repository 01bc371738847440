package com.ralleria.printer.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Adds a title and pull-to-refresh to BaseFragment: initViews fills the title from getTitleText
 * when a title view exists, wires a refresh header and listener, then calls initRefreshData.
 */
public abstract class RefreshFragment extends BaseFragment implements RefreshView {
    TextView titleView;
    private SmartRefreshLayout refreshLayout;

    public abstract String getTitleText();

    protected abstract void initRefreshData();

    @Override
    protected void initViews() {
        // Looked up in the fragment's inflated view, which exists here because BaseFragment calls
        // initViews from onViewCreated.
        this.titleView = getView().findViewById(R.id.title);
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(getTitleText());
        }
        this.refreshLayout = getRefreshLayout();
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
            this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // A pull only calls finishRefreshing; no reload is triggered from here.
                    RefreshFragment.this.finishRefreshing();
                }
            });
            this.refreshLayout.setDragRate(1.0f);
        }
        initRefreshData();
    }
}
