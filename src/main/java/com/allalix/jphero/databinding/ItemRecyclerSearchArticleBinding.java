/*
 * Binds one article row of a search result list. It wraps the inflated
 * item_recycler_search_article view tree, holds an article entity as its only variable, and writes
 * the entity's content, formatted creation date, comment count and type label into four text
 * views. Setting the entity or invalidating sets bits in a dirty mask and requests a rebind. The
 * data binding framework later calls executeBindings, which copies and clears the mask under a
 * lock before touching the views. The static inflate and bind methods all reach the constructor
 * after a root tag check.
 */
package com.allalix.jphero.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.jphero.BR;
import com.allalix.jphero.R;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.utils.DateUtil;

public class ItemRecyclerSearchArticleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; line1 goes into slot 5 of the array that
     * mapBindings returns, after the root and tagged views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line1, 5);
    }

    public final TextView contentTextView;
    public final LinearLayout line1;
    private final LinearLayout rootLayout;
    private final TextView createdOnTextView;
    private final TextView commentCountTextView;
    public final TextView typeTextView;
    private ArticleEntity mArticleEntity;

    /**
     * Bit 0x1 means the article changed and bit 0x2 means a full rebind; the initial -1 sets every
     * bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemRecyclerSearchArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a six-slot array: slot 0 is the root, 1 to 4 are the tagged text views, and 5 is
        // line1 found by id. Each tagged view's tag is cleared once it has been captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTextView = (TextView) bindings[2];
        this.contentTextView.setTag(null);
        this.line1 = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createdOnTextView = (TextView) bindings[3];
        this.createdOnTextView.setTag(null);
        this.commentCountTextView = (TextView) bindings[4];
        this.commentCountTextView.setTag(null);
        this.typeTextView = (TextView) bindings[1];
        this.typeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 lies within the 0x3 mask that executeBindings tests, so
            // the next pass refreshes every bound view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the articleEntity id is accepted; any other id returns false, telling a generic
        // caller that this layout has no such variable.
        switch (variableId) {
            case BR.articleEntity:
                setArticleEntity((ArticleEntity) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the reference before raising bit 0x1, then notifies listeners and schedules a rebind;
     * the views change only when executeBindings runs.
     */
    public void setArticleEntity(ArticleEntity ArticleEntity) {
        this.mArticleEntity = ArticleEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.articleEntity);
        super.requestRebind();
    }

    public ArticleEntity getArticleEntity() {
        return mArticleEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0, so changes inside
        // an entity already set go unseen until setArticleEntity or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int typeId = 0;
        java.lang.String createdOnTimeToYYYMMDD = null;
        java.lang.String commentCount = null;
        int commentCountInt = 0;
        java.lang.String content = null;
        int typeText = 0;
        long createdOnLong = 0;
        synchronized (this) {
            // Copies and zeroes the mask in one locked step, so a setter called during this pass
            // sets new bits and causes another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleEntity articleEntity = mArticleEntity;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entity, the defaults 0, 0, null and 0 go to the helpers, so the row is
            // still overwritten rather than keeping an earlier item's text.
            if (articleEntity != null) {
                typeId = articleEntity.getType();
                createdOnLong = articleEntity.getCreated_on();
                content = articleEntity.getContent();
                commentCountInt = articleEntity.getComment_count();
            }

            // findTextById yields an int that is later passed to TextView.setText(int), so it is
            // used as a string resource id, not as text.
            typeText = ArticleEnum.findTextById(typeId);
            createdOnTimeToYYYMMDD = DateUtil.timeToYYYYMMDD(createdOnLong);
            commentCount = DateUtil.intToString(commentCountInt);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contentTextView, content);
            TextViewBindingAdapter.setText(this.createdOnTextView, createdOnTimeToYYYMMDD);
            TextViewBindingAdapter.setText(this.commentCountTextView, commentCount);
            this.typeTextView.setText(typeText);
        }
    }

    public static ItemRecyclerSearchArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecyclerSearchArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRecyclerSearchArticleBinding>inflate(inflater, R.layout.item_recycler_search_article, root, attachToRoot, bindingComponent);
    }

    public static ItemRecyclerSearchArticleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecyclerSearchArticleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_recycler_search_article, null, false), bindingComponent);
    }

    public static ItemRecyclerSearchArticleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecyclerSearchArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's fails with a RuntimeException that reports
        // the tag actually found.
        if (!"layout/item_recycler_search_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecyclerSearchArticleBinding(bindingComponent, view);
    }
}
