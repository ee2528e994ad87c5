/*
 * Binds the fragment_user_info layout to one UserInfoEntity. The constructor maps the layout's
 * views into fields and calls invalidateAll, and setUser stores the entity and sets dirty bit 0x1;
 * both schedule a rebind through requestRebind. executeBindings takes and clears the dirty bits
 * under the object lock. When bit 0x1 or 0x2 is set, it writes nickname, sect title, memo, city,
 * gender text, account and formatted creation date into seven TextViews. The bind and inflate
 * helpers reject views whose root tag does not name this layout.
 */
package com.allalix.jphero.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.BR;
import com.allalix.jphero.R;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.utils.DateUtil;

public class FragmentUserInfoBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, keyed by id to their slot in the bindings array: slots 8
     * to 15, while slots 0 to 7 hold the root and the seven bound TextViews.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_bar_RelativeLayout, 8);
        sViewsWithIds.put(R.id.title_textView, 9);
        sViewsWithIds.put(R.id.backButton, 10);
        sViewsWithIds.put(R.id.save_textView, 11);
        sViewsWithIds.put(R.id.user_avatar_imageView, 12);
        sViewsWithIds.put(R.id.memo_linearLayout, 13);
        sViewsWithIds.put(R.id.city_name_lineLayout, 14);
        sViewsWithIds.put(R.id.gender_lineLayout, 15);
    }
    // views
    public final android.widget.ImageView backButton;
    public final android.widget.LinearLayout cityNameLineLayout;
    public final android.widget.LinearLayout genderLineLayout;
    public final android.widget.RelativeLayout headBarRelativeLayout;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    public final android.widget.LinearLayout memoLinearLayout;
    public final android.widget.TextView nickNameTextView;
    public final android.widget.TextView saveTextView;
    public final android.widget.TextView titleTextView;
    public final com.facebook.drawee.view.SimpleDraweeView userAvatarImageView;
    // variables
    private com.allalix.jphero.model.db.entity.UserInfoEntity mUser;

    /**
     * Bit 0x1 marks a new user and bit 0x2 a full invalidation; -1 sets every bit until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public FragmentUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 16-slot array: slot 0 is the root, 1 to 7 are the views tagged for
        // expressions, and 8 to 15 come from sViewsWithIds. Those tagged views then get
        // setTag(null) to clear the marker.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[10];
        this.cityNameLineLayout = (android.widget.LinearLayout) bindings[14];
        this.genderLineLayout = (android.widget.LinearLayout) bindings[15];
        this.headBarRelativeLayout = (android.widget.RelativeLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.memoLinearLayout = (android.widget.LinearLayout) bindings[13];
        this.nickNameTextView = (android.widget.TextView) bindings[1];
        this.nickNameTextView.setTag(null);
        this.saveTextView = (android.widget.TextView) bindings[11];
        this.titleTextView = (android.widget.TextView) bindings[9];
        this.userAvatarImageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[12];
        setRootTag(root);
        // Leaves the flags at 0x2 so the first executeBindings fills every text even before
        // setUser is called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1; no update is lost because
                // executeBindings tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is, until executeBindings has taken them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.user (2) is accepted; other ids return false and change nothing, and a
        // non-UserInfoEntity value for BR.user throws ClassCastException.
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
        // Several setUser calls before the scheduled pass coalesce: the field holds the last
        // entity and the bit stays set, so one executeBindings writes it.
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
        // No observable fields are tracked, so edits inside the entity reach the views only after
        // setUser or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so bits set by another thread after this point wait for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long userCreatedOn = 0;
        java.lang.String userCityName = null;
        java.lang.String userSectTitle = null;
        java.lang.String userGender2Text = null;
        java.lang.String userMemo = null;
        java.lang.String userAccount = null;
        java.lang.String userNickname = null;
        java.lang.String userTimeToYYYYMMDDCreatedOn = null;
        com.allalix.jphero.model.db.entity.UserInfoEntity user = mUser;

        // Mask 0x3 covers both bits: after the constructor the flags are 0x2, and 0x2 & 0x3 = 2,
        // so values are read even with no user set.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null user the five getters are skipped, leaving null strings and a
                // creation time of 0; the static helpers below still receive null, and the date
                // helper receives 0.
                if (user != null) {
                    // read user.created_on
                    userCreatedOn = user.getCreated_on();
                    // read user.city_name
                    userCityName = user.getCity_name();
                    // read user.sect_title
                    userSectTitle = user.getSect_title();
                    // read user.memo
                    userMemo = user.getMemo();
                    // read user.nickname
                    userNickname = user.getNickname();
                }
                // read UserInfoEntity.getGender2Text(user)
                userGender2Text = UserInfoEntity.getGender2Text(user);
                // read UserInfoEntity.getAccount(user)
                userAccount = UserInfoEntity.getAccount(user);
                // read DateUtil.timeToYYYYMMDD(user.getCreated_on())
                userTimeToYYYYMMDDCreatedOn = DateUtil.timeToYYYYMMDD(userCreatedOn);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the TextViews in slots 1 to 7 are written; avatar, title, save, back and the
            // layout slots are left to callers through the public fields.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userSectTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userMemo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userCityName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userGender2Text);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userTimeToYYYYMMDDCreatedOn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTextView, userNickname);
        }
    }
    /**
     * Without an explicit component, each helper uses DataBindingUtil's default one.
     */
    public static FragmentUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUserInfoBinding>inflate(inflater, R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.fragment_user_info, null, false), bindingComponent);
    }
    public static FragmentUserInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag layout/fragment_user_info_0; any other view, including
        // one with a null tag, gets a RuntimeException naming the tag it had.
        if (!"layout/fragment_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserInfoBinding(bindingComponent, view);
    }
}
