/*
 * Holds one row of the past-articles list. The constructor binds create_day_textView through
 * ButterKnife. The two-argument onBindView shows the entity's date there and attaches the
 * adapter's click listener to the whole row.
 */
package com.allalix.jphero.module.past.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticlePastEntity;

public class PastRecyclerViewHolder extends BaseRecyclerViewHolder<ArticlePastEntity> {

    @Bind(R.id.create_day_textView)
    TextView create_day_textView;

    /**
     * The adapter inflates this layout for every row, so it must contain create_day_textView or
     * the constructor's binding fails.
     */
    public static int LAYOUT = R.layout.item_recycler_article_past;

    public PastRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(ArticlePastEntity baseEntity) {

    }

    @Override
    public void onBindView(ArticlePastEntity articleEntity, View.OnClickListener onClickListener) {
        // The tag is reset on every bind, so a recycled view always carries the entity for its
        // current position.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(onClickListener);

        create_day_textView.setText(articleEntity.getDate());
    }
}
