/*
 * Lists the users one user follows, or that user's fans, in a paged CommArticleListFragment. The
 * following flag picks which request is sent and which reply is kept. The fans, following and
 * otherUser flags are copied into the adapter and then into each row holder, where they decide the
 * follow label and what a click on it does. A label click posts a follow or unfollow request on
 * EventBus. The attention replies come back here, update the matching entry's flags and redraw
 * only that row. An avatar click opens that user's home page.
 */
package com.allalix.jphero.module.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.databinding.ItemRecyclerFollowingFansBinding;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.home.event.HttpFansEvent;
import com.allalix.jphero.manager.user.home.event.HttpFollowingEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserAttentionCancelEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserAttentionEvent;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFollowingAndFansListFragment extends CommArticleListFragment {
    /**
     * These three flags reach the adapter only once, in getAdapter, so setFans, setFollowing and
     * setUserId must run before the adapter is first requested.
     */
    boolean fans = false;
    boolean following = false;
    boolean otherUser = false;
    int userId;
    RecyclerAdapter recyclerAdapter;


    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        // following true asks for the users this userId follows, and false asks for the fans. Both
        // requests carry the paging offset.
        return following ? new HttpFollowingEvent.RequestEvent(userId, offset) : new HttpFansEvent.RequestEvent(userId, offset);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (recyclerAdapter == null) {
            // Each flag is copied here and again into every new holder, so changing a fragment
            // flag later does not reach rows that already exist.
            recyclerAdapter = new RecyclerAdapter(getActivity());
            recyclerAdapter.setFollowing(following);
            recyclerAdapter.setFans(fans);
            recyclerAdapter.setOtherUser(otherUser);
        }
        return recyclerAdapter;
    }

    @Override
    public int getTypeId() {
        return 0;
    }

    @Override
    public int getLastId() {
        // The id of the last entry; 0 while the list is empty.
        if (recyclerAdapter.getList().size() > 0) {
            // getItemCount is the list size, so this is the last entry.
            UserInfoEntity userInfoEntity = recyclerAdapter.getList().get(recyclerAdapter.getItemCount() - 1);
            return userInfoEntity.getId();
        }
        return 0;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // otherUser is true for any id other than App.USERID, and that hides the follow label in
        // every row.
        if (userId == App.USERID) {
            otherUser = false;
        } else {
            otherUser = true;
        }
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserAttentionEvent(HttpUserAttentionEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (responseEvent.isSuccess()) {
            // Only the first entry with the replied user id is changed, because of the break. An
            // id that is not in the list changes nothing.
            for (UserInfoEntity userInfoEntity : recyclerAdapter.getList()) {
                if (userInfoEntity.getId() == responseEvent.getUserId()) {
                    userInfoEntity.setHas_concerned(1);
                    // A fan followed back is a mutual follow, which the fans row shows by each.
                    if (fans) {
                        userInfoEntity.setEach(1);
                    }
                    // indexOf finds the index of this same entry, so only its row is redrawn.
                    recyclerAdapter.notifyItemChanged(recyclerAdapter.getList().indexOf(userInfoEntity));
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserAttentionCancelEvent(HttpUserAttentionCancelEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            // Only has_concerned is reset here. The row then shows "+关注" in the following list.
            for (UserInfoEntity userInfoEntity : recyclerAdapter.getList()) {
                if (userInfoEntity.getId() == responseEvent.getUserId()) {
                    userInfoEntity.setHas_concerned(0);
                    recyclerAdapter.notifyItemChanged(recyclerAdapter.getList().indexOf(userInfoEntity));
                    break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpFollowingEvent(HttpFollowingEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        // Each list keeps only the replies to its own request: its kind and its user.
        if (responseEvent.isSuccess() && following && responseEvent.getUserId() == userId) {
            if (isFastPage()) {
                // The adapter is told about the clear before the insert below, so its item
                // positions stay in step with the list.
                recyclerAdapter.getList().clear();
                recyclerAdapter.notifyDataSetChanged();
            }
            // A null data list adds nothing.
            if (responseEvent.getData() != null) {
                recyclerAdapter.getList().addAll(responseEvent.getData());
                // The insert starts where the old list ended. For example, 10 old entries plus 5
                // new ones gives 15, so 5 rows are inserted from position 10.
                recyclerAdapter.notifyItemRangeInserted(recyclerAdapter.getList().size() - responseEvent.getData().size(), responseEvent.getData().size());
            }
            onLoadSuccess(responseEvent.getData());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpFansEvent(HttpFansEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        // Same flow as the following handler, but kept only when this fragment shows fans
        // (following is false) and the reply is for its own userId.
        if (responseEvent.isSuccess() && !following && responseEvent.getUserId() == userId) {
            if (isFastPage()) {
                recyclerAdapter.getList().clear();
                recyclerAdapter.notifyDataSetChanged();
            }
            if (responseEvent.getData() != null) {
                recyclerAdapter.getList().addAll(responseEvent.getData());
                recyclerAdapter.notifyItemRangeInserted(recyclerAdapter.getList().size() - responseEvent.getData().size(), responseEvent.getData().size());
            }
            onLoadSuccess(responseEvent.getData());
        }
    }


    /**
     * Holds the rows and serves as the single click listener for every label and avatar. The mode
     * flags are set by the fragment before rows are created.
     */
    public static class RecyclerAdapter extends BaseRecyclerAdapter<ViewHolder> implements View.OnClickListener {
        List<UserInfoEntity> list = new ArrayList<>();
        Context mContext;
        boolean fans;
        boolean following;

        public void setOtherUser(boolean otherUser) {
            this.otherUser = otherUser;
        }

        boolean otherUser;


        public RecyclerAdapter(Context context) {
            mContext = context;
        }

        public boolean isFans() {
            return fans;
        }

        public void setFans(boolean fans) {
            this.fans = fans;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new holder gets the adapter's flags at creation time. The row is inflated with
            // no parent view.
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(ViewHolder.LAYOUT, null));
            viewHolder.setFans(fans);
            viewHolder.setFollowing(following);
            viewHolder.setOtherUser(otherUser);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Passing this adapter as the listener routes every row click to onClick below.
            holder.onBindView(list.get(position), this);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The view type and its tag pick the action. A TextView label sends a follow request, and
         * an avatar image opens a profile. Views whose tag is not a UserInfoEntity are ignored.
         */
        @Override
        public void onClick(View v) {
            if (v instanceof TextView && v.getTag() instanceof UserInfoEntity) {
                UserInfoEntity u = (UserInfoEntity) v.getTag();
                // A label on the signed-in user's own entry does nothing.
                if (u.getId() != App.USERID) {
                    // In the following list the label toggles. It follows when has_concerned is
                    // not set and unfollows when it is.
                    if (following) {
                        if (!u.isHasConecrned()) {
                            ProgressDialogUtil.showRquestWait(mContext);
                            EventBus.getDefault().post(new HttpUserAttentionEvent.RequestEvent(u.getId()));
                        } else {
                            ProgressDialogUtil.showRquestWait(mContext);
                            EventBus.getDefault().post(new HttpUserAttentionCancelEvent.RequestEvent(u.getId()));
                        }
                    } else if (!u.isEach() && fans) {
                        ProgressDialogUtil.showRquestWait(mContext);
                        EventBus.getDefault().post(new HttpUserAttentionEvent.RequestEvent(u.getId()));
                    }

                }
            } else if (v instanceof SimpleDraweeView && v.getTag() instanceof UserInfoEntity) {
                UserInfoEntity userInfoEntity = (UserInfoEntity) v.getTag();
                // The avatar opens UserHomeActivity with the entry's id under "USER_ID", except
                // for the user's own entry.
                if (userInfoEntity.getId() != App.USERID) {
                    Intent intent = new Intent(v.getContext(), UserHomeActivity.class);
                    intent.putExtra("USER_ID", userInfoEntity.getId());
                    v.getContext().startActivity(intent);
                }
            }
        }

        public List<UserInfoEntity> getList() {
            return list;
        }
    }


    /**
     * Row view for one user. The labels depend on the flags that the adapter sets after building
     * the holder.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder<UserInfoEntity> {
        public static final int LAYOUT = R.layout.item_recycler_following_fans;
        boolean fans;
        boolean following;
        boolean otherUser;

        public void setOtherUser(boolean otherUser) {
            this.otherUser = otherUser;
        }

        public void setFans(boolean fans) {
            this.fans = fans;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }


        ItemRecyclerFollowingFansBinding binding;
        @Bind(R.id.user_avatar_imageView)
        SimpleDraweeView user_avatar_imageView;
        @Bind(R.id.type_TextView)
        TextView type_TextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the two view fields and data binding wraps the same item view.
            // binding.setUser then fills the rest of the row.
            ButterKnife.bind(this, itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindView(UserInfoEntity userInfoEntity) {

        }

        @Override
        public void onBindView(UserInfoEntity userInfoEntity, View.OnClickListener onClickListener) {

            // The follow label shows only on the signed-in user's own lists and is hidden on
            // another user's lists.
            if (!otherUser) {
                type_TextView.setVisibility(View.VISIBLE);
                if (fans) {
                    // On the fans list, a fan with each set reads "互相关注", and any other fan reads
                    // "+关注".
                    type_TextView.setText(userInfoEntity.isEach() ? "互相关注" : "+关注");
                }
                if (following) {
                    // On the following list, a followed user reads "互相关注" when each is set and
                    // "已关注" otherwise. A user who is not followed reads "+关注".
                    if (userInfoEntity.isHasConecrned()) {
                        type_TextView.setText(userInfoEntity.isEach() ? "互相关注" : "已关注");
                    } else {
                        type_TextView.setText("+关注");
                    }
                }
            } else {
                type_TextView.setVisibility(View.GONE);
            }
            binding.setUser(userInfoEntity);
            try {
                // A null avatar leaves Uri.EMPTY, so the image request has an empty source.
                Uri uri = Uri.EMPTY;
                if (userInfoEntity.getAvatar() != null) {
                    uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(userInfoEntity.getAvatar()));
                }
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(
                                ImageRequestBuilder.newBuilderWithSource(uri)
                                        .setResizeOptions(new ResizeOptions(50, 50))
                                        .build())
                        .setOldController(user_avatar_imageView.getController())
                        .build();
                user_avatar_imageView.setController(controller);
                // The tags carry the entity so that the adapter's onClick can find which user was
                // tapped.
                type_TextView.setTag(userInfoEntity);
                type_TextView.setOnClickListener(onClickListener);
                user_avatar_imageView.setTag(userInfoEntity);
                user_avatar_imageView.setOnClickListener(onClickListener);
            } catch (Exception e) {
                // Any exception is only printed. The steps after the one that threw are skipped
                // for this row.
                e.printStackTrace();
            }
        }

    }
}
