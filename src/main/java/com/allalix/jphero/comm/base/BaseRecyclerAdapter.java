package com.allalix.jphero.comm.base;

import android.support.v7.widget.RecyclerView;

/**
 * 描述：RecyclerAdapter基础
 */
public abstract class BaseRecyclerAdapter<M extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<M> {
}
