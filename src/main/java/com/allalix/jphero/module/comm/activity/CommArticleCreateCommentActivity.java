package com.allalix.jphero.module.comm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.article.event.HttpCreateArticleCommentEvent;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzCreateAdapter;
import com.allalix.jphero.utils.FileUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Writes a comment on the article given by ARTICLE_ID, or a reply when COMMENT_ID (the parent
 * comment) is given; text plus up to 6 images. Built like BgzCommentActivity and shares its layout.
 */
public class CommArticleCreateCommentActivity extends EventActivity {
    public static final String ARTICLE_ID = "ARTICLE_ID";
    /**
     * Parent comment id; missing or 0 means a top-level comment.
     */
    public static final String COMMENT_ID = "COMMENT_ID";

    @Bind(R.id.article_content_textView)
    EditText contentTextView;

    @Bind(R.id.reportButton)
    LinearLayout reportButton;

    @Bind(R.id.img_recyclerView)
    RecyclerView img_recyclerView;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    final int GET_IMAGE = 1001;

    private int articleId;
    private int commentId;

    BgzCreateAdapter bgzCreateAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_bgz_comment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        reportButton.setEnabled(true);

        // A missing extra gives 0, and that value is posted unchanged.
        articleId = getIntent().getIntExtra(ARTICLE_ID, 0);
        commentId = getIntent().getIntExtra(COMMENT_ID, 0);

        bgzCreateAdapter = new BgzCreateAdapter(this) {
            @Override
            public void onAddImage() {
                // super runs first so the adapter's own handling comes before the picker opens.
                super.onAddImage();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, GET_IMAGE);
            }

            @Override
            public void onImageSet(final Uri uri) {
                super.onImageSet(uri);
                // The add cell reaches here once 6 images are chosen; it is not an image to remove.
                if (!Uri.EMPTY.equals(uri)) {
                    onImageSetDialog(uri);
                }
            }
        };

        // Three columns: six images fill two rows.
        img_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        img_recyclerView.setAdapter(bgzCreateAdapter);
    }

    private void onImageSetDialog(final Uri uri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("移除该图片?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bgzCreateAdapter.removeItem(uri);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Runs on the main thread because it touches the dialog and the toast and finishes the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpCreateArticleCommentEvent(HttpCreateArticleCommentEvent.ResponseEvent event) {
        // The dialog is dismissed on failure too. The activity stays open so the comment can be
        // sent again.
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            // A non-zero parent comment id means this was a reply.
            Toast.makeText(this, commentId != 0 ? "回复成功!" : "评论成功!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.reportButton)
    void onReportButton() {
        // An empty text posts nothing, as in BgzCommentActivity.
        if (contentTextView.getText().length() > 0) {
            ProgressDialogUtil.showRquestWait(this);
            HttpCreateArticleCommentEvent.RequestEvent event =
                    new HttpCreateArticleCommentEvent.RequestEvent(articleId, commentId, contentTextView.getText().toString());
            // Picked images only: the add cell is skipped and the adapter's own list is left as
            // it is, so a second send after a failure still has every image.
            List<String> strings = new ArrayList<>();
            for (Uri s : bgzCreateAdapter.getList()) {
                if (!Uri.EMPTY.equals(s)) {
                    strings.add(FileUtil.uri2filePath(s, this));
                }
            }
            // The image list is set only when there are images, so a text-only comment leaves it
            // unset.
            if (strings.size() > 0) {
                event.setImageList(strings);
            }
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives null data and is ignored.
        if (data != null && requestCode == GET_IMAGE) {
            // Only a result with a Uri that has a path is added; anything else is ignored.
            if (data.getData() != null && data.getData().getPath() != null) {
                bgzCreateAdapter.addImage(data.getData());
            }
        }
    }
}
