package com.lsjwzh.widget.recyclerviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the RecyclerViewPager library (com.lsjwzh), which no registry serves: a
 * RecyclerView adapter that hosts one support Fragment per page. Each page is a container with its
 * own view id; the page's fragment (from getItem, given the state saved when that page was last
 * recycled) is added to it when the page is attached, and removed, with its state saved, when the
 * page is recycled (onDestroyItem is then called). Only the members that the project calls.
 */
public abstract class FragmentStatePagerAdapter extends RecyclerView.Adapter<FragmentStatePagerAdapter.FragmentViewHolder> {

    private final FragmentManager mFragmentManager;
    private final SparseArray<Fragment.SavedState> mStates = new SparseArray<>();
    private RecyclerView mRecyclerView;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    public abstract void onDestroyItem(int position, Fragment fragment);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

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
    public void onViewAttachedToWindow(FragmentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || (holder.fragment != null && holder.position == position)) {
            return;
        }
        executePending();
        removeFragment(holder);
        Fragment fragment = getItem(position, mStates.get(position));
        if (fragment.isAdded()) {
            // Still shown by another page: only one container can hold it.
            removeNow(fragment);
        }
        holder.fragment = fragment;
        holder.position = position;
        // Committed, not run at once: the page is attached during the pager's layout, and the
        // fragment's view is added after it.
        try {
            mFragmentManager.beginTransaction().add(holder.itemView.getId(), fragment).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            holder.fragment = null;
        }
    }

    @Override
    public void onViewDetachedFromWindow(FragmentViewHolder holder) {
        // A pending add must run while its container is still in the window.
        executePending();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        executePending();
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

    private void executePending() {
        try {
            if (mFragmentManager.executePendingTransactions() && mRecyclerView != null) {
                // Views added during the pager's layout miss it; lay out again afterwards.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.requestLayout();
                    }
                });
            }
        } catch (IllegalStateException e) {
            // Already running transactions, or the host is gone.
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
