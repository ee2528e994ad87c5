/*
 * Stand-in for the RecyclerViewPager library (com.lsjwzh), which no registry serves: a
 * RecyclerView adapter that hosts one support Fragment per page. Each page is a container with its
 * own view id; the page's fragment (from getItem, given the state saved when that page was last
 * recycled) is added to it once the page is attached and laid out, and removed, with its state
 * saved, when the page is recycled (onDestroyItem is then called). Only the members that the
 * project calls.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class FragmentStatePagerAdapter extends RecyclerView.Adapter<FragmentStatePagerAdapter.FragmentViewHolder> {

    private final FragmentManager mFragmentManager;
    private final SparseArray<Fragment.SavedState> mStates = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    public abstract void onDestroyItem(int position, Fragment fragment);

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        // The fragment is added when the page is attached, once its container can be found.
    }

    @Override
    public void onViewAttachedToWindow(final FragmentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The page is attached during the pager's layout: its fragment is added after that layout,
        // and only if the page is still in the window (a jump passes over pages).
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                addFragment(holder);
            }
        });
    }

    private void addFragment(FragmentViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (!holder.itemView.isAttachedToWindow() || position == RecyclerView.NO_POSITION
                || (holder.fragment != null && holder.position == position)) {
            return;
        }
        removeFragment(holder);
        Fragment fragment = getItem(position, mStates.get(position));
        if (fragment.isAdded()) {
            // Still shown by another page: only one container can hold it.
            removeNow(fragment);
        }
        holder.fragment = fragment;
        holder.position = position;
        try {
            mFragmentManager.beginTransaction().add(holder.itemView.getId(), fragment).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            holder.fragment = null;
        }
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        removeFragment(holder);
        super.onViewRecycled(holder);
    }

    private void removeFragment(FragmentViewHolder holder) {
        Fragment fragment = holder.fragment;
        if (fragment == null) {
            return;
        }
        holder.fragment = null;
        if (fragment.isAdded()) {
            mStates.put(holder.position, mFragmentManager.saveFragmentInstanceState(fragment));
            removeNow(fragment);
        }
        onDestroyItem(holder.position, fragment);
    }

    private void removeNow(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction().remove(fragment);
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            try {
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException destroyed) {
                // The host is gone and its fragments with it.
            }
        }
    }

    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        Fragment fragment;
        int position = RecyclerView.NO_POSITION;

        public FragmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
