/*
 * Lists the attached images of one comment: setList turns raw image strings into display URIs
 * through the OSS crop scheme and OSSImageDisplayUtil, each tile reports taps back to this
 * adapter, and a tap opens that image in CommTouchImageActivity.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.module.comm.activity.CommTouchImageActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BgzImageViewAdapter extends BaseRecyclerAdapter<BgzImageViewHolder> implements View.OnClickListener {

    List<Uri> list = new ArrayList<>();
    Context mContext;

    public BgzImageViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends the file to the end of the grid.
     */
    public void addImage(Uri file) {
        list.add(file);
        notifyItemInserted(list.size() - 1);
    }

    public List<Uri> getList() {
        return list;
    }

    @Override
    public BgzImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgzImageViewHolder(LayoutInflater.from(mContext).inflate(BgzImageViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(BgzImageViewHolder holder, int position) {
        holder.onBindView(list.get(position), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Uri) {

            Uri uri = (Uri) view.getTag();
            onShowMaxImage(uri);
        }
    }

    public void onShowMaxImage(Uri uri) {

        Intent intent = new Intent(mContext, CommTouchImageActivity.class);
        // Uri is Parcelable, so it travels as an intent extra under IMAGE_URI.
        intent.putExtra("IMAGE_URI", uri);
        mContext.startActivity(intent);
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged, as the
     * comment holder does.
     */
    public void setList(String[] image_list) {
        list.clear();
        // A null or empty array leaves the list empty.
        if (image_list != null && image_list.length != 0) {
            for (String str : image_list) {

                // A string that fails to convert is printed and skipped, so the list can be
                // shorter than the array and later images move up a position.
                try {
                    list.add(OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(str)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
