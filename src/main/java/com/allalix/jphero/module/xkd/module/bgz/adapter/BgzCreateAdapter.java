/*
 * Backs a grid for picking images: the list holds chosen image URIs followed by a trailing
 * Uri.EMPTY placeholder tile, and every tile uses this adapter as its click listener, which sends
 * placeholder taps to onAddImage and image taps to onImageSet.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BgzCreateAdapter extends BaseRecyclerAdapter<BgzCreateViewHolder> implements View.OnClickListener {

    List<Uri> list = new ArrayList<>();
    Context mContext;

    public BgzCreateAdapter(Context context) {
        this.mContext = context;
        list.add(Uri.EMPTY);
    }

    public void addImage(Uri file) {
        // Inserting at size-1 puts the file before the placeholder; from [EMPTY], adding a gives
        // [a, EMPTY], and size-2 = 0 is the new item's position.
        list.add(list.size() - 1, file);
        notifyItemInserted(list.size() - 2);
    }

    public List<Uri> getList() {
        return list;
    }

    @Override
    public BgzCreateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgzCreateViewHolder(LayoutInflater.from(mContext).inflate(BgzCreateViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(BgzCreateViewHolder holder, int position) {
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
            // The count includes the placeholder: with five images the count is 6, so a tap still
            // adds; with six images the count is 7 and a placeholder tap goes to onImageSet
            // instead.
            if ((uri.getPath() == null || "".equals(uri.getPath())) && getItemCount() < 7) {

                onAddImage();
            } else {
                onImageSet(uri);
            }
        }
    }

    /**
     * Empty here; a subclass can override it.
     */
    public void onAddImage() {

    }

    /**
     * 查看已选择的图片
     */
    public void onImageSet(Uri uri) {

    }

    public void removeItem(Uri uri) {

        int index = list.indexOf(uri);
        list.remove(index);
        notifyItemRemoved(index);
    }
}
