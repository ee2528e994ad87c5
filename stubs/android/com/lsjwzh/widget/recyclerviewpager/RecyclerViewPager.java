/*
 * Stand-in for the RecyclerViewPager library (com.lsjwzh), which no registry serves: a
 * RecyclerView whose items are whole pages. A fling moves one page, a drag that is let go settles
 * on the nearest page, smoothScrollToPosition and scrollToPosition align the page with the start
 * edge, and OnPageChangedListeners hear each settled change of page. Only the members that the
 * project calls.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    private int mSettledPosition = 0;
    private boolean mNotifyAfterLayout;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    /** The page nearest to the pager's centre, or the last settled page before any layout. */
    public int getCurrentPosition() {
        View child = nearestChild();
        if (child != null) {
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION) {
                return position;
            }
        }
        return mSettledPosition;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (getLayoutManager() == null || getAdapter() == null || getChildCount() == 0) {
            return super.fling(velocityX, velocityY);
        }
        int velocity = getLayoutManager().canScrollHorizontally() ? velocityX : velocityY;
        if (Math.abs(velocity) < getMinFlingVelocity()) {
            // Too slow to fling: the idle state settles on the nearest page.
            return false;
        }
        // The first visible page is the one being left when moving forward, and the one being
        // reached when moving back.
        int first = NO_POSITION;
        int firstStart = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int start = startOf(child);
            if (start < firstStart && getChildAdapterPosition(child) != NO_POSITION) {
                firstStart = start;
                first = getChildAdapterPosition(child);
            }
        }
        if (first == NO_POSITION) {
            return super.fling(velocityX, velocityY);
        }
        smoothScrollToPosition(velocity > 0 ? first + 1 : first);
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View child = nearestChild();
        if (child == null) {
            return;
        }
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) {
            return;
        }
        if (!isAligned(child)) {
            smoothScrollToPosition(position);
        } else {
            settle(position);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (getLayoutManager() == null || getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, getAdapter().getItemCount() - 1));
        View target = getLayoutManager().findViewByPosition(position);
        if (target != null && isAligned(target)) {
            settle(position);
            return;
        }
        if (getChildCount() == 0) {
            scrollToPosition(position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void scrollToPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
        // The page change is reported once the jump has been laid out.
        mNotifyAfterLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mNotifyAfterLayout && getChildCount() > 0) {
            mNotifyAfterLayout = false;
            settle(getCurrentPosition());
        }
    }

    private void settle(int position) {
        if (position == mSettledPosition) {
            return;
        }
        int old = mSettledPosition;
        mSettledPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(mOnPageChangedListeners)) {
            listener.OnPageChanged(old, position);
        }
    }

    private View nearestChild() {
        if (getLayoutManager() == null) {
            return null;
        }
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        int center = horizontal ? (getPaddingLeft() + getWidth() - getPaddingRight()) / 2
                : (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /** True when the page's start edge is at the pager's, or the pager cannot move it closer. */
    private boolean isAligned(View child) {
        int start = startOf(child);
        int direction = start > 0 ? 1 : -1;
        boolean canMove = getLayoutManager().canScrollHorizontally() ? canScrollHorizontally(direction) : canScrollVertically(direction);
        return start == 0 || !canMove;
    }

    /** How far the page's start edge is from the pager's start edge. */
    private int startOf(View child) {
        return getLayoutManager().canScrollHorizontally() ? child.getLeft() - getPaddingLeft() : child.getTop() - getPaddingTop();
    }
}
