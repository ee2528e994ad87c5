/*
 * Shows a list of articles, one row per entry. Each row is bound by EmdgRecyclerViewHolder, with
 * this adapter as the row's click listener. A click reads the ArticleEntity the holder stored as
 * the row's tag and opens EmdgViewActivity with that article's id under "articleId". pushList is
 * the only method that adds rows.
 */
package com.allalix.jphero.module.xkd.module.emdg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgViewActivity;

import java.util.ArrayList;
import java.util.List;

public class EmdgRecyclerAdapter extends BaseRecyclerAdapter<EmdgRecyclerViewHolder> implements View.OnClickListener {
    Context mContext;
    LayoutInflater inflater;
    /**
     * Starts empty and only grows through pushList; getList hands out this same list.
     */
    List<ArticleEntity> list = new ArrayList<>();

    public EmdgRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public EmdgRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmdgRecyclerViewHolder(inflater.inflate(EmdgRecyclerViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(EmdgRecyclerViewHolder holder, int position) {
        holder.onBindView(list.get(position), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The holder tags the row with its article even when that article is null; a null tag
        // fails instanceof, so such a row opens nothing.
        if (v.getTag() instanceof ArticleEntity) {
            ArticleEntity articleEntity = (ArticleEntity) v.getTag();
            Intent intent = new Intent(v.getContext(), EmdgViewActivity.class);
            intent.putExtra("articleId", articleEntity.getId());
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Appends rather than replaces, so repeated pages accumulate and duplicates are kept; every
     * row is then rebound.
     */
    public void pushList(List<ArticleEntity> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show only after the next notify call.
     */
    public List<ArticleEntity> getList() {
        return list;
    }
}
