/*
 * Lets the user write a comment on one article, with text and picked images. The image grid
 * adapter asks for new images, which come back through onActivityResult, and it passes an image's
 * Uri to a dialog that offers to remove it. The report button posts an
 * HttpCreateArticleCommentEvent with the text and the image file paths, and a successful response
 * closes the screen.
 */
package com.allalix.jphero.module.xkd.module.bgz;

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

public class BgzCommentActivity extends EventActivity {
    /**
     * Intent extra key for the article id; XkdFragment.openArticle also uses this key as a literal
     * for some of its targets.
     */
    public static final String ARTICLE_ID = "ARTICLE_ID";
    @Bind(R.id.article_content_textView)
    EditText contentTextView;

    @Bind(R.id.reportButton)
    LinearLayout reportButton;

    @Bind(R.id.img_recyclerView)
    RecyclerView img_recyclerView;

    private int articleId;

    @Override
    public int getLayout() {
        return R.layout.activity_bgz_comment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        reportButton.setEnabled(true);

        // Defaults to 0 when the starting intent carries no article id.
        articleId = getIntent().getIntExtra(ARTICLE_ID, 0);
        bgzCreateAdapter = new BgzCreateAdapter(this) {
            @Override
            public void onAddImage() {
                super.onAddImage();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, GET_IMAGE);
            }

            @Override
            public void onImageSet(final Uri uri) {
                super.onImageSet(uri);
                onImageSetDialog(uri);
            }
        };

        // Images are laid out three per row.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpCreateArticleCommentEvent(HttpCreateArticleCommentEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        // On failure the progress dialog is dismissed, but the screen stays open with its text and
        // images.
        if (event.isSuccess()) {
            Toast.makeText(this, "评论成功!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }


    @OnClick(R.id.reportButton)
    void onREportButton() {
        // An empty comment sends nothing; the wait dialog shown next is dismissed by the response
        // handler.
        if (contentTextView.getText().length() > 0) {
            ProgressDialogUtil.showRquestWait(this);
            HttpCreateArticleCommentEvent.RequestEvent event = new HttpCreateArticleCommentEvent.RequestEvent();
            event.setArticleId(articleId);
            event.setContent(contentTextView.getText().toString());
            List<Uri> list = new ArrayList<>(bgzCreateAdapter.getList());
            // The last item is dropped from a copy before upload, which assumes it is the
            // add-image cell; the adapter's own list is left as it is.
            list.remove(list.size() - 1);
            List<String> strings = new ArrayList<>();
            for (Uri s : list) {
                // Each picked content Uri is turned into a file path by FileUtil.uri2filePath, in
                // list order.
                strings.add(FileUtil.uri2filePath(s, this));
            }
            event.setImageList(strings);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    final int GET_IMAGE = 1001;

    BgzCreateAdapter bgzCreateAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored, and so is a Uri without a path; only a Uri that passes both
        // checks reaches the adapter.
        if (data != null) {
            switch (requestCode) {
                case GET_IMAGE:
                    if (data.getData() != null) {
                        if (data.getData().getPath() != null) {
                            bgzCreateAdapter.addImage(data.getData());
                        }
                    }
                    break;
            }
        }
    }
}
