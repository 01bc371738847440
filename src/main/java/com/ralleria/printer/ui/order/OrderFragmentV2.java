package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.ui.view.orderView;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.base.basePresenter;
import com.ralleria.printer.ui.order.adapter.OrderStateFragmentAdapter;
import com.ralleria.printer.ui.order.presenter.orderPresenter;
import com.ralleria.printer.ui.web.WebActivity;
import com.google.android.material.tabs.FixTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayoutMediatorHelper;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.dialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Order tabs screen; a ViewPager2 over five list pages plus a rotating notice banner.
 */
public class OrderFragmentV2 extends BaseFragment implements orderView {
    private List<RefreshFragment> pages;
    @BindView(R.id.stateView)
    View stateView;
    @BindView(R.id.tabLayout)
    FixTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.noticeFlipper)
    ViewFlipper noticeFlipper;

    private OrderStateFragmentAdapter adapter;

    private orderPresenter presenter;
    private TabLayoutMediatorHelper tabMediatorHelper;

    @Override
    protected int getLayoutId() {
        return 2131427426;
    }

    @Override
    protected void loadData() {
        presenter.refreshData();

        // Each load returns the pager to the first tab, the new order list.
        viewPager.setCurrentItem(0);
    }

    private void loadPages() {
        // Pages are created once and reused when the view is rebuilt, so the pages and their tab
        // titles stay in this fixed order.
        if (pages == null) {
            pages = new ArrayList<>();
            pages.add(NewOrderListFragment.newInstance());
            pages.add(DeliveryListFragment.newInstance(true));
            pages.add(DeliveryListFragment.newInstance(false));
            pages.add(BookingListFragment.newInstance());
            pages.add(CancelListFragment.newInstance());

        }
        adapter.setNewData(pages);
    }

    @Override
    protected basePresenter createPresenter() {
        presenter = new orderPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        adapter = new OrderStateFragmentAdapter(this);
        viewPager.setAdapter(adapter);
        // Keeps three pages next to the current one alive so nearby lists keep their state.
        viewPager.setOffscreenPageLimit(3);
        loadPages();

        // Tab titles are read from the pages, so pages must be loaded before the tabs are
        // configured.
        tabMediatorHelper = new TabLayoutMediatorHelper(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(pages.get(position).getTabTitle());
            }
        });
    }

    @OnClick(R.id.view_allow_print)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_allow_print) {
            presenter.switchAllowPrint();
        }
    }


    // tabsPosition 从1开始
    @Override
    public void refreshTabTitle(int tabsPosition) {
        // Positions from the presenter start at 1; an out-of-range position yields a null tab and
        // nothing changes.
        TabLayout.Tab tab = tabLayout.getTabAt(tabsPosition - 1);
        if (tab != null) {
            if (pages.get(tabsPosition - 1) != null) {
                tab.setText(pages.get(tabsPosition - 1).getTabTitle());
            }
        }
    }

    @Override
    public void updateOrderCount(OrderCountBean orderCountBean) {
        if (pages != null) {
            for (RefreshFragment page : pages) {
                if (page instanceof OrderCountListener)
                    ((OrderCountListener) page).onOrderCount(orderCountBean);
            }
            // After the pages take the new counts, the tabs are redrawn so titles showing counts
            // update.
            tabMediatorHelper.updateTabItem();
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    private void showMessageDialog(String msg) {
        if (getHostActivity() == null || getHostActivity().isFinishing())
            return;
        CommonDialog.Builder builder = new CommonDialog.Builder(getHostActivity(), 1);
        builder.setTitle(getString(2131755727));
        builder.setMessage(msg);
        builder.setConfirmListener(new dialogAction() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showNoticeDialog(Notice notice) {
        // A null notice means nothing to show, so the screen refreshes instead.
        if (notice == null) {
            presenter.refreshData();
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing())
            return;

        CommonDialog.Builder builder = new CommonDialog.Builder(getHostActivity(), 0);
        builder.setTitle(getString(2131755727));
        builder.setMessage(notice.getTitle());

        builder.setCancelListener(new dialogAction() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.setConfirmListener(new dialogAction() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
                WebActivity.start(getContext(), notice.getUrl(), notice.getId());
            }
        });
        CommonDialog dialog = builder.create();
        // Not cancelable, so the user must pick cancel or confirm.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showNotices(List<Notice> messageInfos) {
        if (messageInfos == null) {
            messageInfos = new ArrayList<>();
        }
        // An empty list shows one placeholder notice so the flipper never stays blank.
        if (messageInfos.size() == 0) {
            Notice messageInfo = new Notice();
            messageInfo.setTitle(getString(2131755573));
            messageInfos.add(messageInfo);
        }

        // Old children have their animations cleared before removal so no flip carries over onto
        // the new notices.
        for (int i = 0; i < noticeFlipper.getChildCount(); i++) {
            noticeFlipper.getChildAt(i).clearAnimation();
        }
        noticeFlipper.removeAllViews();

        for (Notice info : messageInfos) {
            View notice = View.inflate(getContext(), 2131427470, null);
            ((TextView) notice.findViewById(R.id.notice_text)).setText(info.getTitle());
            notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        WebActivity.start(getContext(), info.getUrl(), info.getId());
                    } else {
                        showMessageDialog(info.getTitle());
                    }
                }
            });
            noticeFlipper.addView(notice);
        }

        // Flipping only makes sense with two or more notices; with one it is stopped so the single
        // item stays still.
        if (messageInfos.size() > 1) {
            noticeFlipper.setAutoStart(true);
            noticeFlipper.startFlipping();
        } else {
            noticeFlipper.setAutoStart(false);
            noticeFlipper.stopFlipping();

        }


    }

    // destTabsPosition 从1开始
    @Override
    public void selectTab(int destTabsPosition) {
        // Positions start at 1, so 1 selects the first page.
        if (viewPager != null)
            viewPager.setCurrentItem(destTabsPosition - 1);
    }
}
