/*
 * Runs a one-to-one chat with a peer whose id, nickname, avatar and anonymous flag come from
 * intent extras. init builds the input keyboard and the list, then posts a history request; each
 * response is sorted and inserted at the head of the adapter's list, and pull-to-refresh pages
 * further back using the oldest loaded message id as the offset. Sending text or choosing a
 * gallery image builds an entity from the current app user, adds it to the end of the list,
 * scrolls to it, and posts a send request on EventBus. Tapping a photo message opens it full
 * screen.
 */
package com.allalix.jphero.module.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.chat.event.HttpChatMessageDetailEvent;
import com.allalix.jphero.manager.chat.event.HttpMessageSendEvent;
import com.allalix.jphero.model.db.dao.ChatMessageDetailDaoImpl;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.module.chat.adapter.ChatMainAdapter;
import com.allalix.jphero.module.comm.activity.CommTouchImageActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.FileUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.chat.OnOperationListener;
import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;
import org.kymjs.chat.bean.Message;
import org.kymjs.chat.emoji.DisplayRules;
import org.kymjs.chat.widget.KJChatKeyboard;
import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.KJLoger;

/**
 * 个人聊天窗口
 */
public class ChatMainActivity extends EventActivity {

    /**
     * Intent extra keys; ANONYMOUS is read here as an int defaulting to 0, and the others give the
     * peer's id, nickname and avatar.
     */
    public static final String ANONYMOUS = "ANONYMOUS";
    public static final String TO_USER_ID = "TO_USER_ID";
    public static final String TO_NICKNAME = "TO_NICKNAME";
    public static final String TO_AVATAR = "TO_AVATAR";

    @Bind(R.id.chat_msg_input_box)
    KJChatKeyboard box;

    @Bind(R.id.chat_listview)
    ListView mRealListView;

    @Bind(R.id.title_textView)
    TextView title_textView;

    @Bind(R.id.chat_list_SwipeRefreshLayout)
    SwipeRefreshLayout chat_list_SwipeRefreshLayout;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    /**
     * Copied unchanged into every history request and every outgoing message entity.
     */
    int anonymous = 0;
    int to_user_id = 0;
    String to_nickname;
    String to_avatar;
    /**
     * Starts at 0 for the first history page and afterwards holds the message id last used as a
     * paging offset.
     */
    int offset;

    @Override
    public int getLayout() {
        return R.layout.activity_chat_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        anonymous = getIntent().getIntExtra(ANONYMOUS, 0);
        to_user_id = getIntent().getIntExtra(TO_USER_ID, 0);
        to_nickname = getIntent().getStringExtra(TO_NICKNAME);
        to_avatar = getIntent().getStringExtra(TO_AVATAR);
        title_textView.setText(to_nickname);
        mRealListView.setSelector(android.R.color.transparent);
        initMessageInputToolBox();
        initListView();
        // Posted after initListView so the adapter exists by the time the response handler
        // prepends messages.
        EventBus.getDefault().post(new HttpChatMessageDetailEvent.RequestEvent(to_user_id, anonymous, offset));
        chat_list_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the message id of the first (oldest) item in the adapter as the next offset;
                // an empty list keeps 0.
                int ofid = 0;
                if (adapter.getDatas().size() > 0) {
                    ofid = adapter.getDatas().get(0).getMessageId();
                }
                // Requests a page only when the oldest id has moved since the last request.
                // Example: oldest id 120 with offset 0 sets offset to 120 and requests; if that
                // page adds nothing, the next pull finds 120 again and just stops the spinner. An
                // empty list also stops it, since both values stay 0.
                if (offset != ofid) {
                    offset = ofid;
                    EventBus.getDefault().post(new HttpChatMessageDetailEvent.RequestEvent(to_user_id, anonymous, offset));
                } else {
                    chat_list_SwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * 初始化底部工具栏
     */
    private void initMessageInputToolBox() {

        box.setOnOperationListener(new OnOperationListener() {
            @Override
            public void send(String content) {
                // Builds the outgoing text message; the creation time is in seconds, as the
                // millisecond clock is divided by 1000.
                ChatMessageDetailEntity messageDetailEntity = new ChatMessageDetailEntity();
                messageDetailEntity.setContent(content);
                messageDetailEntity.setTo_user_id(to_user_id);
                messageDetailEntity.setType(ChatMessageDetailEntity.MSG_TYPE_TEXT);
                messageDetailEntity.setAnonymous(anonymous);
                messageDetailEntity.setCreated_on(System.currentTimeMillis() / 1000);
                messageDetailEntity.setFrom_avatar(App.getInstance().getUserInfo().getAvatar());
                messageDetailEntity.setFrom_user_id(App.getInstance().getUserInfo().getId());
                messageDetailEntity.setFrom_nickname(App.getInstance().getUserInfo().getNickname());
                // A database failure is only printed, and the message is still shown and sent
                // below.
                try {
                    ChatMessageDetailDaoImpl.getInstance().insert(messageDetailEntity);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                adapter.getDatas().add(messageDetailEntity);
                adapter.notifyDataSetChanged();
                // getCount() - 1 is the index of the message just added, so the list scrolls to
                // it.
                mRealListView.setSelection(adapter.getCount() - 1);
                // The send request is posted after the local display; its response handler only
                // redraws the list.
                EventBus.getDefault().post(new HttpMessageSendEvent.RequestEvent(messageDetailEntity));
            }

            @Override
            public void selectedFace(Faceicon content) {

            }

            @Override
            public void selectedEmoji(Emojicon emoji) {
                // append adds the emoji's text at the end of the edit box, not at the cursor.
                box.getEditTextBox().append(emoji.getValue());
            }

            @Override
            public void selectedBackSpace(Emojicon back) {
                DisplayRules.backspace(box.getEditTextBox());
            }

            @Override
            public void selectedFunction(int index) {
                // Index 0 opens the gallery, index 1 only shows a toast, and any other index does
                // nothing.
                switch (index) {
                    case 0:
                        goToAlbum();
                        break;

                    case 1:
                        ViewInject.toast("跳转相机");
                        break;

                    default:
                        break;
                }

            }
        });

        List<String> faceCagegory = new ArrayList<String>();
        File faceList = new File("");
        if (faceList.isDirectory()) {
            File[] faceFolderArray = faceList.listFiles();
            for (File folder : faceFolderArray) {
                if (!folder.isHidden())
                    faceCagegory.add(folder.getAbsolutePath());
            }
        }

        // The keyboard receives one absolute path per non-hidden subfolder found, or an empty list
        // when none are.
        box.setFaceData(faceCagegory);
        // Any touch on the message list closes the panel and soft keyboard through the listener
        // below.
        mRealListView.setOnTouchListener(getOnTouchListener());
    }

    private ChatMainAdapter adapter;

    /**
     * 初始化ListView
     */
    private void initListView() {

        // The adapter gets the datas list and the item click listener that opens photos.
        adapter = new ChatMainAdapter(this, datas, getOnChatItemClickListener());
        mRealListView.setAdapter(adapter);
    }

    private void createReplayMsg(Message message) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the open emoji or function panel and consumes the key; the activity
        // finishes only when that panel is already hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && box.isShow()) {
            box.hideLayout();// 隐藏表情布局
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 1;

    private void goToAlbum() {
        // Below API 19 a generic GET_CONTENT image picker is used; from 19 on, ACTION_PICK targets
        // MediaStore external images. Both go through a chooser with the same request code so
        // onActivityResult can recognize the result.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GETIMAGE_BYSDCARD);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GETIMAGE_BYSDCARD);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the gallery request are handled, and a missing Uri is
        // skipped.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                ChatMessageDetailEntity messageDetailEntity = new ChatMessageDetailEntity();
                // The message content is the local file path resolved from the chosen Uri, not the
                // Uri itself.
                messageDetailEntity.setContent(FileUtil.uri2filePath(selectedImage, this));
                messageDetailEntity.setTo_user_id(to_user_id);
                messageDetailEntity.setType(ChatMessageDetailEntity.MSG_TYPE_PHOTO);
                messageDetailEntity.setAnonymous(anonymous);
                messageDetailEntity.setCreated_on(System.currentTimeMillis() / 1000);
                messageDetailEntity.setFrom_avatar(App.getInstance().getUserInfo().getAvatar());
                messageDetailEntity.setFrom_user_id(App.getInstance().getUserInfo().getId());
                messageDetailEntity.setFrom_nickname(App.getInstance().getUserInfo().getNickname());
                // Unlike text messages, this entity is not inserted into the local database before
                // it is shown and sent.
                adapter.getDatas().add(messageDetailEntity);
                adapter.notifyDataSetChanged();
                mRealListView.setSelection(adapter.getCount() - 1);
                EventBus.getDefault().post(new HttpMessageSendEvent.RequestEvent(messageDetailEntity));
            }
        }
    }


    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                box.hideLayout();// 隐藏表情布局
                box.hideKeyboard(ChatMainActivity.this);// 隐藏软件盘
                // Returning false lets the list still receive the touch, so scrolling and item
                // clicks keep working.
                return false;
            }
        };
    }

    /**
     * Message list the adapter is built with; onPhotoClick reads messages from it by position.
     */
    List<ChatMessageDetailEntity> datas = new ArrayList<>();

    private OnChatItemClickListener getOnChatItemClickListener() {
        return new OnChatItemClickListener() {

            @Override
            public void onPhotoClick(int position) {
                // Position is the clicked row's index into datas.
                KJLoger.debug(datas.get(position).getContent() + "点击图片的");
                Intent intent = new Intent(ChatMainActivity.this, CommTouchImageActivity.class);
                // Uri.EMPTY is what the viewer receives when the message has no content.
                Uri contentImageUri = Uri.EMPTY;
                if (datas.get(position).getContent() != null) {
                    // The content is cropped through the OSS scheme and turned into a displayable
                    // Uri, which is passed as the IMAGE_URI extra.
                    contentImageUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(datas.get(position).getContent()));
                }
                intent.putExtra("IMAGE_URI", contentImageUri);
                startActivity(intent);
            }

            @Override
            public void onTextClick(int position) {
            }

            @Override
            public void onFaceClick(int position) {
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpMessageSendEvent(HttpMessageSendEvent.ResponseEvent responseEvent) {

        // The response is not inspected; the list is only redrawn.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpChatMessageDetailEvent(HttpChatMessageDetailEvent.ResponseEvent responseEvent) {
        // Whatever the outcome, the spinner is stopped at the end; only a successful, non-empty
        // page changes the list.
        if (responseEvent.isSuccess()) {
            if (responseEvent.getData() != null &&
                    responseEvent.getData().size() > 0) {
                List<ChatMessageDetailEntity> msgs = responseEvent.getData();
                // The page is sorted with this comparator before insertion, since the response
                // order is not relied on.
                Collections.sort(msgs, new Comparator<ChatMessageDetailEntity>() {
                    @Override
                    public int compare(ChatMessageDetailEntity arg0, ChatMessageDetailEntity arg1) {
                        return new Integer(arg0.getMsgId()).compareTo(new Integer(arg1.getMessageId()));
                    }
                });
                // Inserting at index 0 puts the older page ahead of the messages already shown.
                adapter.getDatas().addAll(0, msgs);
                adapter.notifyDataSetChanged();
                // Selects the last of the inserted messages; for a 20-message page that is index
                // 19, which keeps the view near the messages the user was reading.
                mRealListView.setSelection(msgs.size() - 1);
            }
        }
        chat_list_SwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Row callbacks from the adapter, each with the clicked position; only onPhotoClick does
     * anything here.
     */
    public interface OnChatItemClickListener {
        void onPhotoClick(int position);

        void onTextClick(int position);

        void onFaceClick(int position);
    }

}
