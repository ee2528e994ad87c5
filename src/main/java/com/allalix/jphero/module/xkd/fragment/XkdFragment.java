/*
 * Shows an auto-turning image banner and buttons that open the article sections. init sizes the
 * banner and posts a banner request; the response fills the banner with ImageHolderView pages,
 * each tagged with its AppBannerEntity and forwarding clicks to this fragment's onClick. Banner
 * clicks and successful shake responses both go through openArticle, which picks the target
 * activity by article type. The shake dialog is built on the first rock-button tap and reused
 * after that.
 */
package com.allalix.jphero.module.xkd.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.manager.home.event.HttpAppBannerEvent;
import com.allalix.jphero.manager.home.event.HttpSystemShakeEvent;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.dtdz.DtdzActivity;
import com.allalix.jphero.module.main.dialog.RockRockDialog;
import com.allalix.jphero.module.sgbwy.SgbwyActivity;
import com.allalix.jphero.module.xkd.module.bgz.BgzActivity;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgViewActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DeviceUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XkdFragment extends EventFragment implements View.OnClickListener {

    @Bind(R.id.main_convenientBanner)
    ConvenientBanner mainConvenientBanner;


    @Override
    protected int getLayout() {
        return R.layout.fragment_xkd;
    }

    @Override
    public void init() {
        // bannerW and bannerH must be set here, before the banner response arrives, because
        // createHolder passes them into each page.
        bannerW = DeviceUtil.getDeviceDISWhite(getContext());
        // The height is the width times 0.65625, truncated; a width of 1080 gives 708.
        bannerH = (int) (bannerW * 0.65625f);
        EventBus.getDefault().post(new HttpAppBannerEvent.RequestEvent());
        mainConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Pixel size of each banner page, set in init from the value DeviceUtil.getDeviceDISWhite
     * returns.
     */
    int bannerW;
    int bannerH;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpAppBannerEvent(HttpAppBannerEvent.ResponseEvent event) {
        if (event.isSuccess()) {
            // A failed response leaves the banner without pages. Each page gets its own
            // ImageHolderView with this fragment as click listener, and the two mipmaps are the
            // unselected and selected indicator images.
            mainConvenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
                @Override
                public ImageHolderView createHolder() {
                    return new ImageHolderView(bannerW, bannerH, XkdFragment.this);
                }
            }, event.getData()).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
            mainConvenientBanner.startTurning(3000);
        }
    }

    /**
     * Banner page holder: createView builds one SimpleDraweeView sized w by h, and UpdateUI
     * rebinds that view to a banner entry.
     */
    static class ImageHolderView implements Holder<AppBannerEntity> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            imageView = new SimpleDraweeView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        int w;
        int h;
        View.OnClickListener onClickListener;

        @Override
        public void UpdateUI(Context context, final int position, AppBannerEntity data) {
            // The entity is stored as the tag so that XkdFragment.onClick can tell banner pages
            // from other views and read which article to open.
            imageView.setTag(data);


            // Stays Uri.EMPTY when the entry has no image url or building the display Uri throws.
            Uri imageUri = Uri.EMPTY;
            try {
                if (data.getImage_url() != null)
                    imageUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(data.getImage_url()));
            } catch (Exception e) {
            }


            // The decoded image is resized to 500 by 300, and the view's old controller is passed
            // in so Fresco can reuse it when the page is rebound.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(imageUri).setResizeOptions(new ResizeOptions(500, 300)).build())
                    .setOldController(imageView.getController())
                    .build();
            imageView.setController(draweeController);
            imageView.setOnClickListener(onClickListener);
        }

        public ImageHolderView(int w, int h, View.OnClickListener onClickListener) {
            this.w = w;
            this.h = h;
            this.onClickListener = onClickListener;
        }
    }


    @OnClick(R.id.tzcqButton)
    void onTzcqButton() {
        startActivity(new Intent(getActivity(), TzcqActivity.class));
    }

    @OnClick(R.id.emdgButton)
    void onEmdgButton() {
        startActivity(new Intent(getActivity(), EmdgActivity.class));
    }

    @OnClick(R.id.bgzButton)
    void onBgzButton() {
        startActivity(new Intent(getActivity(), BgzActivity.class));
    }

    /**
     * Created lazily on the first rock-button tap and reused afterwards.
     */
    RockRockDialog rockRockDialog;

    //摇一摇
    @OnClick(R.id.rock_button)
    void onRockButton() {
        if (rockRockDialog == null)
            rockRockDialog = new RockRockDialog(getContext());
        rockRockDialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpSystemShakeEvent(HttpSystemShakeEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            // Opens the article returned for the shake and then closes the dialog; on failure only
            // the progress dialog is dismissed and the shake dialog stays open.
            openArticle(getActivity(), event.getData().getType(), event.getData().getId());
            rockRockDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // An article opens only for views tagged with an AppBannerEntity, which ImageHolderView
        // sets; other clicks are ignored.
        if (view.getTag() instanceof AppBannerEntity) {
            AppBannerEntity appBannerEntity = (AppBannerEntity) view.getTag();
            openArticle(getActivity(), appBannerEntity.getType(), appBannerEntity.getArticle_id());
        }
    }

    /**
     * Maps an article type id to its activity and starts it with the article id; a type with no
     * match starts nothing. The extra key is "articleId" for the first three targets and
     * "ARTICLE_ID" for the last two, so each key must match what its activity reads.
     */
    public static void openArticle(Context context, int type, int article_id) {

        if (type == ArticleEnum.tzcq.getId()) {
            Intent intent = new Intent(context, TzcqViewActivity.class);
            intent.putExtra("articleId", article_id);
            context.startActivity(intent);
        } else if (type == ArticleEnum.emdg.getId()) {
            Intent intent = new Intent(context, EmdgViewActivity.class);
            intent.putExtra("articleId", article_id);
            context.startActivity(intent);
        } else if (type == ArticleEnum.bgz.getId()) {
            Intent intent = new Intent(context, BgzViewActivity.class);
            intent.putExtra("articleId", article_id);
            context.startActivity(intent);
        } else if (type == ArticleEnum.dtdz.getId()) {
            Intent intent = new Intent(context, DtdzActivity.class);
            intent.putExtra("ARTICLE_ID", article_id);
            context.startActivity(intent);
        } else if (type == ArticleEnum.sgbwy.getId()) {
            Intent intent = new Intent(context, SgbwyActivity.class);
            intent.putExtra("ARTICLE_ID", article_id);
            context.startActivity(intent);
        }

    }
}
