package com.allalix.jphero.module.past;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.model.enums.ArticleEnum;

import java.text.MessageFormat;

/**
 * Past issues of dtdz or sgbwy. The type comes in the ARTICLE_PAST extra (4 or 5); the hosted
 * ArticlePastListFragment reads it from this activity's intent, so the intent is left as it is.
 */
public class ArticlePastListActivity extends BaseActivity {

    public static final String ARTICLE_PAST = "ARTICLE_PAST";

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
        // Same default as the fragment: without the extra the dtdz issues are listed.
        int type = getIntent().getIntExtra(ARTICLE_PAST, ArticleEnum.dtdz.getId());
        // MessageFormat fills the resource's placeholder with the type name. A single quote in the
        // resource must be doubled, or it starts a quoted section.
        title_textView.setText(MessageFormat.format(getString(R.string.past_list_title_text),
                getString(ArticleEnum.findTextById(type))));
        // replace keeps a single fragment in the frame even if init runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frameLayout, new ArticlePastListFragment()).commit();
    }
}
