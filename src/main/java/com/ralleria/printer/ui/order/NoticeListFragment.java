/*
 * Shows a paged list of notices with pull-to-refresh and scroll-to-load-more, and marks a notice
 * read when it is tapped. A NoticePresenter requests pages, and its results come back through
 * showNotices or showNoticeEmpty, which update the adapter and end the refresh and load-more
 * indicators. The presenter field is set in createSubscription and used by initData and every
 * listener, so it must exist before they run. currentPage holds the last page shown, and the next
 * load-more request is built from it.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.contract.NoticeView;
import com.ralleria.printer.ui.order.adapter.NoticeListAdapter;
import com.ralleria.printer.ui.order.presenter.NoticePresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NoticeListFragment extends BaseFragment implements NoticeView {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;

    /**
     * Last page number given to showNotices. Load-more asks for currentPage + 1, so after page 3
     * arrives the next request is for page 4.
     */
    private int currentPage = 1;
    NoticePresenter presenter;

    NoticeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initData() {
        // The first load always asks for page 1, so showNotices replaces any existing rows instead
        // of appending.
        presenter.loadNotices(1);
    }

    @Override
    protected BasePresenter createSubscription() {
        // Attaching this fragment as the view lets the presenter call showNotices and
        // showNoticeEmpty back on it.
        presenter = new NoticePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        // Pull-to-refresh reloads the first page
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNotices(1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItem = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycler_margin));

        adapter = new NoticeListAdapter(R.layout.notice_list_item, getContext());
        // Load-more is tied to mNoticeList, so reaching the bottom of the list triggers the
        // request for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNotices(currentPage + 1);
            }
        }, mNoticeList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter opens the tapped notice. The row is then marked read locally and
                // only that position is redrawn, so its read state shows without reloading the
                // page.
                Notice notice = (Notice) adapter.getData().get(position);
                presenter.openNotice(notice);
                ((Notice) adapter.getData().get(position)).setIs_read(true);
                adapter.notifyItemChanged(position);
            }
        });
        mNoticeList.setLayoutManager(layoutManager);
        mNoticeList.addItemDecoration(dividerItem);
        mNoticeList.setAdapter(adapter);
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @Override
    public void showNoticeEmpty() {
        smartRefreshLayout.finishRefresh();
        // A failed first page clears the list; a failed later page can be asked for again.
        if (!adapter.isLoading()) {
            adapter.setNewData(null);
        }
        // This runs on both paths, so a load-more spinner never stays stuck after a failure.
        adapter.loadMoreFail();
    }

    @Override
    public void showNotices(List<Notice> data, int current, boolean hasNext) {
        smartRefreshLayout.finishRefresh();
        // Stored before the branch, so the next load-more builds on the page just received.
        currentPage = current;
        // The first page replaces the list, later pages are appended
        if (current == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }

        // With no further page, loadMoreEnd stops further load-more requests; otherwise
        // loadMoreComplete lets the next scroll ask again.
        if (hasNext) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
