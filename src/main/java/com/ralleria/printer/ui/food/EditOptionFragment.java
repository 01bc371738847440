/*
 * Edits price and stock either for a menu item's SKUs or for one Extra, depending on the
 * editOptionKey argument read in initViews. In server mode, initData asks the presenter to load
 * the item by id; showMenuEdit then fills the two text fields for a single SKU or a list adapter
 * for several, and OK runs collectMenu and then saveMenu. In extra mode, the Extra comes from the
 * arguments, fillExtraFields fills the text fields, and OK runs collectExtra and then saveExtra. A
 * successful save sets RESULT_OK and finishes the activity, while a load error shows a dialog that
 * finishes it.
 */
package com.ralleria.printer.ui.food;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.sdk.model.menu.SkuData;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.MenuEditView;
import com.ralleria.printer.ui.food.presenter.MenuEditPresenter;
import com.ralleria.printer.ui.food.adapter.EditExtraAdapter;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.ToastUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

public class EditOptionFragment extends BaseFragment implements MenuEditView {
    private MenuEditPresenter presenter;
    @BindView(R.id.list)
    RecyclerView mList;
    /**
     * Created only in showMenuEdit when the item has other than one SKU; collectMenu reads the
     * edited rows back from it.
     */
    EditExtraAdapter extraAdapter;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.costing)
    TextView mCosting;

    @BindView(R.id.ok)
    Button ok;

    @BindView(R.id.extra_name)
    TextView mExtraName;
    @BindView(R.id.extra_title_layout)
    LinearLayout mExtraTitleLayout;

    @BindView(R.id.price)
    TextInputEditText price;

    @BindView(R.id.stock)
    TextInputEditText stock;

    @BindView(R.id.price_layout)
    TextInputLayout priceLayout;

    @BindView(R.id.stock_layout)
    TextInputLayout stockLayout;

    /**
     * Item id from the editMenuIdKey argument; -1 means none was passed, and initViews then closes
     * the screen.
     */
    private int extraIndex = -1;
    /**
     * True loads and saves a whole MenuV2; false edits the Extra passed in the arguments.
     */
    private boolean loadFromServer = true;
    private MenuV2 menu;
    private Extra extra;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_option;
    }

    /**
     * Any text that Double.valueOf cannot parse yields 0, which the callers then reject like a
     * real zero.
     */
    private double parsePrice(String priceStr) {
        try {
            return Double.valueOf(priceStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Checks both fields before deciding, so price and stock errors can show at once. On success
     * it writes the texts into the same Extra object it was given and returns it; otherwise it
     * returns null.
     */
    private Extra collectExtra() {
        boolean singleValid = true;
        String priceStr = price.getText().toString().trim();
        String stockStr = stock.getText().toString().trim();
        if (priceStr.isEmpty()) {
            singleValid = false;
            priceLayout.setError(getString(R.string.no_price));
        } else {
            // Non-numeric text such as "." counts as zero; zero and values above
            // 999999.99 are rejected.
            double realPrice = parsePrice(priceStr);
            // For example, "999999.99" passes, while "1000000" and "0.00" fail.
            if (realPrice == 0 || realPrice > 999999.99) {
                singleValid = false;
                priceLayout.setError(getString(R.string.no_price));
            }
        }
        // A lone "-" is rejected before parsing; -1 is the lowest stock allowed, and anything less,
        // or past the int range, is rejected.
        if (stockStr.isEmpty() || "-".equals(stockStr)) {
            singleValid = false;
            stockLayout.setError(getString(R.string.no_stock));
        } else if (EditExtraAdapter.parseStock(stockStr) < -1) {
            singleValid = false;
            stockLayout.setError(getString(R.string.no_stock));
        }
        if (singleValid) {
            extra.setPrice(priceStr);
            // The text has already passed parseStock, so "-1" is stored as -1.
            extra.setStock(Integer.valueOf(stockStr));
            return extra;
        } else {
            return null;
        }
    }

    /**
     * With exactly one SKU, the text fields are validated and written into that SKU. With zero or
     * several, every adapter row is checked, and the first bad price or stock shows a toast and
     * stops. Returns the same menu object, or null when invalid.
     */
    private MenuV2 collectMenu(){
        int size = menu.getSku_data().getSkus().size();
        if(size == 1){
            boolean singleValid = true;
            String priceStr = price.getText().toString().trim();
            String stockStr = stock.getText().toString().trim();
            if (priceStr.isEmpty()) {
                singleValid = false;
                priceLayout.setError(getString(R.string.no_price));
            } else {
                double realPrice = parsePrice(priceStr);
                if (realPrice == 0 || realPrice > 999999.99) {
                    singleValid = false;
                    priceLayout.setError(getString(R.string.no_price));
                }
            }
            if (stockStr.isEmpty() || "-".equals(stockStr)) {
                singleValid = false;
                stockLayout.setError(getString(R.string.no_stock));
            } else if (EditExtraAdapter.parseStock(stockStr) < -1) {
                singleValid = false;
                stockLayout.setError(getString(R.string.no_stock));
            }
            if (singleValid) {
                menu.getSku_data().getSkus().get(0).setPrice(priceStr);
                menu.getSku_data().getSkus().get(0).setStock(Integer.valueOf(stockStr));
                return menu;
            } else {
                return null;
            }
        } else {
            // For example, with two SKUs priced "5" and "0", the check stops at the second row
            // with the price toast.
            List<SkuData.SkusBean> datas = extraAdapter.getData();
            for(SkuData.SkusBean bean: datas){
                double realPrice = parsePrice(bean.getPrice());
                if (realPrice == 0 || realPrice > 999999.99) {
                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.no_price), 3);
                    return null;
                }
                if (Integer.valueOf(bean.getStock()) < -1) {
                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.no_stock), 3);
                    return null;
                }
            }
            SkuData skuData = menu.getSku_data();
            // Puts the adapter's rows back as the SKU list before the menu is returned for saving.
            skuData.setSkus(extraAdapter.getData());
            menu.setSku_data(skuData);
            return menu;
        }
    }

    /**
     * Shows the English name followed by the other name in parentheses, and hides the costing
     * line, which this mode never fills.
     */
    public void fillExtraFields() {
        mName.setText(extra.getName_en() + "(" + extra.getName() + ")");
        price.setText(String.valueOf(extra.getPrice()));
        stock.setText(String.valueOf(extra.getStock()));
        priceLayout.setVisibility(View.VISIBLE);
        stockLayout.setVisibility(View.VISIBLE);
        mCosting.setVisibility(View.GONE);
        ok.setEnabled(true);
    }

    public void showMenuSaved() {
        // The result lets a caller that opened this screen for a result, such as the menu list,
        // reload.
        getLifecycleActivity().setResult(Activity.RESULT_OK);
        getLifecycleActivity().finish();
    }

    public void showMenuError(String s){
        // Skips the dialog when the activity is gone or closing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 1);
        builder.setTitle(s);
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                getLifecycleActivity().finish();
            }
        });
        CommonDialog confirmItemDialog = builder.build();
        // Not cancelable, so the only way out is the button, which also closes the screen.
        confirmItemDialog.setCancelable(false);
        confirmItemDialog.show();
    }

    @Override
    public void showMenuEdit(MenuV2 menu) {
        this.menu = menu;
        mName.setText(menu.getName_en()+"("+menu.getName()+")");
        // A missing SKU list closes the screen before any field is filled.
        if(menu.getSku_data().getSkus() == null){
            ToastUtil.showToast(getContext(), getString(R.string.data_invalid), 5);
            getLifecycleActivity().finish();
            return;
        }
        if(menu.getSku_data().getSkus().size() == 1){
            price.setText(String.valueOf(menu.getSku_data().getSkus().get(0).getPrice()));
            stock.setText(String.valueOf(menu.getSku_data().getSkus().get(0).getStock()));
            priceLayout.setVisibility(View.VISIBLE);
            stockLayout.setVisibility(View.VISIBLE);
            // The costing line appears only when the single SKU has a package fee, though its text
            // is always set.
            mCosting.setVisibility(TextUtils.isEmpty(menu.getSku_data().getSkus().get(0).package_fee) ? View.GONE : View.VISIBLE);
            mCosting.setText(String.format(getString(R.string.tip_costing_fee),CommonUtil.concat(AppSettings.getInstance().currencySymbol,menu.getSku_data().getSkus().get(0).package_fee)));

        } else {
            mExtraName.setText(menu.getSku_data().getName_en()+"("+menu.getSku_data().getName()+")");
            mExtraTitleLayout.setVisibility(View.VISIBLE);
            extraAdapter = new EditExtraAdapter(R.layout.item_extra_edit, menu.getSku_data().getSkus());
            mList.setLayoutManager(new LinearLayoutManager(getContext()));
            mList.setAdapter(extraAdapter);
        }
        // OK is enabled here, once the fields or list hold data for onClick to collect.
        ok.setEnabled(true);
    }

    @Override
    protected void initData() {
        // Extra mode needs no network load; a missing Extra closes the screen.
        if (loadFromServer) {
            presenter.loadMenu(extraIndex);
        } else {
            if (extra == null) {
                ToastUtil.showToast(getContext(), getString(R.string.extra_invalid), 3);
                getLifecycleActivity().finish();
            } else {
                fillExtraFields();
            }
        }
    }

    @OnClick({R.id.ok})
    void onClick(View view) {
        if (view.getId() == R.id.ok) {
            if (loadFromServer) {
                MenuV2 menu = collectMenu();
                if (menu != null) {
                    presenter.saveMenu(menu);
                }
            } else {
                Extra extra = collectExtra();
                if (extra != null) {
                    presenter.saveExtra(extra);
                }
            }
        }
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new MenuEditPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // Any exception while reading leaves the fields not yet read at their defaults.
            try {
                extraIndex = getArguments().getInt(IntentConstants.editMenuIdKey, -1);
                loadFromServer = getArguments().getBoolean(IntentConstants.editOptionKey, true);
                extra = (Extra) getArguments().getSerializable(IntentConstants.editExtraKey);
            } catch (Exception e) {

            }
        }
        // This check runs in both modes, so an Extra edit also needs an item id. The method
        // carries on after finishing, so the hint styles below still apply.
        if (extraIndex == -1) {
            ToastUtil.showToast(getContext(), getString(R.string.extra_invalid), 3);
            getLifecycleActivity().finish();
        }
        priceLayout.setHintTextAppearance(R.style.TextLabelAppearance);
        stockLayout.setHintTextAppearance(R.style.TextLabelAppearance);
    }

    @Override
    public Activity getHostActivity() {
        return this.getLifecycleActivity();
    }
}
