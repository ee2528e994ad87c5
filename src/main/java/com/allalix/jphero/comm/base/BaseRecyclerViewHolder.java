/*
 * Base view holder whose onBindView overloads chain downward: the long-click form calls the click
 * form, which calls the data-only form, which does nothing.
 */
package com.allalix.jphero.comm.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述：基础RecyclerViewHolder
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 不带点击事件ViewHolder
     *
     * @param data
     */
    public void onBindView(T data) {

    }

    /**
     * 带点击事件ViewHolder有点击事件
     *
     * @param data
     */
    public void onBindView(T data, View.OnClickListener mItemClick) {
        // Unless a subclass overrides this form, the click listener is dropped.
        onBindView(data);
    }

    /**
     * 带点击事件和长按事件的方法
     *
     * @param data
     * @param mItemClick
     * @param mItemLongClick
     */
    public void onBindView(T data, View.OnClickListener mItemClick, View.OnLongClickListener mItemLongClick) {
        onBindView(data, mItemClick);
    }
}
