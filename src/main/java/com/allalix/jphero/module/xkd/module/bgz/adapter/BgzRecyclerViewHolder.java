/*
 * Shows one article as a list row with the author's avatar and nickname, title, city, relative
 * time, view and comment counts, and a three-column grid of its images. The constructor binds the
 * annotated views through ButterKnife, then gives the inner RecyclerView a grid layout and one
 * BgzImageViewAdapter, whose list each bind replaces. The listener-taking onBindView fills the
 * views only for a non-null article, but always sets the row's tag and click listener, so a
 * handler can read the tapped article from the view.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.text.MessageFormat;

public class BgzRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {
    public static int LAYOUT = R.layout.item_recycler_bgz;

    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    @Bind(R.id.content_image_recyclerView)
    RecyclerView content_image_recyclerView;
    @Bind(R.id.content_city_textView)
    TextView content_city_textView;
    @Bind(R.id.time_ago_textView)
    TextView time_ago_textView;
    @Bind(R.id.content_title_textView)
    TextView content_title_textView;
    @Bind(R.id.nick_name_textView)
    TextView nick_name_textView;
    @Bind(R.id.view_textView)
    TextView view_textView;
    @Bind(R.id.comment_textView)
    TextView comment_textView;

    BgzImageViewAdapter adapter;

    public BgzRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Three spans and no span-size lookup, so each image takes one cell; seven images fill
        // rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        content_image_recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new BgzImageViewAdapter(itemView.getContext());
        content_image_recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindView(ArticleEntity item) {

    }

    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener listener) {
        if (articleEntity != null) {
            content_title_textView.setText(articleEntity.getTitle());
            view_textView.setText(articleEntity.getRead_count() + "");
            nick_name_textView.setText(articleEntity.getNickname());
            // Passing the count as a String keeps MessageFormat from applying number formatting,
            // so 1234 stays "1234" rather than becoming "1,234" in locales that group digits.
            comment_textView.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_comment_text), articleEntity.getComment_count() + ""));
            view_textView.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_view_text), articleEntity.getRead_count() + ""));

            // created_on holds seconds; the long literal keeps the product in long arithmetic, so
            // 1,500,000,000 becomes 1,500,000,000,000 ms without int overflow.
            time_ago_textView.setText(DateUtil.friendlyTime(articleEntity.getCreated_on() * 1000L));
            content_city_textView.setText(articleEntity.getCity_name());

            // Stays Uri.EMPTY when the article has no avatar, and also when building the display
            // URI throws, because the catch leaves the value unchanged.
            Uri avatarUri = Uri.EMPTY;
            try {
                if (articleEntity.getAvatar() != null) {
                    avatarUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.
                            Scheme.OSS.crop(articleEntity.getAvatar()));
                }
            } catch (Exception e) {
            }
            // Asks for the avatar decoded down toward 50 by 50 pixels; handing over the old
            // controller lets Fresco reuse it when the row is recycled.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(
                            ImageRequestBuilder
                                    .newBuilderWithSource(avatarUri)
                                    .setResizeOptions(new ResizeOptions(50, 50))
                                    .build())
                    .setOldController(user_avatar_imageView.getController())
                    .build();
            user_avatar_imageView.setController(draweeController);

            adapter.setList(articleEntity.getImage_list());
            adapter.notifyDataSetChanged();
        }
        // This runs even for a null article, so a recycled row's tag becomes null instead of
        // keeping the previous article.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(listener);
    }
}
