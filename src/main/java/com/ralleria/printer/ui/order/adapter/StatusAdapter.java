/*
 * Supplies the order-status tabs of a view pager, one page per title, mapping positions 0 to 4 to
 * fixed list fragments. It also keeps a cache of the live pages that implement RefreshFragment.
 * instantiateItem records each such fragment by position and destroyItem drops it, so the cache
 * follows the pages the pager currently holds, and getPageTitle reads it for page 0. saveState
 * returns null and restoreState ignores its input, so the pager keeps no fragment state across
 * recreation.
 */
package com.ralleria.printer.ui.order.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.order.BookingListFragment;
import com.ralleria.printer.ui.order.CancelListFragment;
import com.ralleria.printer.ui.order.DeliveryListFragment;
import com.ralleria.printer.ui.order.NewOrderListFragment;

import java.util.List;

public class StatusAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    /**
     * Keyed by pager position; holds only fragments that implement RefreshFragment and are
     * currently instantiated.
     */
    private SparseArray<RefreshFragment> refreshFragments = new SparseArray<>();

    public StatusAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry keeps getPageTitle from reading a fragment that the pager has already
        // destroyed.
        refreshFragments.remove(position);
    }

    @Override
    public int getCount() {
        // Page count follows the titles list, while getItem maps only positions 0 to 4 to
        // fragments.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return NewOrderListFragment.newInstance();
            case 1:
                // Positions 1 and 2 both use DeliveryListFragment and differ only in the flag:
                // true here, false for position 2.
                return DeliveryListFragment.newInstance(true);
            case 2:
                return DeliveryListFragment.newInstance(false);
            case 3:
                return BookingListFragment.newInstance();
            case 4:
                return CancelListFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Page 0 shows its live title from the fragment while that page is cached; otherwise it
        // falls back to the static title.
        if (position == 0 && refreshFragments.get(position) != null) {
            return refreshFragments.get(position).getTitleText();
        }
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns the fragment the manager already holds, or builds one through
        // getItem. Only RefreshFragment results are cached, so any other page keeps its static
        // title.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof RefreshFragment) {
            refreshFragments.put(position, (RefreshFragment) fragment);
        }
        return fragment;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // With no saved state, nothing about the pages' fragments is carried across recreation.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }
}
