/*
 * Holder for a row drawn only from the item_recycler_split layout. It takes an Integer as data,
 * but both onBindView overloads are empty, so binding changes nothing on the view.
 */
package com.allalix.jphero.module.comm.adapter;

import android.view.View;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;

public class ArticleViewSplitRecyclerHolder extends BaseRecyclerViewHolder<Integer>{



    public static int LAYOUT = R.layout.item_recycler_split;


    public ArticleViewSplitRecyclerHolder(View itemView){
        super(itemView);
    }

    @Override
    public void onBindView(Integer recycleSize) {

    }

    @Override
    public void onBindView(Integer recycleSize, View.OnClickListener onClickListener) {
    }


}
