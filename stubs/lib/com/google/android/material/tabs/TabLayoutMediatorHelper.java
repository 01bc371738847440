// Stand-in for com.google.android.material.tabs.TabLayoutMediatorHelper (not in material 1.2.1, not served):
// only the members this app calls. Wraps the served TabLayoutMediator.
package com.google.android.material.tabs;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Links a TabLayout to a ViewPager2 through TabLayoutMediator, attached at once, and can re-run
 * the tab configuration on the tabs that exist (for titles that carry counts).
 */
public class TabLayoutMediatorHelper {

    private final TabLayout tabLayout;
    private final TabLayoutMediator.TabConfigurationStrategy strategy;

    public TabLayoutMediatorHelper(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
                                   boolean autoRefresh,
                                   @NonNull TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.strategy = strategy;
        new TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy).attach();
    }

    /** Configures every existing tab again, e.g. to redraw titles after the counts changed. */
    public void updateTabItem() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                strategy.onConfigureTab(tab, i);
            }
        }
    }
}
