/*
 * Shows one article of the dtdz type with like, collect, share and comment actions. init calls
 * initView, reads the requested id from the intent and posts a HttpArticleWisdomEvent request on
 * EventBus. The reply arrives in onHttpArticleWisdomEvent on the main thread, which puts the
 * article at the head of the adapter list, records articleId and syncs the checkbox counts and
 * states. Every action waits for articleId to be nonzero, and each like or collect response
 * override re-requests the article so the counts refresh. The layout, type id, list and refresh
 * view reach the base class through the getter overrides.
 */
package com.allalix.jphero.module.dtdz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCancelCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleWisdomEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleCreateCommentActivity;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.comm.dialog.ArticleShareDialog;
import com.allalix.jphero.module.dtdz.adapter.DtdzViewRecyclerAdapter;
import com.allalix.jphero.module.past.ArticlePastListActivity;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DtdzActivity extends CommArticleViewActivity {

    /**
     * The same key is used to read the incoming id in init and to pass the shown article's id on
     * to the comment screen.
     */
    public static final String ARTICLE_ID = "ARTICLE_ID";

    @Bind(R.id.article_view_SwipeRefreshLayout)
    SwipeRefreshLayout article_view_SwipeRefreshLayout;
    @Bind(R.id.article_view_RecyclerView)
    RecyclerView article_view_RecyclerView;
    @Bind(R.id.article_view_zan_CheckBox)
    CheckBox article_view_zan_CheckBox;
    @Bind(R.id.article_share_CheckBox)
    CheckBox article_share_CheckBox;
    @Bind(R.id.article_view_collect_CheckBox)
    CheckBox article_view_collect_CheckBox;
    @Bind(R.id.article_view_comment_CheckBox)
    CheckBox article_view_comment_CheckBox;

    /**
     * Created on first use by getAdapter and reused after that.
     */
    DtdzViewRecyclerAdapter dzdtViewRecyclerAdapter;
    /**
     * Id asked for through the intent, 0 when the extra is absent; unlike the inherited articleId
     * it does not change when a reply arrives, and every re-request sends it.
     */
    public int article_id = 0;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.setting_button)
    void onSetting_button() {
        Intent i = new Intent(this, ArticlePastListActivity.class);
        // Passes this screen's article type id, so the past list opened is for the same type.
        i.putExtra("ARTICLE_PAST", ArticleEnum.dtdz.getId());
        startActivity(i);
    }


    @OnClick(R.id.article_view_zan_CheckBox)
    void onArticle_view_zan_RelativeLayout() {
        // A CheckBox has already toggled itself when its click listener runs, so isChecked is the
        // new state: checked sends a like, unchecked cancels it. Clicks before the first reply
        // sets articleId do nothing.
        if (articleId != 0) {
            // The response overrides below re-request the article, and that reply's handler
            // dismisses this wait dialog.
            ProgressDialogUtil.showRquestWait(this);
            if (article_view_zan_CheckBox.isChecked()) {
                EventBus.getDefault().post(new HttpArticleLikeEvent.RequestEvent(articleEntity.getId()));
            } else {
                EventBus.getDefault().post(new HttpArticleCancelLikeEvent.RequestEvent(articleEntity.getId()));
            }
        }
    }

    @OnClick(R.id.article_view_collect_CheckBox)
    void onArticle_view_collect_RelativeLayout() {
        if (articleId != 0) {
            ProgressDialogUtil.showRquestWait(this);
            if (article_view_collect_CheckBox.isChecked()) {
                EventBus.getDefault().post(new HttpArticleCollectEvent.RequestEvent(articleEntity.getId()));
            } else {
                EventBus.getDefault().post(new HttpArticleCancelCollectEvent.RequestEvent(articleEntity.getId()));
            }
        }
    }


    @OnClick({R.id.article_share_RelativeLayout, R.id.article_share_CheckBox})
    void onArticle_share_RelativeLayout() {
        if (articleId != 0) {
            // Needs articleEntity, which is set in the same step as articleId, so the nonzero
            // check also guards it.
            new ArticleShareDialog(this, articleEntity).show();
        }
    }

    @OnClick({R.id.article_view_comment_RelativeLayout, R.id.article_view_comment_CheckBox})
    void onArticle_view_comment_RelativeLayout() {
        if (articleId != 0) {
            Intent i = new Intent(this, CommArticleCreateCommentActivity.class);
            // Sends articleId, the id from the reply, not article_id from the intent.
            i.putExtra(ARTICLE_ID, articleId);
            startActivity(i);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_dtdz;
    }

    @Override
    public int getTypeId() {
        return ArticleEnum.dtdz.getId();
    }

    @Override
    public RecyclerView getList_recyclerView() {
        return article_view_RecyclerView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        article_id = getIntent().getIntExtra(ARTICLE_ID, 0);
        // Nothing is shown until the reply to this request is handled below.
        EventBus.getDefault().post(new HttpArticleWisdomEvent.RequestEvent(article_id));
    }

    @Override
    public CommArticleViewAdapter getAdapter() {
        // Lazy creation means the list edited in onHttpArticleWisdomEvent is always the one
        // instance handed to the base class.
        if (dzdtViewRecyclerAdapter == null) {
            dzdtViewRecyclerAdapter = new DtdzViewRecyclerAdapter(this);
        }
        return dzdtViewRecyclerAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return article_view_SwipeRefreshLayout;
    }

    /**
     * 定头内容的专属监听器
     *
     * @param responseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleWisdomEvent(HttpArticleWisdomEvent.ResponseEvent responseEvent) {
        // The wait dialog is dismissed on every reply, including failed ones and ones the id check
        // below ignores.
        ProgressDialogUtil.dissmiss();
        // Every DtdzActivity in the back stack gets this reply too (e.g. today's screen under a past
        // issue opened from it): a screen that already shows an issue keeps it.
        if (responseEvent.isSuccess() && (articleId == 0 || articleId == responseEvent.getData().getId())) {
            articleEntity = responseEvent.getData();
            // Only an ArticleEntity at index 0 is replaced, so a refresh does not stack copies and
            // the other items stay. Example: [A, c1, c2] becomes [A', c1, c2], while [c1] becomes
            // [A', c1].
            if (getAdapter().getList().size() > 0 && getAdapter().getList().get(0) instanceof ArticleEntity) {
                getAdapter().getList().remove(0);
            }
            getAdapter().getList().add(0, articleEntity);
            getAdapter().notifyDataSetChanged();
            // Setting articleId here enables the click handlers above and keeps this screen on
            // this issue for later replies.
            articleId = articleEntity.getId();
            initComment();
            article_view_zan_CheckBox.setText(articleEntity.getLike_count() + "");
            article_view_collect_CheckBox.setText(articleEntity.getCollect_count() + "");
            article_view_comment_CheckBox.setText(articleEntity.getComment_count() + "");
            article_share_CheckBox.setText(responseEvent.getData().getShare_count() + "");
            // Setting checked here does not trigger the click listeners, so syncing the state
            // sends no new request.
            article_view_collect_CheckBox.setChecked(articleEntity.isCollect());
            article_view_zan_CheckBox.setChecked(articleEntity.isLike());
        }
    }

    @Override
    public void onHttpArticleCancelCollectEvent(HttpArticleCancelCollectEvent.ResponseEvent responseEvent) {
        super.onHttpArticleCancelCollectEvent(responseEvent);
        // Re-fetching after the parent handles the reply refreshes the collect count and checked
        // state from the server.
        EventBus.getDefault().post(new HttpArticleWisdomEvent.RequestEvent(article_id));
    }

    @Override
    public void onArticleCollectEvent(HttpArticleCollectEvent.ResponseEvent responseEvent) {
        super.onArticleCollectEvent(responseEvent);
        EventBus.getDefault().post(new HttpArticleWisdomEvent.RequestEvent(article_id));
    }

    @Override
    public void onHttpArticleCancelLikeEvent(HttpArticleCancelLikeEvent.ResponseEvent responseEvent) {
        super.onHttpArticleCancelLikeEvent(responseEvent);
        // As with collect, the like count and state are reloaded rather than adjusted locally.
        EventBus.getDefault().post(new HttpArticleWisdomEvent.RequestEvent(article_id));
    }

    @Override
    public void onArticleLikeEvent(HttpArticleLikeEvent.ResponseEvent responseEvent) {
        super.onArticleLikeEvent(responseEvent);
        EventBus.getDefault().post(new HttpArticleWisdomEvent.RequestEvent(article_id));
    }
}
