/*
 * Shows a UserNoticeFragment inside the shared fragment-host layout, under the notice title
 * string. The back button finishes the activity.
 */
package com.allalix.jphero.module.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.user.fragment.UserNoticeFragment;

/**
 * Notices (comments, replies, likes) of the signed-in user; opened from UserDynamicActivity with
 * no extras.
 */
public class UserNoticeActivity extends BaseActivity {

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
        title_textView.setText(R.string.user_notice_text);
        // replace removes any fragment already in content_frameLayout before adding the new one,
        // so the container holds a single notice fragment after each call.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frameLayout, new UserNoticeFragment()).commit();
    }
}
