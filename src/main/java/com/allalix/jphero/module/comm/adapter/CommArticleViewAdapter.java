/*
 * Adapter base that keeps rows in a List<Object> and offers delete dialogs. pushList appends
 * comment entities and refreshes the whole list. onRemoveArticle and onRemoveComment show a
 * one-item menu only when the owner id equals App.USERID. Choosing the item shows a wait dialog
 * and posts a removal request on EventBus.
 */
package com.allalix.jphero.module.comm.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.allalix.jphero.App;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.manager.article.event.HttpArticleCommentRemoveEvent;
import com.allalix.jphero.manager.article.event.HttpArticleRemoveEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class CommArticleViewAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {

    /**
     * Typed as Object so different kinds of entry can share one list. pushList adds only comments,
     * and the field is public, so other code may add to it directly.
     */
    public List<Object> list = new ArrayList<>();

    AlertDialog.Builder alertDialog;

    AlertDialog.Builder commentAlertDialog;

    public void pushList(List<ArticleCommentEntity> data){

        // Null or empty input returns early, so no refresh is triggered.
        if( data == null || data.size() <= 0 ){
            return;
        }

        this.list.addAll( data );

        // notifyDataSetChanged rebinds every row, not just the appended range.
        notifyDataSetChanged();
    }

    public List<Object> getList() {
        return list;
    }

    public void onRemoveArticle(final ArticleEntity articleEntity,final Context context) {

        if( articleEntity.getUser_id() != App.USERID ){
            return;
        }

        // The builder is made once and then reused, so its listener keeps the articleEntity and
        // context from the first call.
        if( commentAlertDialog == null ) {
            commentAlertDialog = new AlertDialog.Builder(context)
                    .setItems(new String[]{"删除文章"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ProgressDialogUtil.showRquestWait(context);
                            EventBus.getDefault().post(new HttpArticleRemoveEvent.RequestEvent(articleEntity.getId()));

                        }
                    });
        }
        commentAlertDialog.show();

    }

    public void onRemoveComment(final ArticleCommentEntity articleCommentEntity,final Context context) {

        if( articleCommentEntity.getUser_id() != App.USERID ){
            return;
        }

        // Rebuilt each time so the dialog removes the comment that was just selected
        alertDialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"删除评论"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialogUtil.showRquestWait(context);
                        // Only the comment id is sent; the entry is not removed from list here.
                        EventBus.getDefault().post(new HttpArticleCommentRemoveEvent.RequestEvent(articleCommentEntity.getId()));
                    }
                });

        alertDialog.show();

    }

}
