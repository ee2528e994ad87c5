/*
 * Screen showing one post and its list, built on CommArticleViewActivity. The getter overrides
 * hand the base class its layout, type id, list view, adapter and refresh layout. The buttons
 * close the screen, open a report and share dialog, or open the comment screen. An EventBus
 * response opens a chat with the post's author.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.manager.chat.event.HttpMesageArticleToContactlEvent;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.chat.ChatMainActivity;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.comm.dialog.ArticleReportAndShearDialog;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzViewRecyclerAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgzViewActivity extends CommArticleViewActivity {
    @Bind(R.id.tzcq_RecyclerView)
    RecyclerView tzcqRecyclerView;
    @Bind(R.id.tzcq_SwipeRefreshLayout)
    SwipeRefreshLayout tzcqSwipeRefreshLayout;

    BgzViewRecyclerAdapter viewRecyclerAdapter;
    @OnClick(R.id.backButton)
    void onBackButton(){
        finish();
    }

    @OnClick(R.id.setting_button)
    void onSetting_button(){
        // articleId and articleEntity come from the base class; while articleId is 0, the button
        // does nothing.
        if (articleId != 0) {
            ArticleReportAndShearDialog dialog = new ArticleReportAndShearDialog(this, articleEntity);
            dialog.show();
        }
    }
    @OnClick(R.id.create_button)
    void onCreateButton(){
        Intent intent=new Intent(this,BgzCommentActivity.class);
        // The id is passed under "ARTICLE_ID" without the check used by the settings button, so a
        // 0 id is passed on as well.
        intent.putExtra("ARTICLE_ID",articleId);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpMesageArticleToContactlEvent(HttpMesageArticleToContactlEvent.ResponseEvent event){
        // The wait dialog is closed on any response; the chat opens only on success.
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()){
            Intent intent = new Intent(this, ChatMainActivity.class);
            intent.putExtra("TO_AVATAR", articleEntity.getAvatar());
            // The target user id comes from the response, while the avatar and nickname come from
            // the already loaded articleEntity.
            intent.putExtra("TO_USER_ID", event.getData());
            intent.putExtra("TO_NICKNAME", articleEntity.getNickname());
            intent.putExtra("ANONYMOUS", ChatMessageDetailEntity.SESSION_ANONYMOUS);
            startActivity(intent);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_bgz_view;
    }

    @Override
    public int getTypeId() {
        // The id returned is ArticleEnum.tzcq's.
        return ArticleEnum.tzcq.getId();
    }

    @Override
    public RecyclerView getList_recyclerView() {
        return tzcqRecyclerView;
    }

    @Override
    public CommArticleViewAdapter getAdapter() {
        // The adapter is created lazily on first call and then reused, so every caller gets the
        // same instance.
        if (viewRecyclerAdapter == null) {
            viewRecyclerAdapter = new BgzViewRecyclerAdapter(this);
        }
        return viewRecyclerAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return tzcqSwipeRefreshLayout;
    }


}
