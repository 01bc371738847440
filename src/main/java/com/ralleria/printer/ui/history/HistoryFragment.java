/*
 * Shows order history as two tabs, valid and invalid orders, under a header that shows a date.
 * initViews builds the pager and keeps tabs and pages in step in both directions. The generated
 * binding routes taps on the date view and the search button to onViewClicked. Picking a date
 * stores it in orderTime, updates the header and posts it as an EventBus TextEvent, leaving any
 * reload to its subscribers. showOrderTime only changes the header text; it leaves orderTime as it
 * is and posts nothing.
 */
package com.ralleria.printer.ui.history;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.food.adapter.PageAdapter;
import com.ralleria.printer.utils.DateUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.PageRouter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(2131231415)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Holds the selected date as yyyy-MM-dd text; it starts as whatever DateUtil.getTodayDate
     * returns.
     */
    private String orderTime = DateUtil.getTodayDate();


    /**
     * Opens the picker on today's date. DatePickerDialog counts months from zero, so one is
     * subtracted here and added back in the callback.
     */
    private void showDatePicker() {
        DatePickerDialog pickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Example: choosing the third month gives month 2 here, which becomes 3 and later
                // "03"; day 5 becomes "05".
                month += 1;

                orderTime = "";
                String monthStr = String.valueOf(month);
                String dayStr = String.valueOf(dayOfMonth);
                // Zero-padding keeps the text in the fixed yyyy-MM-dd form whatever day or month
                // is chosen.
                monthStr = month < 10 ? "0" + monthStr : monthStr;
                dayStr = dayOfMonth < 10 ? "0" + dayStr : dayStr;

                orderTime = year + "-" + monthStr + "-" + dayStr;

                tvOrderTime.setText(getString(2131755403, orderTime));

                // Subscribers receive the same text that was just stored in orderTime.
                EventBus.getInstance().post(new EventBus.TextEvent(orderTime));
            }
        }, DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDayOfMonth()
        );
        // A dialog cannot be shown on a finishing activity; the catch below covers a window token
        // that goes away between this check and show().
        if (getActivity().isFinishing())
            return;
        try {
            pickerDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected int getLayoutId() {
        return 2131427416;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvOrderTime.setText(getString(2131755403, orderTime));
        // The two tabs declared in the layout match the two fragments added below.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager());
        List<Fragment> fgs = new ArrayList<>();
        validOrderFragment = new ValidOrderFragment();
        invalidOrderFragment = new InvalidOrderFragment();
        fgs.add(validOrderFragment);
        fgs.add(invalidOrderFragment);
        pageAdapter.setFragments(fgs);
        mViewPager.setAdapter(pageAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs never destroys either list.
        mViewPager.setOffscreenPageLimit(2);
        // This listener moves the tab when the page is swiped, and the one below moves the page
        // when a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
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
    protected BasePresenter createSubscription() {
        return null;
    }

    /**
     * Both IDs are the views that HistoryFragment_ViewBinding attaches to this method, so it
     * branches on the ID of the tapped view.
     */
    @OnClick({2131231562, R.id.ib_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131231562) {
            showDatePicker();
        } else if (id == R.id.ib_search) {
            PageRouter.startSimpleBack(getContext(), SimpleBackPage.SEARCH_ORDER);
        }
    }


    /**
     * Assigned in initViews; they are held only as references here.
     */
    private ValidOrderFragment validOrderFragment;
    private InvalidOrderFragment invalidOrderFragment;

    /**
     * An empty value is ignored, so the header keeps its previous date.
     */
    public void showOrderTime(String orderTime) {
        if (TextUtils.isEmpty(orderTime))
            return;
        tvOrderTime.setText(getString(2131755403, orderTime));

    }
}
