/*
 * Supplies a ViewPager2 with a list of fragment instances that setNewData replaces in full. Each
 * item id is the fragment's hash code, and containsItem checks the same id list. After a
 * replacement, the pager therefore keeps fragments whose ids are still present and drops the rest.
 */
package com.ralleria.printer.ui.order.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralleria.printer.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderStateFragmentAdapter<T extends BaseFragment> extends FragmentStateAdapter {
    /**
     * fragments and fragmentIds are filled together, so index i of one list corresponds to index i
     * of the other.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Long> fragmentIds = new ArrayList<>();

    public OrderStateFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public boolean containsItem(long itemId) {
        return fragmentIds == null ? super.containsItem(itemId) : fragmentIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance passed to setNewData at that position instead of building a new
        // one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hash code is widened to long, matching the Long values stored in fragmentIds, so
        // containsItem's contains call finds them.
        return fragments == null ? super.getItemId(position) : fragments.get(position).hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Both lists are cleared first, so a null list leaves the pager empty. notifyDataSetChanged
     * then makes the pager re-read the count and the ids.
     */
    public void setNewData(List<T> list) {
        fragments.clear();
        fragmentIds.clear();
        if (list != null) {
            fragments.addAll(list);
            for (BaseFragment fragment : fragments) {
                fragmentIds.add(Long.valueOf(fragment.hashCode()));
            }
        }
        notifyDataSetChanged();
    }
}
