/*
 * Shows a user's home page: a profile header, follow and message actions, and two swipeable
 * article-list tabs. init reads the user id from the intent, builds the two tab entries, and for
 * another user's id posts a profile request on the EventBus. The profile response and the later
 * follow and unfollow responses arrive on the main thread and go through updateView, which stores
 * the profile in userInfoEntity and fills the header. The follow button reads that stored profile
 * to choose between a follow and an unfollow request, and the tabs are a RecyclerViewPager whose
 * adapter keeps its fragments in a small cache keyed by position.
 */
package com.allalix.jphero.module.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.user.home.event.HttpArticleReleaseAndCollectEvent;
import com.allalix.jphero.manager.user.home.event.HttpOtherUserHomeEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserAttentionCancelEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserAttentionEvent;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.model.view.TabLayoutSupport;
import com.allalix.jphero.module.chat.ChatMainActivity;
import com.allalix.jphero.module.user.fragment.UserHomeArticleListFragment;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人首页
 */
public class UserHomeActivity extends EventActivity {

    /**
     * 传递参数，其他用户id, 0是自己的
     */
    public final static String USER_ID = "USER_ID";

    @Bind(R.id.user_name_textView)
    TextView userNameTextVIew;
    @Bind(R.id.user_following_textView)
    TextView user_following_textView;

    @OnClick(R.id.user_following_textView)
    void onUser_following_textView() {
        // The literal key equals the USER_ID constant's value; the id is passed unchanged,
        // including 0 for one's own page.
        Intent intent = new Intent(this, UserFollowingActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    @Bind(R.id.user_fans_textView)
    TextView user_fans_textView;

    @OnClick(R.id.user_fans_textView)
    void onUser_fans_textView() {
        Intent intent = new Intent(this, UserFansActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    @Bind(R.id.intro_textView)
    TextView introTextView;

    @Bind(R.id.avatar_imageView)
    SimpleDraweeView avatarImageView;

    @OnClick(R.id.avatar_imageView)
    void onAvatarImageView() {

    }

    @Bind(R.id.backButton)
    LinearLayout backButton;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.setting_button)
    void onSettinsButton() {
        //设置
    }

    @OnClick(R.id.setting_button)
    void onSettingButton() {
    }

    @Bind(R.id.add_following_button)
    TextView addFollowingButton;

    @OnClick(R.id.add_following_button)
    void onAddFollowingButton() {
        // Ignored until a profile has arrived and when the stored id equals the signed-in user's
        // id; the stored id is this page's userId, copied in by updateView.
        if (userInfoEntity == null || userInfoEntity.getId() == App.USERID) return;
        // The stored follow flag picks the request. The wait dialog shown here is dismissed by the
        // matching response handler on any response, success or not.
        if (userInfoEntity != null && !userInfoEntity.isHasConecrned()) {
            //关注
            ProgressDialogUtil.showRquestWait(this);
            EventBus.getDefault().post(new HttpUserAttentionEvent.RequestEvent(userId));
        } else if (userInfoEntity != null && userInfoEntity.isHasConecrned()) {
            //取消关注
            ProgressDialogUtil.showRquestWait(this);
            EventBus.getDefault().post(new HttpUserAttentionCancelEvent.RequestEvent(userId));
        }

    }

    @Bind(R.id.send_message_button)
    TextView sendMessageButton;

    @OnClick(R.id.send_message_button)
    void onSendMessageButton() {
        // Does nothing before a profile is loaded; the chat screen gets the peer's avatar,
        // nickname and id from the stored profile, whose id updateView set to userId.
        if (userInfoEntity != null) {
            Intent intent = new Intent(this, ChatMainActivity.class);
            intent.putExtra("ANONYMOUS", 0);
            intent.putExtra("TO_AVATAR", userInfoEntity.getAvatar());
            intent.putExtra("TO_NICKNAME", userInfoEntity.getNickname());
            intent.putExtra("TO_USER_ID", userInfoEntity.getId());
            startActivity(intent);
        }
    }

    /**
     * 选项卡
     */
    @Bind(R.id.user_home_TabLayout)
    TabLayout user_home_TabLayout;
    @Bind(R.id.user_home_RecyclerViewPager)
    RecyclerViewPager user_home_RecyclerViewPager;

    /**
     * 标题栏
     */
    @Bind(R.id.title_textView)
    TextView titleTextView;

    /**
     * 其他用户的id
     */
    int userId;

    /**
     * Last profile passed to updateView, or null before any arrives; the click handlers read it
     * and the attention handlers change its follow flag in place.
     */
    UserInfoEntity userInfoEntity;

    @Override
    public int getLayout() {
        return R.layout.activity_user_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra also yields 0, the own-page case.
        userId = getIntent().getIntExtra(USER_ID, 0);
        list = new ArrayList<>();
        // Tab order is fixed: position 0 lists collected articles, position 1 released ones. Each
        // entry's id is the type's string resource id, which serves both as the source of the tab
        // title and as the TYPE_ID given to the fragment.
        list.add(new UserHomeEntity(HttpArticleReleaseAndCollectEvent.Type.collect.getTxt(), userId, getResources().getString(HttpArticleReleaseAndCollectEvent.Type.collect.getTxt())));
        list.add(new UserHomeEntity(HttpArticleReleaseAndCollectEvent.Type.release.getTxt(), userId, getResources().getString(HttpArticleReleaseAndCollectEvent.Type.release.getTxt())));
        // Own page: back, message and follow are hidden and no profile request is sent here. These
        // lines need the views already bound, or they throw on null.
        if (userId == 0) {
            backButton.setVisibility(View.GONE);
            sendMessageButton.setVisibility(View.GONE);
            addFollowingButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            sendMessageButton.setVisibility(View.VISIBLE);
            addFollowingButton.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new HttpOtherUserHomeEvent.RequestEvent(userId));
        }
        // The adapter is created in initViewPager and initTabLayout reads it, so this order is
        // required; reversed, the tab strip would be handed a null adapter.
        initViewPager();
        initTabLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpOtherUserHomeEvent(HttpOtherUserHomeEvent.ResponseEvent event) {
        // A failed request leaves the header at its layout defaults; a successful one with a null
        // payload is stored and then skipped by updateView.
        if (event.isSuccess()) {
            updateView(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserAttentionEvent(HttpUserAttentionEvent.ResponseEvent event) {
        // The dialog is closed for every response, before the success and user checks below.
        ProgressDialogUtil.dissmiss();
        // Every open home page gets the response; only the page of the user it names changes.
        if (event.isSuccess() && event.getUserId() == userId) {
            //关注
            userInfoEntity.setHas_concerned(1);
            // The new flag makes updateView relabel the button as followed; the counts are redrawn
            // from the stored values, which this handler does not change.
            updateView(userInfoEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserAttentionCancelEvent(HttpUserAttentionCancelEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        // Every open home page gets the response; only the page of the user it names changes.
        if (event.isSuccess() && event.getUserId() == userId) {
            //取消关注
            userInfoEntity.setHas_concerned(0);
            updateView(userInfoEntity);
        }
    }

    /**
     * Stores the argument even when null, then fills the header only for a non-null profile.
     */
    private void updateView(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
        if (userInfoEntity != null) {
            // Overwrites the profile's id with this page's userId so the follow check and the chat
            // intent use the id the page was opened with.
            this.userInfoEntity.setId(userId);
            userNameTextVIew.setText(userInfoEntity.getNickname());
            introTextView.setText(userInfoEntity.getMemo());
            // MessageFormat puts the count into the {0} placeholder of the string resource; with a
            // pattern such as "{0} following" and a count of 12 the text becomes "12 following".
            user_following_textView.setText(MessageFormat.format(getResources().getString(R.string.followed_count_text), userInfoEntity.getConcerned_count()));
            user_fans_textView.setText(MessageFormat.format(getResources().getString(R.string.fans_count_text), userInfoEntity.getFans_count()));

            if (userInfoEntity.getAvatar() != null) {
                // If building the OSS display URI throws, the exception is swallowed and Uri.EMPTY
                // is requested instead, so the avatar load fails without ending the activity.
                Uri uri = Uri.EMPTY;
                try {
                    if (userInfoEntity.getAvatar() != null) {
                        uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(userInfoEntity.getAvatar()));
                    }
                } catch (Exception e) {

                }

                // The image is decoded down to about 100 by 100 pixels, and passing the old
                // controller lets Fresco reuse it rather than build a fresh one on each update.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                                .setResizeOptions(new ResizeOptions(100, 100))
                                .build())
                        .setOldController(avatarImageView.getController())
                        .build();

                avatarImageView.setController(draweeController);
            }
            titleTextView.setText(userInfoEntity.getNickname());
            if (userInfoEntity.isHasConecrned()) {
                addFollowingButton.setText(R.string.followed_text);
            } else {
                addFollowingButton.setText(R.string.add_following_text);
            }
        }
    }

    private void initTabLayout() {
        TabLayoutSupport.setupWithViewPager(user_home_TabLayout, user_home_RecyclerViewPager, mTabContentAdapter);
    }

    /**
     * Tab entries built in init; the adapter holds this same list object, so the order here is the
     * page order.
     */
    List<UserHomeEntity> list;

    protected void initViewPager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        user_home_RecyclerViewPager.setLayoutManager(linearLayoutManager);
        // The constructor already stores list, so the setList call that follows repeats the same
        // assignment.
        mTabContentAdapter = new FragmentsAdapter(getSupportFragmentManager(), list);
        mTabContentAdapter.setList(list);
        user_home_RecyclerViewPager.setAdapter(mTabContentAdapter);
        user_home_RecyclerViewPager.setHasFixedSize(true);
        user_home_RecyclerViewPager.setLongClickable(true);
        user_home_RecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                Log.d("test", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
            }
        });

    }

    /**
     * Replaces only the activity's reference; the adapter keeps the list it was given, so a call
     * after initViewPager does not change the tabs.
     */
    public void setList(List<UserHomeEntity> list) {
        this.list = list;
    }

    FragmentsAdapter mTabContentAdapter;

    class FragmentsAdapter extends FragmentStatePagerAdapter implements TabLayoutSupport.ViewPagerTabLayoutAdapter {

        /**
         * Fragments by page position in insertion order; putting an existing position again keeps
         * its original place, so eviction goes by first creation.
         */
        LinkedHashMap<Integer, Fragment> mFragmentCache = new LinkedHashMap<>();
        List<UserHomeEntity> list = new ArrayList<>();

        public void setList(List<UserHomeEntity> list) {
            this.list = list;
        }

        public FragmentsAdapter(FragmentManager fm, List<UserHomeEntity> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            Fragment fragment;
            // Reuses the cached fragment for this position, otherwise makes a new article list,
            // which has no arguments yet.
            if (mFragmentCache.containsKey(position)) {
                fragment = mFragmentCache.get(position);
            } else {
                fragment = new UserHomeArticleListFragment();
            }
            // A fragment that already has arguments and comes with a saved state is returned as
            // is; any other gets fresh arguments and the given state. For position 1 the bundle
            // holds index 1, the release entry's id as TYPE_ID and the page's userId.
            if (savedState != null && fragment.getArguments() != null) {
                if (!mFragmentCache.containsKey(position)) {
                    fragment.setInitialSavedState(savedState);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putInt("TYPE_ID", list.get(position).getId());
                bundle.putInt("USER_ID", list.get(position).getUserId());
                fragment.setArguments(bundle);
                fragment.setInitialSavedState(savedState);
            }
            mFragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void onDestroyItem(int position, Fragment fragment) {
            // Trims the cache to five fragments by removing the oldest key on each pass; with the
            // two tabs built in init it holds at most two, so nothing is removed.
            while (mFragmentCache.size() > 5) {
                Object[] keys = mFragmentCache.keySet().toArray();
                mFragmentCache.remove(keys[0]);
            }
        }

        @Override
        public String getPageTitle(int position) {
            // Titles come from the entry's title, already resolved from the string resource in
            // init.
            return list.get(position).getTitle();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    /**
     * One tab: id is a string resource id used as the list type, userId the profile whose articles
     * it lists, title the resolved tab text.
     */
    private static class UserHomeEntity {
        int id;
        int userId;
        String title;

        public UserHomeEntity(int id, int userId, String title) {
            this.id = id;
            this.userId = userId;
            this.title = title;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

}
