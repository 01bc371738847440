/*
 * Edits the price of a single Menu passed in the arguments, and is marked deprecated. initViews
 * reads the Menu and fills the name and price, showing the group price with a tip when group
 * buying is on. OK asks ItemPricePresenter to save, and getPriceText and getMenuId expose the
 * typed text and item id through ProgressView. When the save is reported through onPriceSaved, the
 * screen sets RESULT_OK and finishes the activity.
 */
package com.ralleria.printer.ui.food;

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
import com.ralleria.printer.ui.contract.ProgressView;
import com.ralleria.printer.ui.food.presenter.ItemPricePresenter;

@Deprecated
public class EditPriceFragment extends BaseFragment implements ProgressView {

    ItemPricePresenter presenter;
    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.edit_price)
    EditText mEditPrice;

    @BindView(R.id.group_tip)
    TextView mGroupTip;

    private Menu menu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_item_price;
    }

    public void fillPrice() {
        // A group_buy of 0 means the normal price is edited; any other value shows the group price
        // and the tip.
        if (menu.getGroup_buy() == 0) {
            mEditPrice.setText(String.valueOf(menu.getPrice()));
        } else {
            mEditPrice.setText(String.valueOf(menu.getGroup_price()));
            mGroupTip.setVisibility(View.VISIBLE);
        }
        mName.setText(menu.getName());
    }

    @Override
    public void onPriceSaved() {
        getLifecycleActivity().setResult(Activity.RESULT_OK);
        getLifecycleActivity().finish();
    }

    @Override
    public String getPriceText() {
        // Trimmed, so surrounding spaces are not part of the text handed out.
        return mEditPrice.getText().toString().trim();
    }

    /**
     * Nothing to load here, because all data comes from the arguments in initViews.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.ok})
    void onClick(View view) {
        if (view.getId() == R.id.ok) {
            presenter.savePrice();
        }
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new ItemPricePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        menu = (Menu) getArguments().getSerializable(IntentConstants.menuDataKey);
        // Without a Menu the screen closes before fillPrice, which needs it.
        if (menu == null) {
            getLifecycleActivity().finish();
            return;
        }
        fillPrice();
    }

    @Override
    public Activity getHostActivity() {
        return this.getLifecycleActivity();
    }

    @Override
    public int getMenuId() {
        // Valid only after initViews has set menu.
        return menu.getId();
    }
}
