/*
 * Drives the Me tab from data that MePresenter pushes back through the ManagerView calls.
 * initViews finds the views, sets up the menu list and hides the banner, and initData asks the
 * presenter to load. showManager or clearManager then fills the shop block and menu rows, and
 * showAds fills and shows the banner. initData dereferences the presenter made in
 * createSubscription, so that call has to come first.
 */
package com.ralleria.printer.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.me.AD;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ManagerView;
import com.ralleria.printer.ui.me.adapter.BannerADAdapter;
import com.ralleria.printer.ui.me.adapter.MeSettingAdapter;
import com.ralleria.printer.utils.DeepLinkHandler;
import com.ralleria.printer.utils.ImageUrlBuilder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.image.ImageRequest;
import app.image.glide.ImageFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Me tab: the shop and manager, the menu rows the server sends (each opens its link) and the
 * ads banner (a tap opens the ad's link).
 */
public class MeFragment extends BaseFragment implements ManagerView {

    /**
     * Created and attached in createSubscription; initData and nothing else uses it, to start
     * loading.
     */
    private MePresenter presenter;
    private ImageView shopImage;
    private TextView shopName;
    private TextView shopDesc;
    private TextView loginName;
    /**
     * Hidden from initViews on and made visible only when showAds receives at least one ad.
     */
    private Banner<AD, BannerADAdapter> banner;
    private MeSettingAdapter menuAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new MePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        // requireView throws if the fragment has no view yet, so this must run after the layout is
        // inflated.
        View root = requireView();
        shopImage = root.findViewById(R.id.iv_shop_image);
        shopName = root.findViewById(R.id.tv_shop_name);
        shopDesc = root.findViewById(R.id.tv_shop_desc);
        loginName = root.findViewById(R.id.tv_login_name);

        RecyclerView menuList = root.findViewById(R.id.rv_menu);
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not run its own scroll and moves with the rest
        // of the page.
        menuList.setNestedScrollingEnabled(false);
        menuAdapter = new MeSettingAdapter(R.layout.item_me_setting);
        menuAdapter.bindToRecyclerView(menuList);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips a click on a position that has no row in the current data.
                Manager.Menu menu = menuAdapter.getItem(position);
                if (menu != null) {
                    DeepLinkHandler.openUrl(getActivity(), menu.getUrl());
                }
            }
        });

        banner = root.findViewById(R.id.banner);
        // Binds the banner to this fragment's lifecycle, so it follows the fragment's start and
        // stop.
        banner.addBannerLifecycleObserver(this);
        banner.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    public void showManager(Manager manager) {
        // A null manager blanks every field instead of leaving an earlier shop on screen.
        if (manager == null) {
            clearManager();
            return;
        }
        shopName.setText(manager.getShopName());
        // An empty description shows the string_no placeholder rather than a blank line.
        shopDesc.setText(TextUtils.isEmpty(manager.getShopDesc()) ? getString(R.string.string_no) : manager.getShopDesc());
        loginName.setText(String.format(getString(R.string.string_login_name),
                TextUtils.isEmpty(manager.getLoginName()) ? getString(R.string.string_no) : manager.getLoginName()));
        // No image path keeps the launcher icon; otherwise a thumbnail URL is loaded, with the
        // same icon shown while loading and on error.
        if (TextUtils.isEmpty(manager.getShopImage())) {
            shopImage.setImageResource(R.mipmap.ic_launcher_round);
        } else {
            ImageRequest.Builder builder = ImageFacade.createRequestBuilder(getActivity());
            builder.setUrl(ImageUrlBuilder.buildThumbnailUrl(manager.getShopImage()));
            builder.setLoadingResId(R.mipmap.ic_launcher_round);
            builder.setErrorResId(R.mipmap.ic_launcher_round);
            builder.into(shopImage);
        }
        List<Manager.Menu> menus = manager.getMenu_list();
        // The adapter gets a list of its own, so later changes to the manager's list do not reach
        // the rows; a null menu list becomes an empty one.
        menuAdapter.setNewData(menus == null ? new ArrayList<Manager.Menu>() : new ArrayList<>(menus));
    }

    @Override
    public void clearManager() {
        shopName.setText("");
        shopDesc.setText("");
        loginName.setText("");
        shopImage.setImageResource(R.mipmap.ic_launcher_round);
        menuAdapter.setNewData(new ArrayList<Manager.Menu>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showAds(List<AD> ads) {
        // With no ads the banner is only hidden; any adapter set by an earlier call stays
        // attached.
        if (ads == null || ads.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        // Sorting a copy leaves the caller's list in its original order.
        List<AD> sorted = new ArrayList<>(ads);
        // AD orders itself by seq
        Collections.sort((List) sorted);
        // the indicator and the tap listener go to the adapter, so they follow it
        banner.setAdapter(new BannerADAdapter(sorted, getActivity()));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setOnBannerListener(new OnBannerListener<AD>() {
            @Override
            public void OnBannerClick(AD data, int position) {
                if (data != null) {
                    // A tap on a banner page with no AD behind it does nothing.
                    DeepLinkHandler.openUrl(getActivity(), data.url);
                }
            }
        });
        banner.setVisibility(View.VISIBLE);
    }
}
