/*
 * Shows one page per home navigation entry in a horizontally paging RecyclerViewPager with a
 * linked tab strip. The entries must be handed in through setList before init runs, since
 * initViewPager builds the adapter from that list and the tabs read titles and count from the
 * adapter. Every page is a UserHomeArticleListFragment told its position through an "index"
 * argument, and the adapter keeps a small cache of recently built page fragments.
 */
package com.allalix.jphero.module.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.Bind;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseFragment;
import com.allalix.jphero.model.db.entity.HomeNavEntity;
import com.allalix.jphero.model.view.TabLayoutSupport;
import com.allalix.jphero.module.user.fragment.UserHomeArticleListFragment;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeListFragment extends BaseFragment {

    private FragmentsAdapter mTabContentAdapter;

    protected @Bind(R.id.viewpager)
    RecyclerViewPager mTabContentRecyclerView;

    List<HomeNavEntity> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_list;
    }

    @Bind(R.id.tabs)
    TabLayout tabLayout;

    @Override
    public void init() {
        // Order matters: the tab layout is tied to mTabContentAdapter, which initViewPager
        // creates.
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        TabLayoutSupport.setupWithViewPager(tabLayout,mTabContentRecyclerView, mTabContentAdapter);
    }

    protected void initViewPager() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mTabContentRecyclerView.setLayoutManager(layout);
        // The adapter holds the same list object as this fragment, so page count and titles come
        // straight from it.
        mTabContentAdapter = new FragmentsAdapter(getFragmentManager(),list);
        mTabContentAdapter.setList(list);
        mTabContentRecyclerView.setAdapter(mTabContentAdapter);
        mTabContentRecyclerView.setHasFixedSize(true);
        mTabContentRecyclerView.setLongClickable(true);
        mTabContentRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                                                             @Override
                                                             public void OnPageChanged(int oldPosition, int newPosition) {
                                                                 Log.d("test", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
                                                             }
                                                         });
    }

    public void setList(List<HomeNavEntity> list) {
        this.list = list;
    }

    class FragmentsAdapter extends FragmentStatePagerAdapter implements TabLayoutSupport.ViewPagerTabLayoutAdapter {
        LinkedHashMap<Integer, Fragment> mFragmentCache = new LinkedHashMap<>();
        List<HomeNavEntity> list = new ArrayList<>();

        public void setList(List<HomeNavEntity> list) {
            this.list = list;
        }

        public FragmentsAdapter(FragmentManager fm, List<HomeNavEntity> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            Fragment f;
            if (mFragmentCache.containsKey(position)) {
                f = mFragmentCache.get(position);
            } else {
                f = new UserHomeArticleListFragment();
            }
            Log.e("test", "getItem:" + position + " from cache" + mFragmentCache.containsKey(position));
            // With no saved state, or when the fragment has no arguments, it gets an "index"
            // argument equal to its position (position 2 gets index 2). Otherwise the saved state
            // is restored, but only if the fragment was not taken from the cache.
            if (savedState == null || f.getArguments() == null) {
                Bundle args = new Bundle();
                args.putInt("index", position);
                f.setArguments(args);
                Log.e("test", "setArguments:" + position);
            } else if (!mFragmentCache.containsKey(position)) {
                f.setInitialSavedState(savedState);
                Log.e("test", "setInitialSavedState:" + position);
            }
            // Each returned fragment is stored under its position; putting an existing key again
            // keeps that key's original place in the LinkedHashMap order.
            mFragmentCache.put(position, f);
            return f;
        }

        @Override
        public void onDestroyItem(int position, Fragment fragment) {
            // Trims the cache to five entries by removing the earliest-inserted keys: with
            // positions 0 to 6 cached, 0 and 1 are dropped. The destroyed fragment itself stays
            // cached unless it is among the oldest.
            while (mFragmentCache.size() > 5) {
                Object[] keys = mFragmentCache.keySet().toArray();
                mFragmentCache.remove(keys[0]);
            }
        }

        @Override
        public String getPageTitle(int position) {
            // Tab titles are the entry names at the same index, so position must lie within the
            // list.
            return list.get(position).getName();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
