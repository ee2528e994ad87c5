/*
 * Hosts the search screen: a query field, two radio tabs and a frame that holds one result list
 * fragment at a time. init shows the article fragment first. Checking the hot tab swaps in an
 * article fragment, and checking the new tab swaps in a user fragment. The search control passes
 * the typed text to whichever fragment nowSearchListFragment currently points at.
 */
package com.allalix.jphero.module.search;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.search.fragment.SearchArticleFragment;
import com.allalix.jphero.module.search.fragment.SearchUserFragment;

/**
 * 搜索 界面
 */
public class SearchArticleAndUserActivity  extends BaseActivity {

    @Bind(R.id.query_EditText)
    EditText query_EditText;           //输入框

    /**
     * Points at the fragment now placed in listFrameLayout, so a query always reaches the list on
     * screen; it is reassigned on every tab switch.
     */
    CommArticleListFragment nowSearchListFragment;


    @Override
    public int getLayout() {
        return R.layout.activity_serach_article_and_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Setting the first fragment here keeps nowSearchListFragment non-null before onSearch can
        // run.
        onArticle();
    }


    @BindColor(R.color.base_text_blue)
    int base_text_blue;

    @BindColor(R.color.white)
    int white;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }                                   //退出当前页面

    @OnClick(R.id.search_textView)
    void onSearch() {
        // An empty field sends nothing; text of only spaces still passes, because length counts
        // every character.
        if (query_EditText.getText().length() > 0) {
            nowSearchListFragment.onQuery(query_EditText.getText().toString());
        }
    }                               //搜索触发

    @OnCheckedChanged({R.id.hot_tab_radioButton, R.id.new_tab_radioButton})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each call recolors only the button it reports, white when checked and blue when
        // unchecked; only a checked call swaps the list fragment.
        if (isChecked) {
            if (buttonView.getId() == R.id.hot_tab_radioButton) {
                onArticle();
            } else if (buttonView.getId() == R.id.new_tab_radioButton) {
                onUser();
            }
            buttonView.setTextColor(white);
        }else{
            buttonView.setTextColor(base_text_blue);
        }
    }


    /**
     * 展示用户页面
     */
    private void onUser(){
        // A new instance is built on each switch, so results from an earlier query are not carried
        // over; replace removes the old fragment from the frame.
        nowSearchListFragment = new SearchUserFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, nowSearchListFragment).commit();
    }


    /**
     * 展示文章页面
     */
    private void onArticle(){
        nowSearchListFragment = new SearchArticleFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, nowSearchListFragment).commit();
    }
}
