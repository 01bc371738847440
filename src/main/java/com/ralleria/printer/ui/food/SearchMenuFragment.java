/*
 * Search page that runs in one of two modes, fixed when the views are set up: extras mode lists
 * and filters extras, and otherwise it searches menu items. initViews reads the mode from the
 * arguments and builds only the matching adapter, leaving the other one null, so any code that
 * touches an adapter must run in the matching mode. initData also reads isExtraMode, so it depends
 * on initViews running first. Queries go through ExtraListPresenter, which calls back showExtras
 * or showMenus. Edit actions open EDIT_OPTION for a result, and a successful return refreshes the
 * list.
 */
package com.ralleria.printer.ui.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.MenuExtraView;
import com.ralleria.printer.ui.food.adapter.ExtraAdapter;
import com.ralleria.printer.ui.food.adapter.MenuAdapterV2;
import com.ralleria.printer.ui.food.presenter.ExtraListPresenter;
import com.ralleria.printer.utils.LanguageUtil;
import com.ralleria.printer.utils.PageRouter;
import com.ralleria.printer.utils.ToastUtil;

import java.util.List;

public class SearchMenuFragment extends BaseFragment implements MenuExtraView {

  @BindView(R.id.et_search)
  EditText mSearchEdit;
  @BindView(R.id.rv_list)
  RecyclerView mList;

  private MenuAdapterV2 menuAdapter;

  private ExtraAdapter extraAdapter;

  /**
   * Created and attached to this view in createSubscription; it handles loading, filtering,
   * searching and the online and offline actions.
   */
  ExtraListPresenter presenter;

  private boolean isExtraMode;


  @Override
  public void showExtras(List<Extra> menus) {
    extraAdapter.setNewData(menus);
    // The progress indicator is hidden 600 ms after the new data is set, not at once.
    mList.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismissProgress();
      }
    }, 600L);
  }

  @Override
  public void rerunSearch() {
    // Repeats the current query in the current mode, and menu searches always ask for page 1.
    // Unlike the editor action, an empty query is not rejected here.
    String text = mSearchEdit.getText().toString().trim();
    if (isExtraMode) {
      presenter.filterExtras(text);
    } else {
      presenter.searchMenu2(1, text);
    }
  }

  @Override
  protected void initData() {
    // Only extras mode loads a list up front; menu mode stays empty until the user searches.
    if (isExtraMode) {
      presenter.loadExtras();
    }
  }

  @Override
  public void showMenus(List<MenuV2> menus) {
    menuAdapter.setNewData(menus);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // Only RESULT_OK with requestCodeSixth, the code both edit actions use, refreshes the list:
      // extras are reloaded in full and menu results are searched again.
      if (requestCode == IntentConstants.requestCodeSixth) {
        if (isExtraMode) {
          presenter.loadExtras();
        } else {
          rerunSearch();
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_search_menu;
  }

  @Override
  protected BasePresenter createSubscription() {
    presenter = new ExtraListPresenter();
    presenter.attachView(this);
    return presenter;
  }

  @Override
  protected void initViews() {
    Bundle bundle = getArguments();
    // Extra mode is on only when arguments exist and menuStatusKey is true; a missing key reads as
    // false.
    isExtraMode = bundle != null && getArguments().getBoolean(IntentConstants.menuStatusKey);
    mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key as well as the keyboard's search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
          String text = mSearchEdit.getText().toString().trim();
          // An empty query shows a toast and returns false, so the event is not consumed.
          if (text.isEmpty()) {
            ToastUtil.showToast(getContext(), getString(R.string.ToastEmptyValue), 0);
            return false;
          }
          if (isExtraMode) {
            // Only extras mode shows progress here; showExtras hides it later, and showMenus never
            // does.
            showDefaultProgress();
            presenter.filterExtras(text);
          } else {
            presenter.searchMenu2(1, text);
          }
          return true;
        }
        return false;
      }
    });

    String currentLanguage = LanguageUtil.checkLanguage(PrinterApp.getLanguage(getContext()));
    // Either language code counts as Chinese, and the flag is passed only to MenuAdapterV2.
    boolean isChinese = currentLanguage.equals("cn") || currentLanguage.equals("zh");

    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.menu_list_divider));
    mList.setLayoutManager(new LinearLayoutManager(getContext()));
    mList.addItemDecoration(itemDecoration);
    if (isExtraMode) {
      extraAdapter = new ExtraAdapter(null);
      extraAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          Extra extra = (Extra) adapter.getData().get(position);
          switch (view.getId()) {
            case R.id.tv_edit: {
              Bundle bundle = new Bundle();
              // Editing an extra passes its id, editOptionKey false and the Extra object itself,
              // while the menu path below passes true and only the id.
              bundle.putInt(IntentConstants.editMenuIdKey, extra.getId());
              bundle.putBoolean(IntentConstants.editOptionKey, false);
              bundle.putSerializable(IntentConstants.editExtraKey, extra);
              PageRouter.startSimpleBackForFragmentResult(SearchMenuFragment.this,
                  IntentConstants.requestCodeSixth,
                  SimpleBackPage.EDIT_OPTION, bundle);
              break;
            }
            case R.id.tv_put_offline:
              presenter.disableExtra(extra.getId());
              break;
            case R.id.tv_put_on:
              presenter.enableExtra(extra.getId());
              break;
          }
        }
      });
      mList.setAdapter(extraAdapter);
      // The adapter must be bound to the list before setEmptyView with a layout id, which inflates
      // that layout against the bound RecyclerView.
      extraAdapter.bindToRecyclerView(mList);
      extraAdapter.setEmptyView(R.layout.view_empty_custom);
      mSearchEdit.setHint(getString(R.string.searchingredient));
    } else {
      menuAdapter =new MenuAdapterV2(null,isChinese);
      menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
          MenuV2 menu = (MenuV2) adapter.getData().get(position);
          switch (v.getId()) {
            case R.id.tv_edit: {
              // Only items whose is_sku is 1 open the option editor; the rest get a toast.
              if (menu.getIs_sku()==1) {
                Bundle bundle = new Bundle();
                bundle.putInt(IntentConstants.editMenuIdKey, menu.getId());
                bundle.putBoolean(IntentConstants.editOptionKey, true);
                PageRouter.startSimpleBackForFragmentResult(SearchMenuFragment.this,
                    IntentConstants.requestCodeSixth,
                    SimpleBackPage.EDIT_OPTION, bundle);
              } else {
                ToastUtil.showToast(getContext(), getString(R.string.item_not_include_option), 3);
              }
              break;
            }
            case R.id.tv_put_offline:
              presenter.putItemOffline(menu.getId());
              break;
            case R.id.tv_put_on:
              presenter.putItemOnline(menu.getId());
              break;
          }
        }
      });
      mList.setAdapter(menuAdapter);
      menuAdapter.bindToRecyclerView(mList);
      menuAdapter.setEmptyView(R.layout.view_empty_custom);
    }
  }

  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }
}
