/*
 * Stand-in for the RecyclerView flexible divider library (com.yqritc), which no registry serves:
 * draws a horizontal line of the given size and colour below every item but the last, leaving
 * room for it between the items. Only the members that the project calls.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }

    public static class Builder {
        private final Context mContext;
        private int mSize = 2;
        /**
         * Without colorResId this stub draws a light grey line two pixels thick, while the
         * library, when given no colour, paint or drawable, draws the theme's android listDivider
         * drawable instead.
         */
        private int mColor = Color.LTGRAY;

        public Builder(Context context) {
            mContext = context;
        }

        /** Line thickness in pixels. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder colorResId(int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
