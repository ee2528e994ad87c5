/*
 * Form for posting an emdg article. The report button shows a wait dialog and posts the title and
 * content as an HttpArticleCreateEvent request on the default EventBus. The main-thread response
 * handler closes the dialog, and only after a successful post does it show a toast and finish the
 * screen.
 */
package com.allalix.jphero.module.xkd.module.emdg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.utils.BitmapUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmdgCreateActivity extends EventActivity {
    @Bind(R.id.article_title_textView)
    EditText titleTextVew;
    @Bind(R.id.article_content_textView)
    EditText contextTextView;
    @Bind(R.id.reportButton)
    LinearLayout reportButton;


    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.reportButton)
    void onREportButton() {
        // Both fields must be non-empty, or the tap does nothing and shows no message. Whitespace
        // counts as text, so a title of a single space passes.
        if (titleTextVew.getText().length() > 0 && contextTextView.getText().length() > 0) {
            ProgressDialogUtil.showRquestWait(this);
            HttpArticleCreateEvent.RequestEvent requestEvent = new HttpArticleCreateEvent.RequestEvent();
            requestEvent.setTitle(titleTextVew.getText().toString());
            requestEvent.setContent(contextTextView.getText().toString());
            // Tags the post with the emdg article type id so it is filed under this section.
            requestEvent.setArticleType(ArticleEnum.emdg.getId());

            EventBus.getDefault().post(requestEvent);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_emdg_create;
    }

    @Override
    public void init(Bundle savedInstanceState) {


        reportButton.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleCraeteEvent(HttpArticleCreateEvent.ResponseEvent event) {
        // The dialog is dismissed after a failure too, and the screen stays open with the typed
        // text in place.
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(this, "发表成功!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Makes imageView visible and loads the file scaled to the view's current width and height; a
     * view that has not been laid out yet reports 0 for both. The bitmap goes through
     * BitmapUtil.canRotaingPictureDegree with the same path, and the result is both shown and
     * returned.
     */
    public Bitmap setImageBitmap(ImageView imageView, String imageFilePath) {
        imageView.setVisibility(View.VISIBLE);
        Bitmap bm = BitmapUtil.getBitmap(imageFilePath, imageView.getWidth(), imageView.getHeight());
        bm = BitmapUtil.canRotaingPictureDegree(bm, imageFilePath);
        imageView.setImageBitmap(bm);
        return bm;

    }
}
