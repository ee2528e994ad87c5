/*
 * Holds the views of one article list row and fills them from an ArticleEntity. The constructor
 * binds the fields with ButterKnife. The listener form of onBindView sets the title, view count
 * and comment count, then tags the row with the article so the adapter's click handler can tell
 * which article to open.
 */
package com.allalix.jphero.module.xkd.module.emdg.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleEntity;

import java.text.MessageFormat;

public class EmdgRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {
    /**
     * The adapter inflates this layout when it creates the holder.
     */
    public static int LAYOUT = R.layout.item_recycler_emdg;
    @Bind(R.id.content_title_textView)
    TextView content_title_textView;
    @Bind(R.id.view_textView)
    TextView view_textView;
    @Bind(R.id.comment_textView)
    TextView comment_textView;


    public EmdgRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Left empty; EmdgRecyclerAdapter calls only the listener form below.
     */
    @Override
    public void onBindView(ArticleEntity articleEntity) {

    }

    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener onClickListener) {
        if (articleEntity != null) {
            content_title_textView.setText(articleEntity.getTitle());
            view_textView.setText("" + articleEntity.getRead_count());
            // The count is passed as a string, so MessageFormat inserts it as plain text with no
            // number grouping: 1234 shows as "1234", not "1,234".
            comment_textView.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_comment_text), "" + articleEntity.getComment_count()));
            view_textView.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_view_text), "" + articleEntity.getRead_count()));
        }

        // Set even when the article is null, which also clears any tag left from an earlier
        // binding of this recycled row.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(onClickListener);
    }

}
