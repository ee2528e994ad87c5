/*
 * Shows one article as a list row and makes its cover image tappable. The two-argument onBindView
 * sets title, summary and comment-count text, loads the image through Fresco, then stores the
 * image Uri as the image view's tag and the entity as the row's tag, attaching the same listener
 * to both. The adapter's onClick uses those tags to tell an image tap from a row tap.
 */
package com.allalix.jphero.module.sgbwy.adapter;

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
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

public class SgbwyViewRecyclerViewHolder 
		extends BaseRecyclerViewHolder<ArticleEntity> {
	public static int LAYOUT = R.layout.item_recycler_sgbwy_view;

	/**
	 * Field names must match the ones the view binder assigns in this package.
	 */
	@Bind(R.id.content_imageView)  SimpleDraweeView contentImageView;
	@Bind(R.id.content_title_textView)  TextView content_title_textView;
	@Bind(R.id.content_textView)  TextView content_textView;
	@Bind(R.id.article_view_comment_TextView)  TextView  article_view_comment_TextView;
	
	
	
	public SgbwyViewRecyclerViewHolder(View itemView) {
		super(itemView);
		 ButterKnife.bind(this,itemView);  
	}

	/**
	 * Binds nothing; the adapter calls the overload that also takes a listener.
	 */
	@Override
	public void onBindView(ArticleEntity t) {
		
	}

	/**
	 * Last entity given to the listener overload, null if that call got null.
	 */
	ArticleEntity articleEntity;
	@Override
	public void onBindView(ArticleEntity t,View.OnClickListener onClickListener) {
		articleEntity=t;
		// A null entity leaves the previous texts and image in place; only the row tag and
		// listener are reset.
		if (t != null){
			content_title_textView.setText(t.getTitle());
			content_textView.setText(t.getSummary());
			article_view_comment_TextView.setText("评论（" + t.getComment_count()+"）");
			try {
				// Uri.EMPTY marks a missing image URL; the adapter checks for this same instance
				// before opening the viewer.
				Uri uri = Uri.EMPTY;
				if(t.getImage_url() != null) {
					uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(t.getImage_url()));
				}
				// Decodes at 220 by 300 and hands over the current controller so Fresco can reuse
				// it on a recycled row.
				DraweeController contentImageViewController = Fresco.newDraweeControllerBuilder()
						.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
								.setResizeOptions(new ResizeOptions(220, 300))
								.build())
						.setOldController(contentImageView.getController())
						.build();
				contentImageView.setController(contentImageViewController);
				// Must be set before a click reaches the adapter, which reads this Uri to open the
				// full-screen image.
				contentImageView.setTag(uri);
				contentImageView.setOnClickListener(onClickListener);
			} catch (Exception e) {
				// A failure here only logs, so the image view may keep an older tag and listener
				// while the row still updates below.
				e.printStackTrace();
			}
		}
		// The adapter's onClick ignores views tagged with an article, so a tap on the row outside
		// the image does nothing there.
		itemView.setTag(t);
		itemView.setOnClickListener(onClickListener);
	}
}
