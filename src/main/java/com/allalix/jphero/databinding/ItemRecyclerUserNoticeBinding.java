/*
 * Binds one user notice row. It wraps the inflated item_recycler_user_notice tree, holds a user
 * notice entity as its only variable, and fills in the nickname, an action text built from the
 * notice's action and title, the formatted creation date and the type label. The setter and
 * invalidateAll raise bits in a dirty mask and request a rebind; executeBindings later copies and
 * clears that mask under a lock, derives the strings and writes the four text views. The avatar,
 * content text, content layouts and image list are exposed as fields but never written here, so
 * the code holding the binding must fill them. The static inflate and bind methods reach the
 * constructor after a root tag check.
 */
package com.allalix.jphero.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.BR;
import com.allalix.jphero.R;
import com.allalix.jphero.model.db.entity.UserNoticeEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.utils.DateUtil;

public class ItemRecyclerUserNoticeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These five views have no binding expressions and are found by id into slots 5 to 9;
        // slots 0 to 4 hold the root and the four tagged text views.
        sViewsWithIds.put(R.id.user_info_LinearLayout, 5);
        sViewsWithIds.put(R.id.user_avatar_imageView, 6);
        sViewsWithIds.put(R.id.content_LinearLayout, 7);
        sViewsWithIds.put(R.id.content_textView, 8);
        sViewsWithIds.put(R.id.content_image_recyclerView, 9);
    }

    public final TextView actionTextView;
    public final RecyclerView contentImageRecyclerView;
    public final LinearLayout contentLinearLayout;
    public final TextView contentTextView;
    private final RelativeLayout rootLayout;
    public final TextView timeAgoTextView;
    public final TextView typeTextView;
    public final SimpleDraweeView userAvatarImageView;
    public final LinearLayout userInfoLinearLayout;
    public final TextView userNameTextView;
    private UserNoticeEntity mUserNotice;

    /**
     * Bit 0x1 marks a new notice and bit 0x2 a full rebind; starting at -1 keeps every bit set
     * until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemRecyclerUserNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots in all. Below, only the tagged views (root, action, time, type, user name)
        // have their tags cleared; the views found by id keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionTextView = (TextView) bindings[2];
        this.actionTextView.setTag(null);
        this.contentImageRecyclerView = (RecyclerView) bindings[9];
        this.contentLinearLayout = (LinearLayout) bindings[7];
        this.contentTextView = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeAgoTextView = (TextView) bindings[3];
        this.timeAgoTextView.setTag(null);
        this.typeTextView = (TextView) bindings[4];
        this.typeTextView.setTag(null);
        this.userAvatarImageView = (SimpleDraweeView) bindings[6];
        this.userInfoLinearLayout = (LinearLayout) bindings[5];
        this.userNameTextView = (TextView) bindings[1];
        this.userNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 falls within the 0x3 mask that executeBindings tests,
            // so the next pass rewrites all four text views.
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
        // Accepts only the userNotice id; for any other id it returns false, telling a generic
        // caller that this layout has no such variable.
        switch (variableId) {
            case BR.userNotice:
                setUserNotice((UserNoticeEntity) variable);
                return true;
        }
        return false;
    }

    /**
     * The view update is deferred: this sets bit 0x1, notifies listeners of the property and
     * schedules executeBindings.
     */
    public void setUserNotice(UserNoticeEntity UserNotice) {
        this.mUserNotice = UserNotice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userNotice);
        super.requestRebind();
    }

    public UserNoticeEntity getUserNotice() {
        return mUserNotice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside a notice already set go
        // unseen until the setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String timeAgoTimeToMMDDYYYY = null;
        long createdOnLong = 0;
        int typeId = 0;
        java.lang.String actionText = null;
        int action = 0;
        java.lang.String noticeNickname = null;
        java.lang.String title = null;
        UserNoticeEntity userNotice = mUserNotice;
        int typeText = 0;
        synchronized (this) {
            // Taking and zeroing the mask together means that a setter called during this pass
            // sets fresh bits and triggers another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null notice, zeros and a null title flow into the helpers below, so the four
            // views are still overwritten instead of showing a recycled row's text.
            if (userNotice != null) {
                // read userNotice.created_on
                createdOnLong = userNotice.getCreated_on();
                // read userNotice.type
                typeId = userNotice.getType();
                // read userNotice.notice_nickname
                noticeNickname = userNotice.getNotice_nickname();
                // read userNotice.title
                title = userNotice.getTitle();
                // read userNotice.action
                action = userNotice.getAction();
            }

            // read DateUtil.timeToMMDDYYYY(userNotice.created_on)
            timeAgoTimeToMMDDYYYY = DateUtil.timeToMMDDYYYY(createdOnLong);
            // read ArticleEnum.findTextById(userNotice.type)
            typeText = ArticleEnum.findTextById(typeId);
            // read UserNoticeEntity.actionToText(userNotice.action, userNotice.title)
            actionText = UserNoticeEntity.actionToText(action, title);
        }

        // typeText is a resource id passed to setText(int), while the other three are strings
        // passed to TextViewBindingAdapter.setText; noticeNickname is null when no notice is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionTextView, actionText);
            TextViewBindingAdapter.setText(this.timeAgoTextView, timeAgoTimeToMMDDYYYY);
            this.typeTextView.setText(typeText);
            TextViewBindingAdapter.setText(this.userNameTextView, noticeNickname);
        }
    }

    public static ItemRecyclerUserNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecyclerUserNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRecyclerUserNoticeBinding>inflate(inflater, R.layout.item_recycler_user_notice, root, attachToRoot, bindingComponent);
    }

    public static ItemRecyclerUserNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecyclerUserNoticeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then routed through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_recycler_user_notice, null, false), bindingComponent);
    }

    public static ItemRecyclerUserNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRecyclerUserNoticeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's, and reports the tag actually found
        // in the exception message.
        if (!"layout/item_recycler_user_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecyclerUserNoticeBinding(bindingComponent, view);
    }
}
