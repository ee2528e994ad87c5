/*
 * Binds the chat messages of ChatMainActivity to list rows, using two view types so that a
 * recycled row always keeps the left or right layout it was inflated with. getView fills the time,
 * avatar and content for the row's position, and attaches click listeners that report that
 * position. It shows the sending state only on the user's own rows. setImage loads either a local
 * file or an OSS display URI through Fresco at a fixed decode size. The message list is the one
 * the activity holds, so the adapter sees its additions directly.
 */
package com.allalix.jphero.module.chat.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.module.chat.ChatMainActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.io.File;
import java.util.List;

/**
 * Message rows of a conversation: my messages on the right, the other side's on the left; text,
 * photo or face by type, with the sending state on my own rows. Taps go to the activity's listener
 * with the row position.
 */
public class ChatMainAdapter extends BaseAdapter {

    /**
     * View types must lie in 0 to getViewTypeCount() - 1, so these two values go with the 2
     * returned below.
     */
    private static final int VIEW_TYPE_LEFT = 0;
    private static final int VIEW_TYPE_RIGHT = 1;

    Activity activity;
    /**
     * Kept by reference: ChatMainActivity adds to this same list and reads it by position.
     */
    List<ChatMessageDetailEntity> datas;
    ChatMainActivity.OnChatItemClickListener listener;

    public ChatMainAdapter(Activity activity, List<ChatMessageDetailEntity> datas, ChatMainActivity.OnChatItemClickListener listener) {
        this.activity = activity;
        this.datas = datas;
        this.listener = listener;
    }

    public List<ChatMessageDetailEntity> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when messages are inserted before a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct getItemViewType values; the list then recycles a
        // view only into a row of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isMine(datas.get(position)) ? VIEW_TYPE_RIGHT : VIEW_TYPE_LEFT;
    }

    /**
     * Messages sent from this device carry no "me" flag, so the sender id is checked as well.
     */
    private boolean isMine(ChatMessageDetailEntity entity) {
        // A USERID of 0 counts as no known user, so a message whose from_user_id is also 0 is not
        // taken as mine.
        return entity.isMe() || (App.USERID != 0 && entity.getFrom_user_id() == App.USERID);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only at inflation; a recycled convertView comes from the same
            // view type, so it already has the matching side.
            int layout = getItemViewType(position) == VIEW_TYPE_RIGHT
                    ? R.layout.item_chat_main_right : R.layout.item_chat_main_left;
            convertView = LayoutInflater.from(activity).inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatMessageDetailEntity entity = datas.get(position);

        // created_on is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so
        // a value like 1,500,000,000 cannot overflow an int.
        holder.chat_time_textView.setText(DateUtil.friendlyTime(entity.getCreated_on() * 1000L));
        // Avatars are decoded at about 50x50, message images at 200x200.
        setImage(holder.user_avatar_imageView, entity.getFrom_avatar(), 50);

        // Any type other than text, photo or face alike, shows content as an image value in the
        // image view.
        if (entity.getType() == ChatMessageDetailEntity.MSG_TYPE_TEXT) {
            holder.chat_content_textView.setVisibility(View.VISIBLE);
            holder.chat_image_imageView.setVisibility(View.GONE);
            holder.chat_content_textView.setText(entity.getContent());
        } else {
            holder.chat_content_textView.setVisibility(View.GONE);
            holder.chat_image_imageView.setVisibility(View.VISIBLE);
            setImage(holder.chat_image_imageView, entity.getContent(), 200);
        }

        // Listeners are replaced on every bind, so a recycled view reports the current position,
        // not the one it showed before.
        holder.chat_content_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTextClick(position);
                }
            }
        });
        // The type is copied to a final local so the click listener can read it.
        final int type = entity.getType();
        holder.chat_image_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (type == ChatMessageDetailEntity.MSG_TYPE_FACE) {
                        listener.onFaceClick(position);
                    } else {
                        listener.onPhotoClick(position);
                    }
                }
            }
        });

        // The state is shown on my own rows only: 3 sending, 2 failed, 1 sent (nothing shown).
        if (holder.chat_state_textView != null) {
            // The state view may be missing from a layout, in which case findViewById returns null
            // and the check above skips this block. Rows from the other side always end in the
            // final branch.
            if (isMine(entity) && entity.getState() == ChatMessageDetailEntity.MSG_STATE_SENDING) {
                holder.chat_state_textView.setVisibility(View.VISIBLE);
                holder.chat_state_textView.setText("发送中…");
            } else if (isMine(entity) && entity.getState() == ChatMessageDetailEntity.MSG_STATE_FAIL) {
                holder.chat_state_textView.setVisibility(View.VISIBLE);
                holder.chat_state_textView.setText("发送失败");
            } else {
                // Hiding here also clears a "sending" or "failed" label left on a recycled row.
                holder.chat_state_textView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * A photo sent from this device holds a local file path until it is reloaded from the server;
     * anything else is a stored OSS value. An unreadable value leaves the view empty.
     */
    private void setImage(SimpleDraweeView view, String value, int size) {
        // Starting from Uri.EMPTY covers a null value and any exception below, and it still
        // replaces whatever image the recycled view showed before.
        Uri uri = Uri.EMPTY;
        try {
            if (value != null) {
                File file = new File(value);
                // isFile is false for missing paths and directories, so only an existing file is
                // read from disk; every other value goes to OSS.
                if (file.isFile()) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ResizeOptions has Fresco decode at about size by size pixels, such as 50 for avatars,
        // rather than at full resolution.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(size, size))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * Looks up the row's views once per inflated row; later binds reuse them from the tag.
     */
    static class ViewHolder {
        TextView chat_time_textView;
        SimpleDraweeView user_avatar_imageView;
        TextView chat_content_textView;
        SimpleDraweeView chat_image_imageView;
        TextView chat_state_textView;

        ViewHolder(View itemView) {
            chat_time_textView = (TextView) itemView.findViewById(R.id.chat_time_textView);
            user_avatar_imageView = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar_imageView);
            chat_content_textView = (TextView) itemView.findViewById(R.id.chat_content_textView);
            chat_image_imageView = (SimpleDraweeView) itemView.findViewById(R.id.chat_image_imageView);
            // The state view is null in a layout that lacks this id; getView checks for that.
            chat_state_textView = (TextView) itemView.findViewById(R.id.chat_state_textView);
        }
    }
}
