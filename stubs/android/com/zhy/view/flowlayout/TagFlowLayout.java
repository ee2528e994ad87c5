/*
 * Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves: a
 * FlowLayout filled with the views of a TagAdapter. The tag views keep their own click and
 * checked handling, which is how the project selects a tag. Only the members that the project
 * calls.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces every tag with a view from the adapter, in the adapter's order. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Added unwrapped; the library wraps each in a TagView.
            addView(tagView);
        }
    }
}
