/*
 * Shows the shop's extras in a pull-to-refresh list and sends the row actions to ExtraPresenter.
 * createSubscription creates and attaches the presenter, and initData starts the first load. Every
 * result comes back through showExtraList or showExtraEmpty, and both stop the refresh spinner.
 * Edit opens the option editor for a result, and a successful return triggers the refresh layout,
 * which calls the same loadExtras. Offline and online go straight to the presenter, which can ask
 * for a reload through reloadExtraList.
 */
package com.ralleria.printer.ui.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.ExtraView;
import com.ralleria.printer.ui.food.adapter.ExtraAdapter;
import com.ralleria.printer.ui.food.presenter.ExtraPresenter;
import com.ralleria.printer.utils.PageRouter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Lists extras with pull-to-refresh; per-row edit, take-offline and put-online actions go through
 * ExtraPresenter.
 */
public class ManageExtraFragment extends BaseFragment implements ExtraView{

  /**
   * Filled by ManageExtraFragment_ViewBinding and set to null again by its unbind.
   */
  @BindView(R.id.refresh)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.et_list)
  RecyclerView mExtraList;

  /**
   * Set in createSubscription. Every load and every row action goes through it.
   */
  ExtraPresenter presenter;
  /**
   * Holds the Extra rows. Only showExtraList puts data into it.
   */
  ExtraAdapter adapter;

  public static ManageExtraFragment newInstance() {
    return new ManageExtraFragment();
  }

  @Override
  public void reloadExtraList() {
    // This only acts on the refresh layout; the list data itself is left
    // unchanged.
    refreshLayout.autoRefresh();
  }

  @Override
  protected void initData() {
    presenter.loadExtras();
  }

  /**
   * Called when the load brings nothing. The rows already shown stay as they are, and only the
   * spinner stops.
   */
  @Override
  public void showExtraEmpty() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void showExtraList(List<Extra> menus) {
    // Ends the refresh state before new data is set, so the spinner stops whether or not the list
    // is empty.
    showExtraEmpty();
    adapter.setNewData(menus);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Only a successful return from the edit page opened below with requestCodeSixth triggers a
      // reload.
      if (requestCode == IntentConstants.requestCodeSixth) {
        refreshLayout.autoRefresh();
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_manage_extra;
  }

  @Override
  protected BasePresenter createSubscription() {
    // Attaching the view here means the presenter exists before initData calls loadExtras.
    presenter = new ExtraPresenter();
    presenter.attachView(this);
    return presenter;
  }

  @Override
  protected void initViews() {
    refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
    // Every pull, and every autoRefresh call in this class, ends up here and loads again from the
    // presenter.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout layout) {
        presenter.loadExtras();
      }
    });
    // The same load runs on pull and in initData, so a pull always fetches the full list again.
    refreshLayout.setDragRate(1.0f);
    // Starts with no data; showExtraList supplies it, and the empty layout shows until then.
    adapter = new ExtraAdapter(null);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because this adapter is only ever filled with Extra items.
        Extra extra = (Extra) adapter.getData().get(position);
        // The child that was tapped decides the action. Taps on any other child view do nothing.
        switch (view.getId()) {
          case R.id.tv_edit: {
            Bundle bundle = new Bundle();
            // The id goes in on its own key, and the whole Extra goes in under editExtraKey as
            // well.
            bundle.putInt(IntentConstants.editMenuIdKey, extra.getId());
            // false marks the edit page as editing an extra rather than a menu item's options.
            bundle.putBoolean(IntentConstants.editOptionKey, false);
            bundle.putSerializable(IntentConstants.editExtraKey, extra);
            // The page is started for a result, so that onActivityResult can reload the list when
            // the edit succeeds.
            PageRouter.startSimpleBackForFragmentResult(ManageExtraFragment.this,
                IntentConstants.requestCodeSixth,
                SimpleBackPage.EDIT_OPTION, bundle);
            break;
          }
          case R.id.tv_put_offline:
            // Only the id is sent. The row itself is not changed here, so its new state shows only
            // after a reload.
            presenter.disableExtra(extra.getId());
            break;
          case R.id.tv_put_on:
            presenter.enableExtra(extra.getId());
            break;
        }
      }
    });
    // Draws the menu_list_divider drawable between the vertical rows.
    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.menu_list_divider));
    mExtraList.setLayoutManager(new LinearLayoutManager(getContext()));
    mExtraList.addItemDecoration(itemDecoration);;
    mExtraList.setAdapter(adapter);
    // setEmptyView needs the adapter bound to the RecyclerView first, so this call must come
    // before it.
    adapter.bindToRecyclerView(mExtraList);
    adapter.setEmptyView(R.layout.view_empty_custom);
  }

  /**
   * Answers ExtraView's request for the host activity through getLifecycleActivity.
   */
  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }
}
