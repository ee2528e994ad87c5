/*
 * Backs a RecyclerView with a list of ArticlePastEntity rows that only grows. Each row view is
 * inflated from PastRecyclerViewHolder's layout. On bind, the holder gets both the entity and this
 * adapter, which serves as the row's click listener. Callers add data only through pushList.
 */
package com.allalix.jphero.module.past.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.ArticlePastEntity;

import java.util.ArrayList;
import java.util.List;

public class PastRecyclerAdapter extends BaseRecyclerAdapter<PastRecyclerViewHolder> implements View.OnClickListener {

    Context mContext;
    LayoutInflater inflater;

    /**
     * Nothing here removes entries, so pushing the same page twice shows every row twice. getList
     * returns this live list, not a copy.
     */
    List<ArticlePastEntity> list = new ArrayList<>();

    public PastRecyclerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public PastRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent keeps the row root's layout params from the XML.
        return new PastRecyclerViewHolder(inflater.inflate(PastRecyclerViewHolder.LAYOUT, parent, false));
    }

    @Override
    public void onBindViewHolder(PastRecyclerViewHolder holder, int position) {

        // The holder stores the entity as the row's tag, so onClick can get it back from the
        // clicked view.
        holder.onBindView(list.get(position), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {

        Object object = v.getTag();
        if (object instanceof ArticleEntity) {

        }
    }


    public void pushList(List<ArticlePastEntity> list) {
        this.list.addAll(list);
        // notifyDataSetChanged redraws all rows, not just the appended range.
        notifyDataSetChanged();
    }

    public List<ArticlePastEntity> getList() {
        return list;
    }

}
