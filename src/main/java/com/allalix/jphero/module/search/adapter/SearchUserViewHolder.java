package com.allalix.jphero.module.search.adapter;

import android.net.Uri;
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
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

/**
 * Shows one user search row: the nickname as text and the avatar loaded through Fresco. The
 * constructor binds both views first. The two-argument onBindView then fills them, stores the
 * entity as the row tag and attaches the adapter's click listener; the one-argument overload does
 * nothing.
 */
public class SearchUserViewHolder extends BaseRecyclerViewHolder<UserInfoEntity> {

    @Bind(R.id.avatar_imageView)
    SimpleDraweeView avatar_imageView;

    @Bind(R.id.nick_name_textView)
    TextView nick_name_textView;

    public static final int LAYOUT = R.layout.item_recycler_search_user;


    public SearchUserViewHolder(View itemView) {
        super(itemView);
        // The fields must be bound here, before any onBindView call reads them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(UserInfoEntity entity) {

    }

    @Override
    public void onBindView(UserInfoEntity entity, View.OnClickListener listener) {

        nick_name_textView.setText(entity.getNickname());
        try {
            // With a null avatar the request uses Uri.EMPTY, so a recycled row still gets a fresh
            // controller instead of keeping the previous user's request.
            Uri uri = Uri.EMPTY;
            if(entity.getAvatar() != null){
                // The avatar path goes through the OSS scheme's crop and then the display helper
                // to build the final URI.
                uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(entity.getAvatar()));
            }
            DraweeController avatardraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(50, 50)).build())
                    .setOldController(avatar_imageView.getController()).build();
            avatar_imageView.setController(avatardraweeController);
        }catch (Exception e){
            e.printStackTrace();
        }
        itemView.setTag(entity);
        itemView.setOnClickListener(listener);
    }
}
