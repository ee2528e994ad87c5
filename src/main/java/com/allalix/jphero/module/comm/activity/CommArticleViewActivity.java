/*
 * Base screen that shows one article and its comment thread in a RecyclerView, kept in step with
 * the server over EventBus. init reads the article id from the intent, posts a detail request and
 * a first comment request, then sets up the list. Replies arrive in the @Subscribe methods on the
 * main thread and write into the adapter's shared list: the article at row 0, then comments,
 * nested replies and Integer separators. Paging state lives in lastId, number and fastLastId, and
 * scrolling to the end, pull-to-refresh and onRestart all drive nextPage or onListRefresh.
 */
package com.allalix.jphero.module.comm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.allalix.jphero.App;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.article.event.HttpArticleCancelCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCommentEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCommentLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCommentRemoveEvent;
import com.allalix.jphero.manager.article.event.HttpArticleDetailEvent;
import com.allalix.jphero.manager.article.event.HttpArticleLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleRemoveEvent;
import com.allalix.jphero.manager.article.event.HttpArticleReportEvent;
import com.allalix.jphero.manager.article.event.HttpCreateArticleCommentEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.comm.dialog.ArticleReportAndShearDialog;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the type id, the RecyclerView, the SwipeRefreshLayout and the adapter; either
 * view may be null, and initView then skips its setup.
 */
public abstract class CommArticleViewActivity extends EventActivity
{


    /**
     * Intent extra key; articleId falls back to 0 when the extra is absent.
     */
    public static final String ARTICLE_ID = "articleId";
    public int articleId;

    public ArticleEntity articleEntity;

    /**
     * Top-level comments received so far, in arrival order; nested replies go only into the
     * adapter list. Its size decides in onRestart whether to page on or refresh.
     */
    List<ArticleCommentEntity> list = new ArrayList<>();

    /**
     * Id of the last top-level comment in the latest accepted reply; 0 until one arrives.
     */
    int lastId = 0;
    int limit = 20;
    /**
     * -1 means no paged request is pending. The scroll listener sets it to lastId before asking
     * for more, so if the reply adds nothing, lastId stays equal to it and isPageOver keeps
     * returning true, blocking a repeat request from the same position.
     */
    int fastLastId = -1;
    boolean fastPage;
    /**
     * Set by onRestart so that the next accepted comment reply scrolls the list to its end.
     */
    boolean onBottom = false;
    /**
     * Running count of top-level comments received, sent with each comment request; onListRefresh
     * resets it to 0.
     */
    int number;


    AlertDialog.Builder alertDialog;
    /**
     * Shows the dialog only when the article's author is the current user (App.USERID); the
     * builder is made on the first call and reused afterwards.
     */
    public void onRemoveComment(){
        if (articleEntity.getUser_id()==App.USERID){
            if(alertDialog==null)
                alertDialog=new AlertDialog.Builder(this).setItems(new String[]{"删除文章"},new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            alertDialog.show();
        }
    }

    ArticleReportAndShearDialog articleReportAndShearDialog;

    public void onArticleReportAndShear(){
        // Created lazily on first use, holding the articleEntity current at that moment; a new
        // article from the detail reply drops it, so the next use holds that one.
        if (articleReportAndShearDialog==null){
            articleReportAndShearDialog=new ArticleReportAndShearDialog(this,articleEntity);
        }
        articleReportAndShearDialog.show();
    }


    /**
     * Only a success toast; a failed report shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleReportEvent(HttpArticleReportEvent.ResponseEvent responseEvent){
        if(responseEvent.isSuccess()){
            Toast.makeText(this,"举报成功!",Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Created in initView only when the RecyclerView exists; the delayed scroll in
     * onArticleCommentEvent reads it.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Subclasses can override this to return false, which stops init and nextPage from requesting
     * comments.
     */
    public boolean comment() {
        return true;
    }

    /**
     * Sent together with articleId in every detail request.
     */
    public abstract int getTypeId();

    public int getLastId() {
        return lastId;
    }

    /**
     * Example: with fastLastId -1 and lastId 57 the first test fails, so the row count decides.
     * Every adapter row counts, including the article, replies and separators: 25 rows gives true,
     * 40 gives false.
     */
    public boolean isPageOver() {
        return fastLastId == getLastId() || getAdapter().getList().size() <= 30;
    }

    public int getDataCount() {
        return getAdapter().getItemCount();
    }

    /**
     * Posts the comment request with articleId and number, the count of top-level comments already
     * received.
     */
    public void nextPage(int lastId) {

        if (comment()) {
            EventBus.getDefault().post(new HttpArticleCommentEvent.RequestEvent(articleId,number));
        }
    }

    public abstract RecyclerView getList_recyclerView();

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();


    public abstract CommArticleViewAdapter getAdapter();

    /**
     * Order: read the id, show the wait dialog, request the detail, request the first comments,
     * then set up the views. Both the detail and the comment reply dismiss the dialog, so
     * whichever arrives first closes it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        articleId=getIntent().getIntExtra(ARTICLE_ID,0);
        ProgressDialogUtil.showRquestWait(this);
        EventBus.getDefault().post(new HttpArticleDetailEvent.RequestEvent(getTypeId(), articleId));
        if (comment()) {
            initComment();
        }
        initView();
    }

    public void initComment() {
        nextPage(getLastId());
    }

    public void initView() {

        if (getList_recyclerView() != null) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            getList_recyclerView().setLayoutManager(linearLayoutManager);
            getList_recyclerView().setAdapter(getAdapter());




            getList_recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any exception thrown here, such as a layout manager that is not a
                    // LinearLayoutManager, is printed and that scroll event is otherwise ignored.
                    try {

                        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();

                        // load the next page once scrolling stops at the last item
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int lastVisibleItem = layout.findLastVisibleItemPosition();
                            int totalItemCount = getDataCount();

                            // Example: with 21 rows, lastVisibleItem must be 20. fastLastId is
                            // recorded before the request so isPageOver can block a repeat.
                            if (lastVisibleItem == (totalItemCount - 1) && !isPageOver()) {
                                fastLastId = getLastId();
                                fastPage = false;
                                nextPage(fastLastId);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            getList_recyclerView().setAdapter(getAdapter());
        }

        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onListRefresh();
                }
            });
        }

    }

    /**
     * Starts again from a first page. The adapter keeps only the article row, the paging counters
     * go back to their start values, and the request is posted with 0.
     */
    private void onListRefresh() {
        if (getAdapter() != null)
        {

            getAdapter().getList().clear();
            getAdapter().getList().add(articleEntity);
            list.clear();
            number=0;
            fastLastId = -1;
            getAdapter().notifyDataSetChanged();
            EventBus.getDefault().post(new HttpArticleCommentEvent.RequestEvent(articleId, 0));
        }
    }

    public boolean isFastPage() {
        return fastPage;
    }

    public void setFastPage(boolean fastPage) {
        this.fastPage = fastPage;
    }


    /**
     * Replies for other article ids are ignored. A match replaces row 0 when it already holds an
     * ArticleEntity and otherwise inserts it, so repeated detail reloads never stack more than one
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleDetailEvent(HttpArticleDetailEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        // Article screens in the back stack get this reply too: each keeps its own article.
        if (event.isSuccess() && event.getData().getId() == articleId) {
            articleEntity = event.getData();
            articleReportAndShearDialog = null;
            if (getAdapter().getList().size() > 0 && getAdapter().getList().get(0) instanceof ArticleEntity) {
                getAdapter().getList().remove(0);
            }
            getAdapter().getList().add(0, articleEntity);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Every reply, accepted or not, stops the refresh spinner. Only a non-empty page is appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleCommentEvent(HttpArticleCommentEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (getSwipeRefreshLayout() != null)
            getSwipeRefreshLayout().setRefreshing(false);

        // Article screens in the back stack get this reply too: each keeps only its own article's comments.
        if (event.isSuccess() && getAdapter() != null && event.getData() != null && event.getData().size() > 0
                && event.getData().get(0).getArticle_id() == articleId) {
           // lastId takes the id of the page's last comment, and number grows by the page size;
           // for example, a 20-comment page moves number from 20 to 40.
           lastId=event.getData().get(event.getData().size()-1).getId();
            number+=event.getData().size();
            // A later page starts with a separator after the previous page's last comment.
            if (!list.isEmpty()) {
                getAdapter().getList().add(new Integer(0));
            }
            list.addAll(event.getData());
            // Each comment is followed by its nested replies, with a separator Integer(0) between
            // comments but none after the page's last one. Example: a page [C1 with reply R1, C2]
            // becomes rows C1, R1, 0, C2, and the next page then starts with 0.
            for (ArticleCommentEntity articleCommentEntity:event.getData()
                    ) {
                getAdapter().getList().add(articleCommentEntity);
                if (articleCommentEntity.getComment_list()!=null&&articleCommentEntity.getComment_list().size()>0){
                    getAdapter().getList().addAll(articleCommentEntity.getComment_list());
                }
                if (event.getData().indexOf(articleCommentEntity)!=event.getData().size()-1){
                    getAdapter().getList().add(new Integer(0));
                }
            }

            getAdapter().notifyDataSetChanged();
            // After a one-second delay, jumps to the last row, keeping the first visible row's
            // current top as the offset. If that view cannot be found, nothing scrolls.
            if (onBottom) {
                onBottom = false;
               getList_recyclerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        View firstChildView = linearLayoutManager.findViewByPosition(position);
                        if (firstChildView != null) {
                            int top = firstChildView.getTop();

                            linearLayoutManager.scrollToPositionWithOffset(getAdapter().getItemCount() - 1, top);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * On success, raises the like count on the entity carried in the reply and redraws only its
     * row. indexOf finds that row only if the entity equals one in the adapter list. The article
     * detail is then fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleCommentLikeEvent(HttpArticleCommentLikeEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        responseEvent.getArticleId();

        if (responseEvent.isSuccess()) {


            ArticleCommentEntity articleCommentEntity=responseEvent.getArticleCommentEntity();
            articleCommentEntity.setLike_count(articleCommentEntity.getLike_count()+1);

            int i=getAdapter().getList().indexOf(articleCommentEntity);
            getAdapter().notifyItemChanged(i);
            EventBus.getDefault().post(new HttpArticleDetailEvent.RequestEvent(getTypeId(), articleId));
            Toast.makeText(this, "评论点赞成功.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "评论点赞失败.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like, unlike, collect and uncollect replies all fetch the detail again on success, so
     * onArticleDetailEvent rebuilds the header row with the server's new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleLikeEvent(HttpArticleLikeEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();

        if (responseEvent.isSuccess()) {
            EventBus.getDefault().post(new HttpArticleDetailEvent.RequestEvent(getTypeId(), articleId));
            Toast.makeText(this, "点赞成功.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "点赞失败.", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleCancelLikeEvent(HttpArticleCancelLikeEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            EventBus.getDefault().post(new HttpArticleDetailEvent.RequestEvent(getTypeId(), articleId));
            Toast.makeText(this, "取消点赞成功.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "取消点赞失败.", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleCollectEvent(HttpArticleCollectEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            EventBus.getDefault().post(new HttpArticleDetailEvent.RequestEvent(getTypeId(), articleId));
            Toast.makeText(this, "收藏成功.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "收藏失败.", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleCancelCollectEvent(HttpArticleCancelCollectEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            EventBus.getDefault().post(new HttpArticleDetailEvent.RequestEvent(getTypeId(), articleId));
            Toast.makeText(this, "取消收藏成功.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "取消收藏失败.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a success toast; the screen and list are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleRemoveEvent(HttpArticleRemoveEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            Toast.makeText(this,"文章成功删除！",Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleCommentRemoveEvent(HttpArticleCommentRemoveEvent.ResponseEvent responseEvent){
        ProgressDialogUtil.dissmiss();
        if(responseEvent.isSuccess()){
            Toast.makeText(this,"评论删除成功！！",Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpCreateArticleCommentEvent(HttpCreateArticleCommentEvent.ResponseEvent responseEvent){
        ProgressDialogUtil.dissmiss();
        if(responseEvent.isSuccess()){
            Toast.makeText(this,"回复成功",Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this,"回复失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs only when paging is over. Example: with 35 top-level comments in list it requests the
     * next page; with 12 it rebuilds through onListRefresh. Either way onBottom makes the next
     * reply scroll to the end.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        if (isPageOver()) {
            onBottom = true;
            if(list.size()>=30){
                nextPage(getLastId());
            }
            else
                onListRefresh();
        }
    }
}
