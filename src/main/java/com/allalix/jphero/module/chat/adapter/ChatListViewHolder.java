/*
 * Row holder for the contact list: its constructor binds four views through ButterKnife, and the
 * two-argument onBindView fills them from a UserContactEntity and makes the row clickable. The
 * avatar loads through Fresco with a downscaled request. The row tag and click listener set at the
 * end let the adapter's onClick recover the contact.
 */
package com.allalix.jphero.module.chat.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.UserContactEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

public class ChatListViewHolder extends BaseRecyclerViewHolder<UserContactEntity> {
    public final static int LAYOUT = R.layout.item_recycler_chat_list;
    
    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    
    @Bind(R.id.nick_name_textView)
    TextView        nick_name_textView;
    
    @Bind(R.id.chat_time_textView)
    TextView        chat_time_textView;
    
    @Bind(R.id.chat_content_textView)
    TextView chat_content_textView;
    
    public ChatListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    
    @Override
    public void onBindView(UserContactEntity contactEntity) {
    
    }
    
    @Override
    public void onBindView(UserContactEntity contactEntity, View.OnClickListener onClickListener) {
    
        // Stays Uri.EMPTY when the avatar is null or building the display URI throws, so a request
        // is still made, from an empty source.
        Uri uri = Uri.EMPTY;
        
        try {
            if (contactEntity.getContacts_avatar() != null) {
                uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(contactEntity.getContacts_avatar()));
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // ResizeOptions asks Fresco to decode the avatar at about 50 by 50 pixels instead of at
        // full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(50,50))
                .build();
        
        // Handing over the old controller lets Fresco reuse it when this holder is recycled for
        // another row.
        DraweeController controller = Fresco.newDraweeControllerBuilder().
                setImageRequest(request).
                setOldController(user_avatar_imageView.getController()).
                build();
        
        user_avatar_imageView.setController(controller);
        
        nick_name_textView.setText(contactEntity.getContacts_nickname());
        
        // Scaled by 1000 before formatting; the long literal makes the product long, so a value
        // such as 2,000,000,000 gives 2,000,000,000,000 instead of overflowing int.
        chat_time_textView.setText(DateUtil.friendlyTime(contactEntity.getLast_reply_time() * 1000L));
        
        
        // Type 1 shows a fixed label in place of the last reply text.
        if (contactEntity.getType() == 1) {
            chat_content_textView.setText("[图片]");
        } else {
            chat_content_textView.setText(contactEntity.getLast_reply());
        }
        
        
        // The tag carries the entity to the shared listener, which reads it on click.
        itemView.setTag(contactEntity);
        itemView.setOnClickListener(onClickListener);
    }
}
