/*
 * Binds the item_recycler_following_fans row layout to one UserInfoEntity, of which only the
 * nickname is shown. It follows the same cycle as the user-info binding: setUser or invalidateAll
 * sets a dirty bit and requests a rebind. executeBindings then takes the bits under the lock and
 * writes the nickname TextView when either bit in mask 0x3 is set. The avatar and type views are
 * never written and are reached through public fields.
 */
package com.allalix.jphero.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.BR;
import com.allalix.jphero.R;

public class ItemRecyclerFollowingFansBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar (slot 2) and the type text (slot 3) lack binding expressions; slot 0 is
        // the root and slot 1 the nickname.
        sViewsWithIds.put(R.id.user_avatar_imageView, 2);
        sViewsWithIds.put(R.id.type_TextView, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView nickNameTextView;
    public final android.widget.TextView typeTextView;
    public final com.facebook.drawee.view.SimpleDraweeView userAvatarImageView;
    // variables
    private com.allalix.jphero.model.db.entity.UserInfoEntity mUser;

    private long mDirtyFlags = -1L;
    public ItemRecyclerFollowingFansBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are mapped; setTag(null) is applied only to the root and the nickname, the
        // views that carried binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickNameTextView = (android.widget.TextView) bindings[1];
        this.nickNameTextView.setTag(null);
        this.typeTextView = (android.widget.TextView) bindings[3];
        this.userAvatarImageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with 0x2; the 0x3 mask in executeBindings still
                // triggers the write.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.user (2) returns false without effect; a wrong value type for
        // BR.user throws ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case BR.user :
                setUser((com.allalix.jphero.model.db.entity.UserInfoEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(com.allalix.jphero.model.db.entity.UserInfoEntity User) {
        // Stores the entity before marking bit 0x1, so the scheduled pass reads the latest value;
        // repeated calls coalesce into one pass.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public com.allalix.jphero.model.db.entity.UserInfoEntity getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside the entity are not observed; call setUser again to refresh the row after
        // editing it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so bits set later go to the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        com.allalix.jphero.model.db.entity.UserInfoEntity user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null user leaves userNickname null, and that null is still passed to setText
                // for the nickname view.
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }
        }
        // Example: a fresh binding has flags 0x2, and 0x2 & 0x3 = 2, so the nickname is written on
        // the first pass even before any setUser.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTextView, userNickname);
        }
    }
    public static ItemRecyclerFollowingFansBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecyclerFollowingFansBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRecyclerFollowingFansBinding>inflate(inflater, R.layout.item_recycler_following_fans, root, attachToRoot, bindingComponent);
    }
    public static ItemRecyclerFollowingFansBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecyclerFollowingFansBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.item_recycler_following_fans, null, false), bindingComponent);
    }
    public static ItemRecyclerFollowingFansBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecyclerFollowingFansBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Roots not tagged layout/item_recycler_following_fans_0, null tags included, cause a
        // RuntimeException that reports the tag found.
        if (!"layout/item_recycler_following_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecyclerFollowingFansBinding(bindingComponent, view);
    }
}
