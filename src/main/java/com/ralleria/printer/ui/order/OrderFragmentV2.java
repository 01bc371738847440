/*
 * Main order screen: a ViewPager2 of five order lists with matching tabs, plus a strip of notices
 * that can flip. createSubscription builds an OrderHomePresenter and attaches this view, initViews
 * sets up the adapter, pages and tab mediator, and initData then asks the presenter for a new
 * notice, so the presenter must exist before initData runs. The presenter calls back through
 * NoticeCountView to push order counts to the pages, refresh tab titles, fill the notice strip,
 * show one notice in a dialog or switch tabs. Tab positions sent by the presenter count from 1 and
 * are shifted to 0-based indexes here.
 */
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
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.contract.NoticeCountView;
import com.ralleria.printer.ui.order.adapter.OrderStateFragmentAdapter;
import com.ralleria.printer.ui.order.presenter.OrderHomePresenter;
import com.ralleria.printer.ui.web.WebActivity;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.event.BillSettingDialogEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayoutMediatorHelper;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentV2 extends BaseFragment implements NoticeCountView {
    /**
     * List order fixes the 1-based positions used by the presenter: 1 new orders, 2 and 3 the two
     * delivery lists, 4 bookings, 5 cancelled.
     */
    private List<RefreshFragment> pages;
    @BindView(R.id.stateView)
    View stateView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.noticeFlipper)
    ViewFlipper noticeFlipper;

    private OrderStateFragmentAdapter adapter;

    private OrderHomePresenter presenter;
    private TabLayoutMediatorHelper tabMediatorHelper;

    @Override
    protected int getLayoutId() {
        return 2131427426;
    }

    @Override
    protected void initData() {
        presenter.fetchNewNotice();

        // Opens the first tab, the new-order list, each time data is loaded.
        viewPager.setCurrentItem(0);
    }

    private void loadPages() {
        // Built only once; a later call hands the same fragment instances to the adapter instead
        // of creating new ones.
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
    protected BasePresenter createSubscription() {
        presenter = new OrderHomePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        adapter = new OrderStateFragmentAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        loadPages();

        // Each tab's text is taken from the page at the same position, so tabs and pages stay
        // aligned only while pages keeps the order set in loadPages.
        tabMediatorHelper = new TabLayoutMediatorHelper(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(pages.get(position).getTitleText());
            }
        });
    }

    @OnClick(R.id.view_allow_print)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_allow_print) {
            // Printing is set up in the bill settings, which MainActivity offers on this event.
            EventBus.getInstance().post(new BillSettingDialogEvent());
        }
    }


    // tabsPosition 从1开始
    @Override
    public void refreshTabTitle(int tabsPosition) {
        // Example: tabsPosition 2 gives index 1, the first delivery list. getTabAt returns null
        // for an index out of range, so pages.get is reached only for a tab that exists.
        TabLayout.Tab tab = tabLayout.getTabAt(tabsPosition - 1);
        if (tab != null) {
            if (pages.get(tabsPosition - 1) != null) {
                tab.setText(pages.get(tabsPosition - 1).getTitleText());
            }
        }
    }

    @Override
    public void showOrderCount(OrderCountBean orderCountBean) {
        // Counts reach only pages that implement OrderCountListener; the others are skipped, and
        // the tab items are updated once after the loop.
        if (pages != null) {
            for (RefreshFragment page : pages) {
                if (page instanceof OrderCountListener)
                    ((OrderCountListener) page).onOrderCountChanged(orderCountBean);
            }
            tabMediatorHelper.updateTabItem();
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Does nothing when the host activity is gone or finishing, since a dialog needs a live
     * window.
     */
    private void showMessageDialog(String msg) {
        if (getHostActivity() == null || getHostActivity().isFinishing())
            return;
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 1);
        builder.setTitle(getString(2131755727));
        builder.setContent(msg);
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        CommonDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void showNoticeDetail(Notice notice) {
        // A null notice triggers a new fetch instead of a dialog.
        if (notice == null) {
            presenter.fetchNewNotice();
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing())
            return;

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);
        builder.setTitle(getString(2131755727));
        builder.setContent(notice.getTitle());

        builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                // The notice is captured from the parameter, so the web page opens with that
                // notice's URL and ID.
                WebActivity.startWebActivityWithNotice(getContext(), notice.getUrl(), notice.getId());
            }
        });
        CommonDialog dialog = builder.build();
        // Not cancelable, so it closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showLatestNotices(List<Notice> messageInfos) {
        if (messageInfos == null) {
            messageInfos = new ArrayList<>();
        }
        // An empty list gets one placeholder notice with no URL; tapping it shows its title in a
        // message dialog.
        if (messageInfos.size() == 0) {
            Notice messageInfo = new Notice();
            messageInfo.setTitle(getString(2131755573));
            messageInfos.add(messageInfo);
        }

        // Old children have their animations cleared before removal, and the strip is rebuilt from
        // scratch on each call.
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
                    // A notice with a URL opens in WebActivity; one without shows its title in a
                    // message dialog.
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        WebActivity.startWebActivityWithNotice(getContext(), info.getUrl(), info.getId());
                    } else {
                        showMessageDialog(info.getTitle());
                    }
                }
            });
            noticeFlipper.addView(notice);
        }

        // Flipping runs only with two or more notices, because a single child has nothing to flip
        // to.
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
    public void selectOrderTab(int destTabsPosition) {
        // The null check covers calls after the view binding has been cleared. Example: 5 selects
        // index 4, the cancelled list.
        if (viewPager != null)
            viewPager.setCurrentItem(destTabsPosition - 1);
    }
}
