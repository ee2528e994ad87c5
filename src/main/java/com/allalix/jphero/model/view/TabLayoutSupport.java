package com.allalix.jphero.model.view;

import android.support.design.widget.TabLayout;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Links a TabLayout with a RecyclerViewPager: one tab per page, titled by the adapter; selecting a
 * tab scrolls to its page and a settled page change selects its tab.
 */
public class TabLayoutSupport {

    public interface ViewPagerTabLayoutAdapter {
        String getPageTitle(int position);

        int getItemCount();
    }

    public static void setupWithViewPager(final TabLayout tabLayout, final RecyclerViewPager viewPager, ViewPagerTabLayoutAdapter adapter) {
        // Clearing first keeps a repeated call from stacking up a second set of tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Tabs are added unselected so that the selected tab follows the pager's current page,
            // not tab 0.
            tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(i)), false);
        }
        // getTabAt returns null when the position has no tab, e.g. with an empty adapter.
        TabLayout.Tab current = tabLayout.getTabAt(viewPager.getCurrentPosition());
        if (current != null) {
            current.select();
        }
        // Set while the pager selects a tab, so that selection does not scroll the pager back.
        final boolean[] fromPager = {false};
        viewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                TabLayout.Tab tab = tabLayout.getTabAt(newPosition);
                if (tab != null && !tab.isSelected()) {
                    fromPager[0] = true;
                    tab.select();
                    // select() calls the tab listener synchronously, so only that call sees the
                    // flag set.
                    fromPager[0] = false;
                }
            }
        });
        // This is added after the initial select, so setting up the tabs never scrolls the pager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!fromPager[0]) {
                    viewPager.smoothScrollToPosition(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
