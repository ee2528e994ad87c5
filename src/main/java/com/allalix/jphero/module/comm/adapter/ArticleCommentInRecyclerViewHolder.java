/*
 * Row holder for a comment shown inside a list: it fills in name, like flag, text and reply target
 * from an ArticleCommentEntity, and a tap on the row opens a dialog for typing a reply. Binding
 * keeps the entity in articleComment, and the later tap reads its nickname, article id and id from
 * there. The reply is not sent from here: a request event is posted on the default EventBus for a
 * subscriber to handle.
 */
package com.allalix.jphero.module.comm.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.manager.article.event.HttpCreateArticleCommentEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;

import org.greenrobot.eventbus.EventBus;

public class ArticleCommentInRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleCommentEntity> implements View.OnClickListener{

    @Bind(R.id.user_name_textView)  TextView user_name_textView;
    @Bind(R.id.view_textView)  TextView viewTextView;
    @Bind(R.id.content_textView)    TextView content_textView;
    @Bind(R.id.reply_to_textView)   TextView reply_to_textView;

    public static int LAYOUT = R.layout.item_recycler_article_comment_in;


    ArticleCommentEntity articleComment;

    /**
     * Created anew on each tap; the dialog's positive-button callback reads the typed text back
     * through this field.
     */
    EditText editText;
    Activity context;

    public ArticleCommentInRecyclerViewHolder(View itemView,Activity activity){
        super(itemView);

        this.context = activity;

        // Fills the @Bind fields through the matching ViewBinder; onBindView uses those views, so
        // this must run first.
        ButterKnife.bind(this, itemView);

    }


    @Override
    public void onBindView(ArticleCommentEntity commentEntity) {

    }

    public void onBindView(ArticleCommentEntity commentEntity, View.OnClickListener onClickListener) {
    }

    @Override
    public void onBindView(ArticleCommentEntity articleComment, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {

        if( articleComment!= null ) {
            user_name_textView.setText(articleComment.getNickname());
            content_textView.setText(articleComment.getMemo());
            viewTextView.setText(articleComment.getHas_like() + "");
            content_textView.setText(articleComment.getContent());
        }
        this.articleComment = articleComment;
        // The tag holds the entity, so code that has only the row View can get the comment back.
        itemView.setTag(articleComment);
        itemView.setOnClickListener(onClickListener);

        // A null or empty reply target hides the line with GONE. The else branch is needed because
        // a recycled holder may still show the previous row's reply line.
        if( articleComment.getReply_to() != null && !"".equals( articleComment.getReply_to() ) ) {
            reply_to_textView.setText("回复 " + articleComment.getReply_to());
            reply_to_textView.setVisibility(View.VISIBLE);
        }else{
            reply_to_textView.setVisibility(View.GONE);
        }

        // Replaces the listener set just above, so a tap on the row runs this holder's onClick.
        itemView.setOnClickListener(this);

        // Long-press is enabled only when the comment's user id equals App.USERID; otherwise it is
        // cleared so a recycled row cannot keep an earlier listener.
        if(articleComment.getUser_id() == App.USERID) {
            itemView.setOnLongClickListener(onLongClickListener);
        }else{
            itemView.setOnLongClickListener(null);
        }

    }



    @Override
    public void onClick(final View v) {

        editText = new EditText(v.getContext());
        editText.setHint("回复：" + articleComment.getNickname());
        new AlertDialog.Builder(v.getContext())
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty reply posts nothing. Otherwise the event carries the article
                        // id, this comment's id and the typed text.
                        if( editText.getText().length()> 0 ) {
                            EventBus.getDefault().post(new HttpCreateArticleCommentEvent.RequestEvent(articleComment.getArticle_id(), articleComment.getId(), editText.getText().toString()));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }
}
