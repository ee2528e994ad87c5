/*
 * Shows a user's dynamics screen. init puts a UserDynamicFragment into the list container and sets
 * a count badge from the NEWS_COUNT intent extra. The back button closes the screen, and the image
 * opens UserNoticeActivity.
 */
package com.allalix.jphero.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.user.fragment.UserDynamicFragment;

public class UserDynamicActivity extends BaseActivity {
    @Bind(R.id.user_dynamic_news_count)
    TextView user_dynamic_news_count;

    int newsCount;

    public static final String NEWS_COUNT = "NEWS_COUNT";

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.user_dynamic_img)
    void onUserDynamic() {
        startActivity(new Intent(this, UserNoticeActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // replace removes any fragment already in listFrameLayout, so after each init the
        // container holds one fresh UserDynamicFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new UserDynamicFragment()).commit();

        newsCount = getIntent().getIntExtra(NEWS_COUNT, 0);
        // A missing NEWS_COUNT extra gives 0 and hides the badge; any other value, for example 3,
        // is shown as the text "3".
        if (newsCount == 0) {
            user_dynamic_news_count.setVisibility(View.GONE);
        } else {
            user_dynamic_news_count.setVisibility(View.VISIBLE);
            user_dynamic_news_count.setText("" + newsCount);
        }

    }

}
