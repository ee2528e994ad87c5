package com.allalix.jphero.module.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.user.fragment.UserFollowingAndFansListFragment;

/**
 * The fans of USER_ID, with follow-back on the signed-in user's own list.
 */
public class UserFansActivity extends BaseActivity {

    /**
     * Key of the int intent extra. Without it, init reads 0 as the user id.
     */
    public static final String USER_ID = "USER_ID";

    @Bind(R.id.title_textView)
    TextView title_textView;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title_textView.setText(R.string.user_fans_title_text);
        // The fragment shows the row buttons only when this is the signed-in user's id.
        int userId = getIntent().getIntExtra(USER_ID, 0);
        // The flags must be set before the fragment's init, which copies them into its adapter.
        UserFollowingAndFansListFragment fragment = new UserFollowingAndFansListFragment();
        fragment.setUserId(userId);
        fragment.setFans(true);
        // replace drops any fragment already in the content frame, so only this list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frameLayout, fragment).commit();
    }
}
