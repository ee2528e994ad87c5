package com.allalix.jphero.module.search.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.databinding.ItemRecyclerSearchArticleBinding;
import com.allalix.jphero.model.db.entity.ArticleEntity;

/**
 * Holds one article search row and fills it through data binding. The two-argument onBindView puts
 * the entity into the row's binding, stores it as the row tag for the adapter's onClick, and
 * attaches the adapter as click listener; the one-argument overload does nothing.
 */
public class SearchArticleViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {

    public static final int LAYOUT = R.layout.item_recycler_search_article;


    public SearchArticleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(ArticleEntity entity) {

    }

    @Override
    public void onBindView(ArticleEntity entity, View.OnClickListener listener) {
        // DataBindingUtil.bind returns the existing binding when the view is already bound, so
        // recycled rows reuse it.
        ItemRecyclerSearchArticleBinding binding = DataBindingUtil.bind(itemView);
        binding.setArticleEntity(entity);
        itemView.setTag(entity);
        itemView.setOnClickListener(listener);
    }
}
