/*
 * Shows the signed-in user's home screen: name, intro, avatar, following and fans counts, badges
 * for notices, messages and anonymous messages, and entries that open related screens. init posts
 * a profile request on the event bus and at once renders the profile App already holds. Each
 * response arrives on the main thread, stops the pull-to-refresh spinner and, if successful,
 * re-renders the screen. updateView keeps the last profile in a field, and the notices entry reads
 * it to pass its count on. Pull-to-refresh repeats the same request.
 */
package com.allalix.jphero.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.manager.user.home.event.HttpUserHomeEvent;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.chat.ChatListActivity;
import com.allalix.jphero.module.user.UserCollectActivity;
import com.allalix.jphero.module.user.UserDynamicActivity;
import com.allalix.jphero.module.user.UserFansActivity;
import com.allalix.jphero.module.user.UserFollowingActivity;
import com.allalix.jphero.module.user.UserInfoActivity;
import com.allalix.jphero.module.user.UserReleaseActivity;
import com.allalix.jphero.module.user.UserSettingsActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUserHomeFragment extends EventFragment {

    @OnClick(R.id.setting_button)
    void onSettinsButton() {

    }

    @Bind(R.id.user_name_textView)
    TextView userNameTextVIew;

    @OnClick(R.id.avatar_imageView)
    void onAvatarImageView() {
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    @Bind(R.id.user_following_textView)
    TextView user_following_textView;

    @Bind(R.id.user_fans_textView)
    TextView user_fans_textView;

    @Bind(R.id.intro_textView)
    TextView introTextView;

    @Bind(R.id.avatar_imageView)
    SimpleDraweeView avatarImageView;

    @Bind(R.id.user_home_news_article_textView)
    TextView userHomeNewsArticleTextView;

    @Bind(R.id.article_news_msg_textView)
    TextView articleNewsMsgTextView;

    @Bind(R.id.article_anonymous_msg_textView)
    TextView article_anonymous_msg_textView;

    @Bind(R.id.article_news_collect_textView)
    TextView articleNewsCollectTextView;

    @Bind(R.id.article_news_post_textView)
    TextView articleNewsPostTextView;

    @Bind(R.id.my_home_SwipeRefreshLayout)
    SwipeRefreshLayout my_home_SwipeRefreshLayout;

    /**
     * Starts the notices screen. The NEWS_COUNT extra is added only once a non-null profile has
     * been rendered; otherwise the intent carries no count.
     */
    @OnClick(R.id.user_home_news_article)
    void onUserHomeNewsArticle() {
        Intent intent = new Intent(getActivity(), UserDynamicActivity.class);
        if (userInfoEntity != null) {
            intent.putExtra("NEWS_COUNT", userInfoEntity.getNotice_count());
        }
        startActivity(intent);
    }

    @OnClick(R.id.user_following_textView)
    void onUser_following_textView() {
        Intent intent = new Intent(getActivity(), UserFollowingActivity.class);
        // Passes the signed-in user's id from App.USERID under USER_ID, the same key the fans,
        // collect and release entries use.
        intent.putExtra("USER_ID", App.USERID);
        startActivity(intent);
    }

    @OnClick(R.id.user_fans_textView)
    void onUser_fans_textView() {
        Intent intent = new Intent(getActivity(), UserFansActivity.class);
        intent.putExtra("USER_ID", App.USERID);
        startActivity(intent);
    }

    @OnClick(R.id.user_home_news_msg)
    void userHomeNewsMsg() {
        Intent intent = new Intent(getActivity(), ChatListActivity.class);
        // Both message entries open the same chat list screen. The ANONYMOUS flag, false here and
        // true below, is the only difference.
        intent.putExtra("ANONYMOUS", false);
        startActivity(intent);
    }

    @OnClick(R.id.user_home_anonymous_msg)
    void onUser_home_anonymous_msg() {
        Intent intent = new Intent(getActivity(), ChatListActivity.class);
        intent.putExtra("ANONYMOUS", true);
        startActivity(intent);
    }

    /**
     * This handler shares the settings button with onSettinsButton, and the binder calls it
     * second.
     */
    @OnClick(R.id.setting_button)
    void onSettingButton() {
        startActivity(new Intent(getActivity(), UserSettingsActivity.class));
    }

    @OnClick(R.id.user_home_news_collect)
    void onUser_home_news_collect() {
        Intent intent = new Intent(getActivity(), UserCollectActivity.class);
        intent.putExtra("USER_ID", App.USERID);
        startActivity(intent);
    }

    @OnClick(R.id.user_home_news_release)
    void onUser_home_news_post() {
        Intent intent = new Intent(getActivity(), UserReleaseActivity.class);
        intent.putExtra("USER_ID", App.USERID);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_home;
    }

    @Override
    public void init() {
        EventBus.getDefault().post(new HttpUserHomeEvent.RequestEvent());
        updateView(App.getInstance().getUserInfo());

        my_home_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new HttpUserHomeEvent.RequestEvent());
            }
        });
    }

    /**
     * Runs on the main thread so it can touch views. The spinner stops whether or not the request
     * succeeded, and a failed response leaves the previous profile on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserHomeEvent(HttpUserHomeEvent.ResponseEvent responseEvent) {
        my_home_SwipeRefreshLayout.setRefreshing(false);
        if (responseEvent.isSuccess()) {
            updateView(responseEvent.getData());
        }
    }

    /**
     * Holds the last profile passed to updateView, possibly null. onUserHomeNewsArticle reads it.
     */
    UserInfoEntity userInfoEntity;

    private void updateView(UserInfoEntity userInfoEntity) {
        // The field is stored before the null check. A null profile therefore clears it while the
        // views keep showing the old values.
        this.userInfoEntity = userInfoEntity;
        if (userInfoEntity != null) {
            userNameTextVIew.setText(userInfoEntity.getNickname());
            introTextView.setText(userInfoEntity.getMemo());
            // The resource text serves as a MessageFormat pattern with the count as its one
            // argument. Numbers are grouped, so 1234 shows as 1,234.
            user_following_textView.setText(MessageFormat.format(getResources().getString(R.string.followed_count_text), userInfoEntity.getConcerned_count()));
            user_fans_textView.setText(MessageFormat.format(getResources().getString(R.string.fans_count_text), userInfoEntity.getFans_count()));

            avatarImageView.setImageURI(OSSImageDisplayUtil.getDisplayUri(userInfoEntity.getAvatar()));

            // If the avatar is null or crop throws, uri stays Uri.EMPTY and the controller below
            // loads no image.
            Uri uri = Uri.EMPTY;
            try {
                if (userInfoEntity.getAvatar() != null) {
                    uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(userInfoEntity.getAvatar()));
                }
            } catch (Exception ex) {
            }
            // Requests a decode near 150×150 and reuses the previous controller. This controller
            // replaces the URI set a few lines above.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(150, 150)).build()).setOldController(avatarImageView.getController()).build();
            avatarImageView.setController(draweeController);


            // Each badge shows its count only when the count is positive. Zero or a negative count
            // hides the badge with GONE, so it takes no space.
            if (userInfoEntity.getMessage_count() > 0) {
                articleNewsMsgTextView.setVisibility(View.VISIBLE);
                articleNewsMsgTextView.setText("" + userInfoEntity.getMessage_count());
            } else {
                articleNewsMsgTextView.setVisibility(View.GONE);
            }

            if (userInfoEntity.getAnonymous_count() > 0) {
                article_anonymous_msg_textView.setVisibility(View.VISIBLE);
                article_anonymous_msg_textView.setText("" + userInfoEntity.getAnonymous_count());
            } else {
                article_anonymous_msg_textView.setVisibility(View.GONE);
            }

            if (userInfoEntity.getNotice_count() > 0) {
                userHomeNewsArticleTextView.setVisibility(View.VISIBLE);
                userHomeNewsArticleTextView.setText("" + userInfoEntity.getNotice_count());
            } else {
                userHomeNewsArticleTextView.setVisibility(View.GONE);
            }
        }
    }
}
