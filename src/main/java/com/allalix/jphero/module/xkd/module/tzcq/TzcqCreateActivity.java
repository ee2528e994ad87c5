/*
 * Lets the user compose a tzcq article from a title, content and one picked image, then publishes
 * it over the event bus. Tapping the image opens a content picker, and onActivityResult turns the
 * chosen uri into a file path and previews it. The matching response closes the progress dialog
 * and, on success, the screen.
 */
package com.allalix.jphero.module.xkd.module.tzcq;

import android.content.Intent;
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
import com.allalix.jphero.utils.FileUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TzcqCreateActivity extends EventActivity {


  @Bind(R.id.article_title_textView)
  EditText titleTextVew;

  @Bind(R.id.article_content_textView)
  EditText contextTextView;

  @Bind(R.id.article_imageView)
  ImageView article_imageView;

  @Bind(R.id.reportButton)
  LinearLayout reportButton;


  /**
   * Request code that onActivityResult matches to recognise the image picker's result.
   */
  final int GET_IMAGE = 1001;

  @OnClick(R.id.article_imageView)
  void onArticleImageView() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(intent, GET_IMAGE);
  }

  @OnClick(R.id.backButton)
  void onBackButton() {
    finish();
  }


  /**
   * Stays null until an image is picked, and onREportButton sends nothing while it is null.
   */
  public String articleImagePath;


  @OnClick(R.id.reportButton)
  void onREportButton() {


    // Any missing part makes the tap do nothing, with no message shown. For example, a title and
    // content without an image send no request.
    if (titleTextVew.getText().length() > 0 && contextTextView.getText().length() > 0 &&
        articleImagePath !=
            null) {
      ProgressDialogUtil.showRquestWait(this);
      EventBus.getDefault().post(new HttpArticleCreateEvent.RequestEvent(titleTextVew.getText()
        .toString(), contextTextView.getText().toString(), articleImagePath, ArticleEnum.tzcq.getId
        ()));
    }


  }


  @Override
  public int getLayout() {
    return R.layout.activity_tzcq_create;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    reportButton.setEnabled(true);

  }


  /**
   * Delivered on the main thread because it dismisses the dialog and may show a toast. On failure
   * only the dialog closes, and the form stays filled in.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onArticleCraeteEvent(HttpArticleCreateEvent.ResponseEvent responseEvent) {
    ProgressDialogUtil.dissmiss();
    if (responseEvent.isSuccess()) {
      Toast.makeText(this, "发表成功!", Toast.LENGTH_LONG).show();
      finish();
    }

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only picker results with a uri that has a path are converted; anything else leaves the
    // previous image and path unchanged.
    if (data != null && requestCode == GET_IMAGE) {

      if (data.getData() != null) {
        if (data.getData().getPath() != null) {

          articleImagePath = FileUtil.uri2filePath(data.getData(), this);
          article_imageView.setTag(articleImagePath);
          setImageBitmap(article_imageView, articleImagePath);

        }
      }


    }
  }

  /**
   * Makes the view visible, decodes the file with the view's current width and height, corrects
   * the rotation through BitmapUtil and displays the result.
   */
  public Bitmap setImageBitmap(ImageView imageView, String path) {
    imageView.setVisibility(View.VISIBLE);
    Bitmap bitmap = BitmapUtil.getBitmap(path, imageView.getWidth(), imageView.getHeight());
    bitmap = BitmapUtil.canRotaingPictureDegree(bitmap, path);
    imageView.setImageBitmap(bitmap);
    return bitmap;
  }
}
