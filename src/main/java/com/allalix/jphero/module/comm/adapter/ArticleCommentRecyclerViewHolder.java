/*
 * Row holder for a top-level article comment. onBindView copies the entity's name, content, like
 * count, like state, relative time and avatar into the views and remembers the entity, and onClick
 * later acts on that stored entity. Tapping the like icon opens an ArticleCommentPopupWindow. Its
 * menu either shows a wait dialog and posts a like request on EventBus, or opens
 * CommArticleCreateCommentActivity to reply. Tapping the avatar opens UserHomeActivity for the
 * author, unless the author id equals App.USERID.
 */
package com.allalix.jphero.module.comm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.manager.article.event.HttpArticleCommentLikeEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.module.comm.activity.CommArticleCreateCommentActivity;
import com.allalix.jphero.module.comm.popup.ArticleCommentPopupWindow;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;

public class ArticleCommentRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleCommentEntity> implements View.OnClickListener{


    public static int LAYOUT = R.layout.item_recycler_article_comment;

    @Bind(R.id.user_name_textView)  TextView user_name_textView;
    @Bind(R.id.time_ago_textView)   TextView time_ago_textView;
    @Bind(R.id.zan_imageView)       ImageView zanImageView;
    @Bind(R.id.zan_textView)        TextView zanTextView;
    @Bind(R.id.content_textView)    TextView content_textView;
    @Bind(R.id.user_avatar_imageView)   SimpleDraweeView user_avatar_imageView;

    ArticleCommentEntity articleComment;

    Activity context;

    /**
     * Created lazily on the first like-icon tap, then reused for later taps on this holder.
     */
    ArticleCommentPopupWindow articleCommentPopupWindow;

    public ArticleCommentRecyclerViewHolder(View itemView,Activity activity){
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = activity;
    }


    @Override
    public void onBindView(ArticleCommentEntity articleComment, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {

        this.articleComment = articleComment;

        if( articleComment!= null ) {
            user_name_textView.setText(articleComment.getNickname());
            content_textView.setText(articleComment.getMemo());
            zanTextView.setText(articleComment.getLike_count() + "");
            // The icon is chosen from isHas_like on every bind, which also undoes the state left
            // by a recycled row.
            zanImageView.setImageResource( articleComment.isHas_like() ? R.mipmap.zan_checked_img : R.mipmap.zan_img );
            content_textView.setText(articleComment.getContent());
            // The stored time is treated as seconds and passed on as milliseconds: 1500000000
            // becomes 1500000000000. The long literal keeps the product from overflowing int.
            time_ago_textView.setText( DateUtil.friendlyTime( articleComment.getCreated_on() * 1000l ) );

            try {

                // With no avatar the request uses Uri.EMPTY, so a controller is still built for
                // that comment.
                Uri avatarUri = Uri.EMPTY;
                if (articleComment.getAvatar() != null) {
                    avatarUri = OSSImageDisplayUtil.getDisplayUri( OssImageDownloader.Scheme.OSS.crop( articleComment.getAvatar() ) );
                }

                // ResizeOptions(50, 50) has Fresco decode the image down to about 50 by 50 pixels.
                // Passing the old controller lets Fresco reuse it for the recycled view.
                DraweeController user_avatar_imageViewController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest( ImageRequestBuilder.newBuilderWithSource(avatarUri).setResizeOptions(new ResizeOptions(50, 50)).build() )
                        .setOldController( user_avatar_imageView.getController() )
                        .build();

                user_avatar_imageView.setController(user_avatar_imageViewController);
                user_avatar_imageView.setOnClickListener(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The tag holds the entity, so code that receives only the row View can get the comment
        // back.
        itemView.setTag( articleComment );
        itemView.setOnClickListener(onClickListener);

        // Holders are recycled, so the long-click listener is reset explicitly for comments not
        // owned by the current user, and for a null comment.
        if(articleComment != null && articleComment.getUser_id() == App.USERID) {
            itemView.setOnLongClickListener(onLongClickListener);
        }else{
            itemView.setOnLongClickListener(null);
        }

        // The like icon always goes to this holder's onClick, which tells it apart from the avatar
        // by comparing the clicked view.
        zanImageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {


        if( v == zanImageView ){

            if( articleCommentPopupWindow == null ) {
                articleCommentPopupWindow = new ArticleCommentPopupWindow(context);

                // The listener is attached only when the popup is first built. It reads the
                // articleComment field when a menu item fires, so it acts on the comment bound
                // most recently.
                articleCommentPopupWindow.setListener(new ArticleCommentPopupWindow.Listener() {
                    @Override
                    public void onZanMenu() {

                        ProgressDialogUtil.showRquestWait(context);
                        // The wait dialog shown first is not dismissed in this class.
                        EventBus.getDefault().post( new HttpArticleCommentLikeEvent.RequestEvent(articleComment) );
                    }

                    @Override
                    public void onReportMenu() {

                    }

                    @Override
                    public void onCommentMenu() {
                        Intent intent = new Intent(context,CommArticleCreateCommentActivity.class);
                        // The reply screen receives the article id and this comment's id under
                        // these two keys.
                        intent.putExtra("ARTICLE_ID",articleComment.getArticle_id());
                        intent.putExtra("COMMENT_ID",articleComment.getId());
                        context.startActivity(intent);
                    }
                });
            }

            articleCommentPopupWindow.showPopupWindow(v);

        }else if( v == user_avatar_imageView){
            if( articleComment.getUser_id() != App.USERID){
                Intent intent = new Intent(v.getContext(), UserHomeActivity.class);
                intent.putExtra("USER_ID",articleComment.getUser_id());
                v.getContext().startActivity(intent);
            }
        }
    }
}
