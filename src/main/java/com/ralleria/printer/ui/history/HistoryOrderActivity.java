/*
 * Hosts the order history screen: a frame that shows either the take-away order list or the redeem
 * order list, under a shared header with the selected date and summary text. initData builds both
 * list fragments and shows the take-away one. The switch label toggles isTakeAway, and
 * switchOrderTab then hides the current fragment and shows the other. The date picker stores its
 * choice in selectedDate, updates the header and posts the date on the EventBus. The lists read
 * the date through getSelectedDate and write the header back through showOrderTime,
 * setTurnoverTitle or updateStatistics.
 */
package com.ralleria.printer.ui.history;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.redeem.RedeemOrderFragment;
import com.ralleria.printer.utils.DateUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.PageRouter;

/**
 * 历史订单入口
 */
public class HistoryOrderActivity extends BaseActivity {
    @BindView(R.id.l_frame)
    FrameLayout frameLayout;

    /**
     * Both list fragments are created once in initData and kept, so a tab switch hides and shows
     * them instead of rebuilding their state.
     */
    private TakeAwayOrderFragment takeAwayFragment;
    private RedeemOrderFragment redeemFragment;

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.tv_switch_order)
    TextView mTvSwitchOrder;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.i_b_search)
    ImageButton iBSearch;

    /**
     * Date in yyyy-MM-dd form, starting at today; after that it is set only in the picker's
     * onDateSet.
     */
    private String selectedDate = DateUtil.getTodayDate();
    /**
     * The fragment now shown in l_frame; null until the first switchOrderTab call.
     */
    private BaseFragment currentFragment;
    /**
     * true while the take-away list is selected, false for the redeem list.
     */
    private boolean isTakeAway;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvOrderTime.setText(getString(R.string.order_manage_date_txt, selectedDate));
        isTakeAway = true;
        takeAwayFragment = new TakeAwayOrderFragment();
        redeemFragment = new RedeemOrderFragment();
        // isTakeAway and both fragments must be set before this call, because switchOrderTab reads
        // all three.
        switchOrderTab();
    }

    @Override
    protected void initAfterCreate() {

    }

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports a zero-based month, so it is shifted to 1..12 before
                // formatting; the initial month passed below subtracts one for the same reason.
                month += 1;

                selectedDate = "";
                String sMonth = String.valueOf(month);
                String sDayOfMonth = String.valueOf(dayOfMonth);
                // Month and day are zero-padded to two digits, so month 9 becomes "09" and day 7
                // becomes "07". This keeps the yyyy-MM-dd form that showOrderTime compares against
                // DateUtil.getTodayDate().
                if (month < 10) {
                    sMonth = "0" + sMonth;
                }
                if (dayOfMonth < 10) {
                    sDayOfMonth = "0" + sDayOfMonth;
                }
                selectedDate =year +"-"+sMonth+"-"+sDayOfMonth;
                tvOrderTime.setText(getString(R.string.order_manage_date_txt, selectedDate));

                // The new date is broadcast as a TextEvent on the app's EventBus, so subscribers
                // can reload for it.
                EventBus.getInstance().post(new EventBus.TextEvent(selectedDate));
            }
        }, DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDayOfMonth());
        // A finishing activity gets no dialog. Showing a dialog on a dead window token raises
        // BadTokenException, which is caught below and only logged.
        if (isFinishing()) {
            return;
        }
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    private void switchOrderTab() {
        // The title names the list shown; the switch offers the other one.
        mTvOrderTitle.setText(isTakeAway ? getText(R.string.take_away_order_header_txt) : getText(R.string.redeem_order_try_txt));
        mTvSwitchOrder.setText(isTakeAway ? getText(R.string.redeem_order_try_txt) : getText(R.string.take_away_order_header_txt));
        BaseFragment fragment = isTakeAway ? takeAwayFragment : redeemFragment;
        // The search button, and the tip at the end of this method, appear only for the take-away
        // list.
        iBSearch.setVisibility(isTakeAway?View.VISIBLE:View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Re-selecting the fragment already shown commits nothing, and the transaction is dropped.
        if (fragment != currentFragment) {
            if (!fragment.isAdded()) {
                // If the manager already holds a fragment under this tag, it is replaced;
                // otherwise the fragment is added to l_frame for the first time.
                if (getSupportFragmentManager().findFragmentByTag(fragment.getTag()) != null) {
                    transaction.replace(R.id.l_frame, fragment, fragment.getTag());
                } else {
                    transaction.add(R.id.l_frame, fragment, fragment.getTag());
                }

            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;

            if (!isFinishing()) {
                // commitAllowingStateLoss lets the switch go through even after state was saved.
                // executePendingTransactions applies it at once, so the fragment is attached when
                // this method returns.
                transaction.show(currentFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        }
        mTvTip.setVisibility(isTakeAway?View.VISIBLE:View.GONE);
    }

    /**
     * With non-empty text, the text goes into tvOrderTime, a white down-arrow is set at the end of
     * the date selector, and the selector shows selectedDate, or the today string when
     * selectedDate equals today. With null or empty text, only the selector label is reset to
     * selectedDate, and tvOrderTime keeps its old text.
     */
    public void showOrderTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            Drawable drawable = getResources().getDrawable(R.drawable.down);
            drawable.setTint(getResources().getColor(R.color.white));
            mTvSelectTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            tvOrderTime.setText(time);
            if (!TextUtils.equals(selectedDate, DateUtil.getTodayDate())) {
                mTvSelectTime.setText(selectedDate);
            } else {
                mTvSelectTime.setText(getString(R.string.toady_txt));
            }
        } else {
            mTvSelectTime.setText(selectedDate);
        }
    }

    /**
     * The valid-order list's turnover title for the selected date ("" when cleared).
     */
    public void setTurnoverTitle(String title) {
        showOrderTime(title);
    }

    /**
     * The redeem list's summary for the selected date.
     */
    public void updateStatistics(String describe) {
        showOrderTime(describe);
    }

    /**
     * The picked date (yyyy-MM-dd), for lists that open after it was picked.
     */
    public String getSelectedDate() {
        return selectedDate;
    }

    @OnClick({R.id.tv_select_time, R.id.i_b_search, R.id.tv_switch_order})
    void onClick(View view) {
        // Clicks arrive from the binding class for the date selector, the tab switch and the
        // search button, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_select_time:
                showDatePicker();
                break;
            case R.id.tv_switch_order:
                // Toggling before switchOrderTab makes it show the other list, from take-away to
                // redeem and back.
                isTakeAway = !isTakeAway;
                switchOrderTab();
                break;
            case R.id.i_b_search:
                PageRouter.startSimpleBack(this, SimpleBackPage.SEARCH_ORDER);
                break;
        }
    }

}
