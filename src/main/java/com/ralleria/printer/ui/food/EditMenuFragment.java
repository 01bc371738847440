/*
 * Shows a menu editor with a category list and a paged list of items for the selected category,
 * fed by a MenuPresenter that calls back through the MenuListView methods. Loading starts with the
 * categories: showCategories asks for page 1 of the first category, showMenuList marks that
 * category and replaces the items, and showMoreMenus appends later pages as the list scrolls. Item
 * buttons put an item online or offline, or open the option editor for a result; a RESULT_OK from
 * that editor reloads the current category. A static flag shared by every instance makes a
 * fragment reload again when it next becomes visible.
 */
package com.ralleria.printer.ui.food;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ralleria.printer.sdk.model.menu.Cate;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.MenuListView;
import com.ralleria.printer.ui.food.presenter.MenuPresenter;
import com.ralleria.printer.ui.food.adapter.CateAdapter;
import com.ralleria.printer.ui.food.adapter.MenuAdapterV2;
import com.ralleria.printer.utils.LanguageUtil;
import com.ralleria.printer.utils.PageRouter;
import com.ralleria.printer.utils.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class EditMenuFragment extends BaseFragment implements MenuListView {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.category_list)
    RecyclerView mCateList;

    @BindView(R.id.food_list)
    RecyclerView mFoodList;

    private MenuPresenter presenter;

    /**
     * Set from the "ONLINE" argument in onCreate; it decides what getStatus returns and what
     * reloadMenuList stores in pendingReload.
     */
    private boolean online = true;
    private CateAdapter cateAdapter;

    private MenuAdapterV2 foodAdapter;

    /**
     * Id of the category whose items are shown, or -1 until the first list arrives. Refresh,
     * reload and load-more all ask for this id.
     */
    private int selectedCateId = -1;

    /** The last page of the selected category's items that is shown. */
    private int menuPage = 1;

    /**
     * Static, so a reload in one instance, such as the online list, also marks every other
     * instance. setUserVisibleHint reloads when this is nonzero and then clears it; only zero
     * versus nonzero is read here.
     */
    private static int pendingReload = 0;


    /**
     * Puts the online flag in the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static EditMenuFragment newInstance(boolean online) {
        EditMenuFragment fragment = new EditMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ONLINE", online);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_list;
    }

    @Override
    public void reloadMenuList() {
        // Online instances store 2 and offline ones 1; either way the flag becomes nonzero.
        if (online) {
            pendingReload = 2;
        } else {
            pendingReload = 1;
        }
        // The presenter is null before createSubscription runs, so an early call only sets the
        // flag.
        if (presenter != null) {
            presenter.loadMenus(selectedCateId, 1);
        }
    }

    @Override
    protected void initData() {
        presenter.loadCategories();
    }

    @Override
    public void showMenuList(List<MenuV2> list, boolean hasNext, int cateId) {
        // The cateId argument is the category id of the loaded list.
        this.selectedCateId = cateId;
        // Finds the category row by looking up a Cate built from just the id; if no element of the
        // list equals it, indexOf yields -1.
        int menuLocation = cateAdapter.getData().indexOf(new Cate(selectedCateId));
        int oldSelectedPosition = cateAdapter.getSelectedPosition();
        cateAdapter.setSelectedPosition(menuLocation);
        cateAdapter.notifyItemChanged(menuLocation);
        // Both the new and the previous row are redrawn so the highlight moves; -1 means nothing
        // was selected before.
        if (oldSelectedPosition != -1) {
            cateAdapter.notifyItemChanged(oldSelectedPosition);
        }
        smartRefreshLayout.finishRefresh();
        // A fresh first page resets the counter that load-more adds to.
        menuPage = 1;
        foodAdapter.setNewData(list);
        if (hasNext) {
            foodAdapter.loadMoreComplete();
        } else {
            foodAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreMenus(List<MenuV2> list, boolean hasNext) {
        // Counts the page as loaded even when the list is null. For example, after page 1,
        // load-more asks for page 2, a reply here moves menuPage to 2, and the next request is
        // page 3.
        menuPage++;
        if (list != null) {
            foodAdapter.addData(list);
        }
        if (hasNext) {
            foodAdapter.loadMoreComplete();
        } else {
            foodAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getStatus() {
        // Gives 1 for the online list and 0 for the offline one.
        return online ? 1 : 0;
    }

    @Override
    public void showMenuEmpty() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showCategories(List<Cate> cateList) {
        smartRefreshLayout.finishRefresh();
        // With an empty category list, the old categories and items stay as they are and no item
        // load starts.
        if (!cateList.isEmpty()) {
            cateAdapter.setNewData(cateList);
            presenter.loadMenus(cateList.get(0).getId(), 1);
        }
    }

    //刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This request code is the one passed when the item click handler opens the option editor.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentConstants.requestCodeSixth) {
            reloadMenuList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.online = getArguments().getBoolean("ONLINE", true);
        }
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new MenuPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        //SmartRefreshLayout
        SmartRefreshLayout refreshLayout = this.smartRefreshLayout;
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no category selected yet, refresh starts over from the categories;
                // otherwise it reloads page 1 of the current category.
                if (cateAdapter == null || cateAdapter.getSelectedPosition() == -1) {
                    presenter.loadCategories();
                } else {
                    presenter.loadMenus(selectedCateId, 1);
                }
            }
        });

        cateAdapter = new CateAdapter(R.layout.item_pos_c_cate, getContext());
        cateAdapter.setListener(new CateAdapter.CateSelectListener() {
            @Override
            public void onCateSelected(int position, int cateId) {
                presenter.loadMenus(cateId, 1);
            }
        });
        mCateList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCateList.setAdapter(cateAdapter);

        String language = LanguageUtil.checkLanguage(PrinterApp.getLanguage(getContext()));
        // Both "cn" and "zh" count as Chinese for the item adapter.
        boolean isZh = language.equals("cn") || language.equals("zh");

        foodAdapter = new MenuAdapterV2(null, isZh);
        foodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the MenuV2 rows passed in showMenuList and showMoreMenus, so
                // this cast matches its data.
                MenuV2 data = (MenuV2) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_put_on:
                        presenter.putItemOnline(data.getId());
                        break;
                    case R.id.tv_put_offline:
                        presenter.putItemOffline(data.getId());
                        break;
                    case R.id.tv_edit:
                        // Only items with is_sku equal to 1 can be edited. The bundle passes the
                        // item id and editOptionKey true, so the editor loads the item from the
                        // server.
                        if(data.getIs_sku() == 1){
                            Bundle bundle = new Bundle();
                            bundle.putInt(IntentConstants.editMenuIdKey, data.getId());
                            bundle.putBoolean(IntentConstants.editOptionKey, true);
                            PageRouter.startSimpleBackForFragmentResult(EditMenuFragment.this, IntentConstants.requestCodeSixth, SimpleBackPage.EDIT_OPTION, bundle);
                        } else {
                            ToastUtil.showToast(getContext(), getString(R.string.menu_data_error), 3);
                        }
                        break;
                }

            }
        });
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        decor.setDrawable(drawable);
        mFoodList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFoodList.addItemDecoration(decor);
        mFoodList.setAdapter(foodAdapter);
        // Binding to the RecyclerView lets the adapter inflate the empty view from a layout id
        // below.
        foodAdapter.bindToRecyclerView(mFoodList);
        foodAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after the last one shown for the current category.
                presenter.loadMenus(selectedCateId, menuPage + 1);
            }
        }, mFoodList);
        foodAdapter.setEmptyView(R.layout.view_menu_empty);
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // reloadMenuList sets the flag again, so it is cleared only after that call.
        if (pendingReload != 0 && isVisibleToUser) {
            reloadMenuList();
            pendingReload = 0;
        }
    }
}
