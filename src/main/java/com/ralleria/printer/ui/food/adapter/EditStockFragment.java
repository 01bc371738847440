/*
 * Screen for editing one menu item's stock: initViews takes the Menu from the fragment arguments
 * and puts its stock into the text field, and a tap on save hands off to ItemStockPresenter. The
 * presenter reads what it needs back through the MenuDetailView methods getMenu, getStockText and
 * getHostActivity. onStockSaved, the callback for a finished save, sets RESULT_OK and closes the
 * host activity.
 */
package com.ralleria.printer.ui.food.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.menu.Menu;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.MenuDetailView;
import com.ralleria.printer.ui.food.presenter.ItemStockPresenter;

public class EditStockFragment extends BaseFragment implements MenuDetailView {

    private Menu menu;
    private ItemStockPresenter presenter;

    @BindView(R.id.edit_price)
    EditText mEditStock;
    @BindView(R.id.txv_product_name)
    TextView mName;

    private void showStock() {
        mEditStock.setText(String.valueOf(menu.getStock()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_price;
    }

    @Override
    protected void initData() {

    }

    /**
     * The presenter is created, attached and kept in a field so that onClick can reach it; the
     * same instance is handed back to BaseFragment.
     */
    @Override
    protected BasePresenter createSubscription() {
        presenter = new ItemStockPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onStockSaved() {
        getLifecycleActivity().setResult(Activity.RESULT_OK);
        getLifecycleActivity().finish();
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public String getStockText() {
        // Returns the trimmed stock field text.
        return mEditStock.getText().toString().trim();
    }

    @Override
    protected void initViews() {
        menu = (Menu) getArguments().getSerializable(IntentConstants.menuExtraStockKey);
        // Without a Menu argument the host activity is finished and showStock is skipped, since
        // showStock would dereference the null menu.
        if (menu == null){
            getLifecycleActivity().finish();
            return;
        }
        showStock();
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @OnClick({R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The presenter reads the menu and value back through getMenu and getStockText.
                presenter.saveStock();
                break;
        }
    }
}
