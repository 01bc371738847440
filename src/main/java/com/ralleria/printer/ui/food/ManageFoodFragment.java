/*
 * Hosts two tabs in a ViewPager, the menu editor and the extras list, and opens the search page
 * that matches the tab on screen. initViews builds the pager and keeps the tab bar and pager in
 * step in both directions. The tab listener records the selected position in currentTab, and
 * onClick later reads it to choose between ingredient search and menu search.
 */
package com.ralleria.printer.ui.food;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.food.adapter.PageAdapter;
import com.ralleria.printer.utils.PageRouter;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ManageFoodFragment extends BaseFragment {

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  /**
   * Index of the selected tab: 0 is the menu editor and 1 is the extras page, in the order the
   * fragments are added in initViews.
   */
  private int currentTab=0;

  @OnClick({
      R.id.tv_right_buttom
  })
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_right_buttom:{
        Bundle bundle = new Bundle();
        // The flag is true only on the extras tab, and SearchMenuFragment reads it as its extra
        // mode.
        bundle.putBoolean(IntentConstants.menuStatusKey,currentTab==1);
        if(currentTab==1)
        {
          PageRouter.startSimpleBackWithArgs(getContext(),SimpleBackPage.SEARCH_INGREDIENTS,bundle);
        }else {
          PageRouter.startSimpleBackWithArgs(getContext(),SimpleBackPage.SEARCH_MENU,bundle);
        }
        break;
      }
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    PageAdapter adapter = new PageAdapter(getChildFragmentManager());
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(EditMenuFragment.newInstance(true));
    fragments.add(ManageExtraFragment.newInstance());
    adapter.setFragments(fragments);
    mViewPager.setAdapter(adapter);
    // A limit of 2 keeps both pages alive while switching tabs, so neither page is rebuilt.
    mViewPager.setOffscreenPageLimit(2);
    // Swiping the pager selects the matching tab, which also fires onTabSelected below, so
    // currentTab follows swipes as well as taps.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      @SensorsDataInstrumented
      public void onTabSelected(TabLayout.Tab tab) {
        currentTab=tab.getPosition();
        mViewPager.setCurrentItem(tab.getPosition());
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_manage_food;
  }

  @Override
  protected BasePresenter createSubscription() {
    // No presenter is created because this fragment loads nothing itself; the child pages do their
    // own loading.
    return null;
  }
}
