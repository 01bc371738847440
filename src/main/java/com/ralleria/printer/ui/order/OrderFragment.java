/*
 * Shows the order management screen: a tab bar over a ViewPager2 of five order-list pages, with a
 * ViewFlipper of the latest notices above it. createSubscription builds the OrderHomePresenter and
 * attaches this fragment as its NoticeCountView. initViews wires the pager, the fixed page list
 * and the tab mediator, and initData then asks the presenter for notices and moves to page 0.
 * Results come back through the view callbacks showLatestNotices, showOrderCount, refreshTabTitle,
 * selectOrderTab and showNoticeDetail.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.contract.NoticeCountView;
import com.ralleria.printer.ui.order.adapter.OrderStateFragmentAdapter;
import com.ralleria.printer.ui.order.presenter.OrderHomePresenter;
import com.ralleria.printer.ui.web.WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediatorHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderFragment extends BaseFragment implements NoticeCountView {

  @BindView(R.id.state_view)
  View stateView;

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;

  @BindView(R.id.view_pager)
  ViewPager2 viewPager;

  @BindView(R.id.notice_flipper)
  ViewFlipper noticeFlipper;

  /**
   * Set in createSubscription. initData, onClick and showNoticeDetail dereference it, so they rely
   * on that method having run first.
   */
  private OrderHomePresenter orderHomePresenter;

  private OrderStateFragmentAdapter pagerAdapter;

  private TabLayoutMediatorHelper tabMediator;

  /**
   * Built once by initTabFragments and reused if views are created again. The tab title lambda,
   * refreshTabTitle and showOrderCount all index into it.
   */
  private List<RefreshFragment> tabFragments;

  @Override
  protected void initViews() {
    pagerAdapter = new OrderStateFragmentAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    // Keeps up to three pages on each side alive. From the middle page, index 2, all five pages
    // stay created.
    viewPager.setOffscreenPageLimit(3);
    initTabFragments();
    // Created after initTabFragments because the title lambda reads tabFragments by position; for
    // example, position 3 takes the BookingListFragment title.
    tabMediator = new TabLayoutMediatorHelper(tabLayout, viewPager,true, (tab, position) ->
      tab.setText(tabFragments.get(position).getTitleText()));
  }

  @Override
  protected void initData() {
    orderHomePresenter.fetchNewNotice();
    // Uses orderHomePresenter, which exists only if createSubscription ran earlier.
    viewPager.setCurrentItem(0);
  }

  @Override
  protected BasePresenter createSubscription() {
    orderHomePresenter = new OrderHomePresenter();
    orderHomePresenter.attachView(this);
    return orderHomePresenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;
  }

  private void initTabFragments() {
    // The null check keeps the same fragment instances when initViews runs again, while the
    // adapter still receives the list each time.
    if (tabFragments == null) {
      tabFragments = new ArrayList<>();
      // Positions 0 to 4 line up with order states 1 to 5 in refreshTabTitle, which indexes this
      // list with state - 1.
      tabFragments.add(NewOrderListFragment.newInstance());
      tabFragments.add(DeliveryListFragment.newInstance(true));
      tabFragments.add(DeliveryListFragment.newInstance(false));
      //预订单
      tabFragments.add(BookingListFragment.newInstance());
      //已取消
      tabFragments.add(CancelListFragment.newInstance());
    }
    pagerAdapter.setNewData(tabFragments);
  }

  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }

  @Override
  public void refreshTabTitle(int state) {
    // state is 1-based: state 3 gives tab index 2, the DeliveryListFragment built with false. An
    // out-of-range state such as 0 or 6 gets a null tab from getTabAt, and the && then skips the
    // list lookup that would throw.
    TabLayout.Tab tab = tabLayout.getTabAt(state - 1);
    if (tab != null &&tabFragments.get(state-1) != null) {
      tab.setText(tabFragments.get(state-1).getTitleText());
    }
  }

  /**
   * state is used as a 1-based page number, so 1 selects the first tab.
   */
  @Override
  public void selectOrderTab(int state) {
    if (viewPager != null) {
      viewPager.setCurrentItem(state - 1);
    }
  }

  @Override
  public void showOrderCount(OrderCountBean orderCountBean) {
    if (tabFragments != null) {
      // Only pages implementing OrderCountListener get the counts. updateTabItem runs once, after
      // all of them, and nothing happens if initViews has not built the list yet.
      for (RefreshFragment fragment : tabFragments) {
        if (fragment instanceof OrderCountListener) {
          ((OrderCountListener) fragment).onOrderCountChanged(orderCountBean);
        }
      }
      tabMediator.updateTabItem();
    }
  }

  @Override
  public void showLatestNotices(List<Notice> notices) {
    // A null list is treated as empty, and an empty one gets a single placeholder that carries
    // only the default title, so the flipper always holds at least one view.
    if (notices == null) {
      notices = new ArrayList<>();
    }
    if(notices.size() == 0){
      Notice notice = new Notice();
      notice.setTitle(getString(R.string.mine_notice_default_title));
      notices.add(notice);
    }
    // Animations are cleared before the children are removed, so the removed views do not keep
    // running them.
    for (int i = 0; i < noticeFlipper.getChildCount(); i++) {
      noticeFlipper.getChildAt(i).clearAnimation();
    }
    noticeFlipper.removeAllViews();
    for (Notice item : notices) {
      View view = View.inflate(getContext(), R.layout.item_notice, null);
      TextView textView = view.findViewById(R.id.tv_title);
      textView.setText(item.getTitle());
      // item is captured per view. A notice with a non-empty URL opens in WebActivity; otherwise
      // its title is shown in a message dialog.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          if (!TextUtils.isEmpty(item.getUrl())) {
            WebActivity.startWebActivityWithNotice(getContext(), item.getUrl(), item.getId());
          }else {
            showMessageDialog(item.getTitle());
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
      noticeFlipper.addView(view);
    }
    // Flipping needs two or more views. With one, such as the placeholder, flipping is stopped and
    // autostart is off, so that view stays still.
    if (notices.size() > 1) {
      noticeFlipper.setAutoStart(true);
      noticeFlipper.startFlipping();
    } else {
      noticeFlipper.setAutoStart(false);
      noticeFlipper.stopFlipping();
    }
  }

  @SensorsDataInstrumented
  @OnClick({R.id.rl_all_notice})
  public void onClick(View view) {
    // Only rl_all_notice is bound to this handler; the click is reported to analytics whatever the
    // id.
    if (view.getId() == R.id.rl_all_notice) {
      orderHomePresenter.openNoticeList();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void showNoticeDetail(Notice notice) {
    // A null notice triggers a fresh fetch instead of a dialog.
    if (notice == null) {
      orderHomePresenter.fetchNewNotice();
    } else if (getHostActivity() != null && !getHostActivity().isFinishing()) {
      CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);
      builder.setTitle(getString(R.string.dialog_notice_title));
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
          WebActivity.startWebActivityWithNotice(getContext(), notice.getUrl(), notice.getId());
        }
      });
      CommonDialog dialog = builder.build();
      // Not cancelable, so the user must press one of the two buttons; only the positive one opens
      // the notice URL.
      dialog.setCancelable(false);
      dialog.show();
    }
  }

  /**
   * Single-button variant used for notices without a URL, with the same host-activity check as
   * showNoticeDetail.
   */
  private void showMessageDialog(String content) {
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
      CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 1);
      builder.setTitle(getString(R.string.dialog_notice_title));
      builder.setContent(content);
      builder.setPositiveListener(new CommonDialogListener() {
        @Override
        public void onDialogAction(CommonDialog dialog) {
          dialog.dismiss();
        }
      });
      builder.build().show();
    }
  }
}
