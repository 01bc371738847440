/*
 * Holds the take-away order history and switches between the valid-order list and the
 * invalid-order list in its own child frame when the matching radio button is clicked. Both lists
 * are kept as child fragments and are shown or hidden rather than recreated. initData starts on
 * the valid list.
 */
package com.ralleria.printer.ui.history;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;

public class TakeAwayOrderFragment extends BaseFragment {

    private ValidOrderFragment validFragment;
    private InvalidOrderFragment invalidFragment;
    /**
     * Child fragment now shown; null until the first switch.
     */
    private BaseFragment currentFragment;
    @BindView(R.id.rb_valid)
    RadioButton rbValid;
    @BindView(R.id.rb_invalid)
    RadioButton rbInvalid;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_away_order;
    }

    private void switchFragment(boolean isValid) {
        // Returns early when detached, because the finishing check below needs the host activity.
        if (getLifecycleActivity() == null) {
            return;
        }
        // A list that initViews has not created yet is built on first use, so a switch never works
        // with a null fragment.
        BaseFragment baseFragment = isValid ? validFragment == null ? (validFragment = new ValidOrderFragment()) : validFragment
                : invalidFragment == null ? (invalidFragment = new InvalidOrderFragment()) : invalidFragment;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Clicking the radio button of the list already shown changes nothing.
        if (baseFragment != currentFragment) {
            if (!baseFragment.isAdded()) {
                if (getChildFragmentManager().findFragmentByTag(baseFragment.getTag()) != null) {
                    transaction.replace(R.id.l_frame, baseFragment, baseFragment.getTag());
                } else {
                    transaction.add(R.id.l_frame, baseFragment, baseFragment.getTag());
                }
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = baseFragment;
            // Committed allowing state loss and executed at once, as in the host activity's tab
            // switch.
            if (!this.getLifecycleActivity().isFinishing()) {
                transaction.show(currentFragment).commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    protected void initViews() {
        validFragment = new ValidOrderFragment();
        invalidFragment = new InvalidOrderFragment();
    }

    @Override
    protected void initData() {
        switchFragment(true);
    }

    @Override
    protected BasePresenter createSubscription() {
        // No presenter, because this fragment only switches between its child lists.
        return null;
    }

    @OnClick({R.id.rb_valid, R.id.rb_invalid})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_valid:
                switchFragment(true);
                break;
            case R.id.rb_invalid:
                switchFragment(false);
                break;
        }
    }
}
