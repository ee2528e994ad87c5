/*
 * Binds one notice row. The notice goes to the layout through data binding, and the avatar loads
 * through Fresco at 100×100. The text shows the extra's memo, or else its comment, and the extra's
 * images fill a nested three-column grid. The views and the image adapter are created once in the
 * constructor and reused when the holder is recycled. Every branch therefore sets visibility
 * explicitly, so no text or grid from a previous notice stays visible. The two-argument bind also
 * tags the row and attaches the click listener that UserNoticeListAdapter reads.
 */
package com.allalix.jphero.module.user.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.databinding.ItemRecyclerUserNoticeBinding;
import com.allalix.jphero.model.db.entity.UserNoticeEntity;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzImageViewAdapter;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

public class UserNoticeListViewHolder extends BaseRecyclerViewHolder<UserNoticeEntity> {

    /**
     * The adapter inflates rows from this layout.
     */
    public static final int LAYOUT = R.layout.item_recycler_user_notice;

    ItemRecyclerUserNoticeBinding binding;

    SimpleDraweeView user_avatar_imageView;
    RecyclerView content_image_recyclerView;
    TextView content_textView;

    BgzImageViewAdapter adapter;

    public UserNoticeListViewHolder(View itemView) {
        super(itemView);
        // Attaches the generated binding to the already-inflated row, so the layout's own
        // expressions get the notice through setUserNotice.
        binding = DataBindingUtil.bind(itemView);
        user_avatar_imageView = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar_imageView);
        content_image_recyclerView = (RecyclerView) itemView.findViewById(R.id.content_image_recyclerView);
        content_textView = (TextView) itemView.findViewById(R.id.content_textView);
        content_image_recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // One image adapter per holder; each bind replaces its list instead of creating a new
        // adapter.
        adapter = new BgzImageViewAdapter(itemView.getContext());
        content_image_recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindView(UserNoticeEntity userNoticeEntity) {
        binding.setUserNotice(userNoticeEntity);
        // Stays Uri.EMPTY when there is no avatar or building the display Uri throws, so Fresco
        // gets a request with no image.
        Uri contentUri = Uri.EMPTY;
        try {
            if (userNoticeEntity.getNotice_avatar() != null) {
                contentUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(userNoticeEntity.getNotice_avatar()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing the old controller lets Fresco reuse it when the view is recycled. The request
        // is decoded resized to 100×100.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(contentUri)
                        .setResizeOptions(new ResizeOptions(100, 100))
                        .build())
                .setOldController(user_avatar_imageView.getController())
                .build();
        user_avatar_imageView.setController(draweeController);

        if (userNoticeEntity.getExtra() != null) {
            // Memo takes priority: if a notice has both a memo and a comment, only the memo is
            // shown.
            if (userNoticeEntity.getExtra().getMemo() != null) {
                content_textView.setText(userNoticeEntity.getExtra().getMemo());
                content_textView.setVisibility(View.VISIBLE);
            } else {
                if (userNoticeEntity.getExtra().getComment() != null) {
                    content_textView.setText(userNoticeEntity.getExtra().getComment());
                    content_textView.setVisibility(View.VISIBLE);
                } else {
                    content_textView.setVisibility(View.GONE);
                }
            }
            // A non-null but empty list still makes the grid visible, with no cells.
            if (userNoticeEntity.getExtra().getImage_list() != null) {
                adapter.setList(userNoticeEntity.getExtra().getImage_list());
                adapter.notifyDataSetChanged();
                content_image_recyclerView.setVisibility(View.VISIBLE);
            } else {
                content_image_recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Without extra there is neither text nor images to show.
            content_textView.setVisibility(View.GONE);
            content_image_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindView(UserNoticeEntity userNoticeEntity, View.OnClickListener onClickListener) {
        onBindView(userNoticeEntity);
        // UserNoticeListAdapter.onClick reads this tag to find the notice.
        itemView.setTag(userNoticeEntity);
        itemView.setOnClickListener(onClickListener);
    }
}
