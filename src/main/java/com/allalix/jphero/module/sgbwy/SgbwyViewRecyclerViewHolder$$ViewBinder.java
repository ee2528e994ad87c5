/*
 * Wires the four view fields of the holder in this package to the views with matching ids under
 * the given source, and detaches them again. bind finds each id with findRequiredView, which
 * reports a missing view using the quoted field description, then casts the view to the field's
 * declared type; unbind sets all four fields back to null so the holder stops referencing the
 * views.
 */
package com.allalix.jphero.module.sgbwy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class SgbwyViewRecyclerViewHolder$$ViewBinder<T extends com.allalix.jphero.module.sgbwy.SgbwyViewRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ids must exist in the inflated item layout; a layout without any one of them makes
        // bind fail on that id.
        view = finder.findRequiredView(source, R.id.content_imageView, "field 'contentImageView'");
        target.contentImageView = finder.castView(view, R.id.content_imageView, "field 'contentImageView'");
        view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
        target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
        view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
        target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
        view = finder.findRequiredView(source, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
        target.article_view_comment_TextView = finder.castView(view, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same four fields bind set, leaving any other holder fields untouched.
        target.contentImageView = null;
        target.content_title_textView = null;
        target.content_textView = null;
        target.article_view_comment_TextView = null;
    }
}
