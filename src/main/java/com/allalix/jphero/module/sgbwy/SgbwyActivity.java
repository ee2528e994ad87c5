/*
 * Shows one sgbwy article chosen by the ARTICLE_ID extra. init posts an article request on the
 * event bus and starts the refresh spinner, and the response handler fills the title, text,
 * counts, check states and image banner. Like, unlike and collect taps post request events behind
 * a wait dialog. Each result handler dismisses the dialog, shows a toast on success and
 * re-requests the article so the counts and checkboxes follow the server. article_id is the id
 * that was requested, while articleId is assigned here only from an accepted response and gates
 * every tap handler.
 */
package com.allalix.jphero.module.sgbwy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCancelCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelUnLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleTimeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleUnLikeEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.comm.dialog.ArticleShareDialog;
import com.allalix.jphero.module.past.ArticlePastListActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DeviceUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SgbwyActivity extends CommArticleViewActivity {
    /**
     * Intent extra key read in init; when a caller leaves it out, init falls back to id 0.
     */
    public static final String ARTICLE_ID = "ARTICLE_ID";
    /**
     * Last accepted article, used by the like, collect and share handlers; it stays null until a
     * response is accepted.
     */
    ArticleEntity articleEntity;
    /**
     * Banner page size in pixels, fixed in init before any response and handed to each
     * ImageHolderView when the banner builds its pages.
     */
    int bannerH;
    int bannerW;

    //banner
    @Bind(R.id.main_convenientBanner)
    ConvenientBanner mainConvenientBanner;

    @Bind(R.id.article_view_SwipeRefreshLayout)
    SwipeRefreshLayout article_view_SwipeRefreshLayout;

    @Bind(R.id.article_view_zan_CheckBox)
    CheckBox article_view_zan_CheckBox;
    @Bind(R.id.article_share_CheckBox)
    CheckBox article_share_CheckBox;
    @Bind(R.id.article_cai_CheckBox)
    CheckBox article_cai_CheckBox;
    @Bind(R.id.article_view_collect_CheckBox)
    CheckBox article_view_collect_CheckBox;

    @Bind(R.id.content_title_textView)
    TextView content_title_textView;

    @Bind(R.id.content_textView)
    TextView content_textView;
    /**
     * Id sent with every article request: the first load, pull to refresh, and the reload after
     * each action result.
     */
    public int article_id=0;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.setting_button)
    void onSetting_button() {
        Intent i = new Intent(this, ArticlePastListActivity.class);
        // The past-list screen is opened with the sgbwy type under "ARTICLE_PAST".
        i.putExtra("ARTICLE_PAST", ArticleEnum.sgbwy.getId());
        startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sgbwy;
    }
    /**
     * 　点赞
     */
    @OnClick(R.id.article_view_zan_CheckBox)
    void onarticle_view_zan_CheckBox() {
        // A CheckBox toggles itself before its click listener runs, so isChecked gives the state
        // the user just chose: checked posts a like, unchecked cancels it. Posting nothing while
        // articleId is 0 keeps the still-null articleEntity from being dereferenced.
        if (articleId!=0){
            ProgressDialogUtil.showRquestWait(this);
            if (article_view_zan_CheckBox.isChecked()) {
                EventBus.getDefault().post(new HttpArticleLikeEvent.RequestEvent(articleEntity.getId()));

            } else {
                EventBus.getDefault().post(new HttpArticleCancelLikeEvent.RequestEvent(articleEntity.getId()));
            }
        }
    }
    /**
     * 　收藏
     */
    @OnClick(R.id.article_view_collect_CheckBox)
    void onArticle_view_collect_RelativeLayout() {
        // Same scheme as the like tap: the new checked state picks collect or cancel collect, and
        // the wait dialog stays up until the matching result handler dismisses it.
        if (articleId!=0){
            ProgressDialogUtil.showRquestWait(this);
            if (article_view_collect_CheckBox.isChecked()) {
                EventBus.getDefault().post(new HttpArticleCollectEvent.RequestEvent(articleEntity.getId()));

            }else{
                EventBus.getDefault().post(new HttpArticleCancelCollectEvent.RequestEvent(articleEntity.getId()));
            }
        }
    }

    /**
     * 　吐槽
     */
    @OnClick(R.id.article_cai_CheckBox)
    void onarticle_cai_CheckBox() {
        // The unlike requests take articleId directly, while like and collect use
        // articleEntity.getId(); once a response is accepted both hold the same value.
        if (articleId!=0){
            ProgressDialogUtil.showRquestWait(this);
            if (article_cai_CheckBox.isChecked()) {
                EventBus.getDefault().post(new HttpArticleUnLikeEvent.RequestEvent(articleId));

            }else{
                EventBus.getDefault().post(new HttpArticleCancelUnLikeEvent.RequestEvent(articleId));
            }
        }
    }

    /**
     * 　分享
     */
    @OnClick({R.id.article_share_CheckBox, R.id.article_share_RelativeLayout})
    void onArticle_share_RelativeLayout() {
        // No wait dialog is shown here, because the share dialog opens straight away with the
        // loaded article and posts no request from this class.
        if (articleId!=0){
          new ArticleShareDialog(this,articleEntity).show();
        }
    }

    @Override
    public boolean comment() {
        return false;
    }

    @Override
    public RecyclerView getList_recyclerView() {
        return null;
    }

    @Override
    public int getTypeId() {
        return ArticleEnum.dtdz.getId();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing; the reply to this request arrives in
        // onHttpArticleWisdomEvent.
        article_id = getIntent().getIntExtra(ARTICLE_ID,0);
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
        // The banner size is set before any response can build banner holders from bannerW and
        // bannerH.
        bannerW = DeviceUtil.getDeviceDISWhite(this);
        bannerH = bannerW * 0;
        initView();
        //更新刷新监听
        article_view_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
            }
        });
        // The spinner is switched on by hand because the first request was posted without a pull
        // gesture.
        article_view_SwipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public CommArticleViewAdapter getAdapter() {
        return null;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleWisdomEvent(HttpArticleTimeEvent.ResponseEvent event) {
        // The spinner is stopped before the success check, so a failed request does not leave it
        // running.
        article_view_SwipeRefreshLayout.setRefreshing(false);
        // Every SgbwyActivity in the back stack gets this reply too (e.g. today's screen under a
        // past issue opened from it): a screen that already shows an issue keeps it.
        if (event.isSuccess() && (articleId == 0 || articleId == event.getData().getId())) {
            // Accepting the reply sets articleId, which unlocks the tap handlers, and initComment
            // runs only after that.
            articleEntity = event.getData();
            articleId = articleEntity.getId();
            initComment();

            // The counts are shown as checkbox text; for example, a like count of 12 shows "12"
            // beside the like box. setChecked does not fire click listeners, so restoring the
            // server flags here posts no new request.
            article_view_zan_CheckBox.setText("" + articleEntity.getLike_count());
            article_view_collect_CheckBox.setText("" + articleEntity.getCollect_count());
            article_cai_CheckBox.setText("" + articleEntity.getUnlike_count());
            article_share_CheckBox.setText("" + event.getData().getShare_count());
            content_title_textView.setText(articleEntity.getTitle());
            content_textView.setText(articleEntity.getContent());
            article_view_collect_CheckBox.setChecked(articleEntity.isCollect());
            article_view_zan_CheckBox.setChecked(articleEntity.isLike());
            article_cai_CheckBox.setChecked(articleEntity.isUnLike());
            // The image keys are copied into a list for the banner. For example, three keys give
            // three pages that turn every 3000 ms. With an empty list the banner is left as it
            // was.
            List<String> listImg = new ArrayList<>();
            if (articleEntity.getImage_list().length > 0) {
                for (String img : articleEntity.getImage_list()) {
                    listImg.add(img);
                }
                mainConvenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView(bannerW, bannerH);
                    }
                }, listImg)
                        // 设置自己的小圆点
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                mainConvenientBanner.startTurning(3000);
            }
        }

    }


    /**
     * 点赞结果
     *
     * @param event
     */
    @Override
    public void onArticleLikeEvent(HttpArticleLikeEvent.ResponseEvent event) {
        // Every result handler follows this order: dismiss the dialog the tap opened, show a toast
        // only on success, then reload the article even on failure so the checkbox returns to the
        // server's state.
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "点赞成功.", Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));

    }

    /**
     * 取消点赞
     *
     * @param event
     */
    @Override
    public void onHttpArticleCancelLikeEvent(HttpArticleCancelLikeEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "取消点赞成功.", Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
    }

    /**
     * 收藏结果: reloaded like the like result, since the base class reloads through the adapter,
     * which this screen does not have.
     */
    @Override
    public void onArticleCollectEvent(HttpArticleCollectEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "收藏成功.", Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
    }

    @Override
    public void onHttpArticleCancelCollectEvent(HttpArticleCancelCollectEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "取消收藏成功.", Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
    }

    /**
     * 　取消吐槽
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleCancelUnLikeEvent(HttpArticleCancelUnLikeEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "取消点踩成功.", Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
    }

    /**
     * 吐槽
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleUnLikeEvent(HttpArticleUnLikeEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "点踩成功.", Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().post(new HttpArticleTimeEvent.RequestEvent(article_id));
    }


    /**
     * One banner page. createView builds an image view of a fixed size, and UpdateUI loads the
     * page's image key into it, so UpdateUI depends on createView having set imageView first.
     */
    static class ImageHolderView implements Holder<String> {
        private SimpleDraweeView imageView;
        int w, h;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new SimpleDraweeView(context);
            // Sized from the w and h given to the constructor, with the image centred unscaled.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        @Override
        public void UpdateUI(Context baseContext, int position, String data) {

            // The tag keeps the raw key, while the request uses the display URI built from its
            // cropped OSS form.
            imageView.setTag(data);
            // Stays Uri.EMPTY when the key is null or the crop or URI conversion throws, so the
            // request is still built, just for an empty URI.
            Uri imageUri = Uri.EMPTY;

            if (data != null) {
                try {
                    imageUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(data));
                } catch (final Exception e) {

                }
            }
            DraweeController controller = null;
            // The decode is resized to 500×300 whatever the view's size; passing the old
            // controller lets Fresco reuse it when the page is bound again.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setResizeOptions(new ResizeOptions(500, 300)).build();
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(imageView.getController())
                    .build();

            imageView.setController(controller);

        }

        /**
         * These values must be set before the banner calls createView, which reads them for the
         * layout size.
         */
        public ImageHolderView(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }
}
