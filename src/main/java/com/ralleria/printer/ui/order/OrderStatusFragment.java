/*
 * Supplies a RefreshFragment and BaseView whose hooks do nothing. The init methods are empty,
 * getLayoutId returns 0, and the presenter, refresh layout, host activity and title text all come
 * back as null.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;

import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.BaseView;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderStatusFragment extends RefreshFragment implements BaseView {

  @Override
  protected BasePresenter createSubscription() {
    return null;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return null;
  }

  @Override
  protected void initRefreshData() {

  }

  @Override
  public void finishRefreshing() {

  }

  @Override
  public Activity getHostActivity() {
    return null;
  }

  @Override
  public String getTitleText() {
    return null;
  }
}
