/*
 * Screen for receipt print settings: it shows the current printer name, lets the user pick a paper
 * width and how accept and food-ready slips print, and hands test print and save to
 * PrintSettingPresenter. Through its ShopInfoView methods it exposes the chosen modes, width and
 * copy counts, and it accepts new values. Once attachRadioListeners has run, the radio listeners
 * keep acceptMode, foodMode and billWidth in step with the checked buttons. The printer name is
 * re-read on resume and on pull to refresh, so it updates after the user returns from the
 * Bluetooth list page.
 */
package com.ralleria.printer.ui.me;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.ShopInfoView;
import com.ralleria.printer.ui.me.settings.PrintSettingPresenter;
import com.ralleria.printer.utils.PageRouter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 小票打印设置，支持下拉刷新
 */
public class BillSettingFragment extends BaseFragment implements ShopInfoView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    PrintSettingPresenter presenter;
    @BindView(R.id.print_clean)
    TextView mPrintClean;
    @BindView(R.id.test_layout)
    TextView mTestLayout;
    @BindView(R.id.bill_setting)
    RadioGroup mBillSetting;
    @BindView(R.id.accept_setting)
    RadioGroup mAcceptSetting;
    @BindView(R.id.food_setting)
    RadioGroup mFoodSetting;
    @BindView(R.id.bill_50)
    RadioButton mBill50;
    @BindView(R.id.bill_75)
    RadioButton mBill75;
    @BindView(R.id.bill_80)
    RadioButton mBill80;
    @BindView(R.id.accept_null)
    RadioButton mAcceptNull;
    @BindView(R.id.accept_shop)
    RadioButton mAcceptShop;
    @BindView(R.id.accept_customer)
    RadioButton mAcceptCustomer;
    @BindView(R.id.food_null)
    RadioButton mFoodNull;
    @BindView(R.id.food_shop)
    RadioButton mFoodShop;
    @BindView(R.id.food_customer)
    RadioButton mFoodCustomer;
    @BindView(R.id.accept_num)
    EditText mAcceptNum;
    @BindView(R.id.food_num)
    EditText mFoodNum;

    /**
     * -1 means no accept or food mode chosen yet; getAcceptPrintMode and getFoodReadyPrintMode
     * return it as is until a button sets it.
     */
    private int acceptMode = -1, foodMode = -1;
    /**
     * Paper width as chosen on screen, starting at 50; setBillWidth and the width listener only
     * ever set it to 50, 75 or 80.
     */
    private int billWidth = 50;

    @Override
    protected void initViews() {
        // The test print entry is visible only when the app reports debug mode.
        mTestLayout.setVisibility(PrinterApp.getInstance().isDebug() ? View.VISIBLE : View.GONE);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once, and the only work done is re-reading
                // the printer name.
                refreshlayout.finishRefresh();
                mPrintClean.setText(PrintManager.getInstance().getPrinterName(getContext()));
            }
        });
        refreshLayout.setDragRate(1f);
    }

    @Override
    protected BasePresenter createSubscription() {
        // initData calls loadPrintSettings on this presenter, so it has to be created and attached
        // here first.
        presenter = new PrintSettingPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initData() {
        presenter.loadPrintSettings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }


    /**
     * Copy counts are returned as trimmed text, so turning them into numbers is left to the
     * caller.
     */
    @Override
    public String getAcceptCopiesText() {
        return mAcceptNum.getText().toString().trim();
    }

    @Override
    public String getFoodReadyCopiesText() {
        return mFoodNum.getText().toString().trim();
    }

    @Override
    public void showAcceptCopies(String string) {
        mAcceptNum.setText(string);
        mAcceptNum.setVisibility(View.VISIBLE);
    }

    @Override
    public int getAcceptPrintMode() {
        return acceptMode;
    }

    @Override
    public int getFoodReadyPrintMode() {
        return foodMode;
    }


    /**
     * 手动改变接单设置
     */
    @Override
    public void selectAcceptNoPrint() {
        // Mode codes are 0 for no print, 1 for a shop copy and 2 for a customer copy; the
        // food-ready modes use the same numbers.
        acceptMode = 0;
        // When the button was not already checked, setChecked fires the group listener (once
        // attached), which calls this method again with the same result.
        mAcceptNull.setChecked(true);
        hideAcceptCopies();
    }

    /**
     * 手动改变接单设置
     */
    @Override
    public void selectAcceptShopCopy() {
        acceptMode = 1;
        mAcceptShop.setChecked(true);
        // Choosing a copy mode shows the count field with empty text, so a saved count must be set
        // with showAcceptCopies after this call.
        showAcceptCopies("");
    }

    /**
     * 手动改变接单设置
     */
    @Override
    public void selectAcceptCustomerCopy() {
        acceptMode = 2;
        mAcceptCustomer.setChecked(true);
        showAcceptCopies("");
    }

    /**
     * 手动改变取货方式设置
     */
    @Override
    public void selectFoodReadyShopCopy() {
        foodMode = 1;
        showFoodReadyCopies("");
        mFoodShop.setChecked(true);
    }

    @Override
    public void attachRadioListeners() {
        // The width changes only for the three known buttons, and any other id leaves billWidth as
        // it was.
        mBillSetting.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.bill_50:
                    billWidth = 50;
                    break;
                case R.id.bill_75:
                    billWidth = 75;
                    break;
                case R.id.bill_80:
                    billWidth = 80;
                    break;
                default:
                    break;
            }
        });

        mAcceptSetting.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.accept_null:
                    selectAcceptNoPrint();
                    break;
                case R.id.accept_shop:
                    selectAcceptShopCopy();
                    break;
                case R.id.accept_customer:
                    selectAcceptCustomerCopy();
                    break;
                default:
                    break;
            }
        });

        mFoodSetting.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.food_null:
                    selectFoodReadyNoPrint();
                    break;
                case R.id.food_shop:
                    selectFoodReadyShopCopy();
                    break;
                case R.id.food_customer:
                    selectFoodReadyCustomerCopy();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void setBillWidth(int width) {
        billWidth = width;
        // Any width other than 50 or 75, for example 58 or 0, is stored and shown as 80.
        if (width == 50) {
            mBill50.setChecked(true);
        } else if (width == 75) {
            mBill75.setChecked(true);
        } else {
            billWidth = 80;
            mBill80.setChecked(true);
        }

    }

    /**
     * 手动改变取货方式设置
     */
    @Override
    public void selectFoodReadyCustomerCopy() {
        foodMode = 2;
        showFoodReadyCopies("");
        mFoodCustomer.setChecked(true);
    }

    @Override
    public int getBillWidth() {
        return billWidth;
    }

    /**
     * 手动改变取货方式设置
     */
    @Override
    public void selectFoodReadyNoPrint() {
        foodMode = 0;
        hideFoodReadyCopies();
        mFoodNull.setChecked(true);
    }


    @Override
    public void showFoodReadyCopies(String text) {
        mFoodNum.setText(text);
        mFoodNum.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFoodReadyCopies() {
        mFoodNum.setText("");
        mFoodNum.setVisibility(View.GONE);
    }

    @Override
    public void hideAcceptCopies() {
        mAcceptNum.setText("");
        mAcceptNum.setVisibility(View.GONE);
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }



    @OnClick({R.id.print_clean, R.id.test_layout, R.id.action})
    void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.print_clean:
                // Opens the Bluetooth list page, and when the user returns, onResume shows the
                // printer name, which may have changed.
                PageRouter.startSimpleBack(getLifecycleActivity(), SimpleBackPage.BLUETOOTH_LIST);
                break;
            case R.id.test_layout:
                presenter.testPrint();
                break;
            case R.id.action:
                presenter.savePrintSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPrintClean.setText(PrintManager.getInstance().getPrinterName(getContext()));
    }
}
