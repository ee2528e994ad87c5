/*
 * Feeds a RecyclerView with article search results held in a list that callers reach through
 * getList. Each row is bound by SearchArticleViewHolder with this adapter as its click listener,
 * and the holder stores the article in the row's tag. onClick reads that tag and opens the viewer
 * activity that matches the article's type. lastId is only stored and returned here.
 */
package com.allalix.jphero.module.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.dtdz.DtdzActivity;
import com.allalix.jphero.module.sgbwy.SgbwyActivity;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgViewActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleAdapter extends BaseRecyclerAdapter<SearchArticleViewHolder> implements View.OnClickListener {


    /**
     * getList hands out this same list, so whatever callers add or remove is what getItemCount and
     * onBindViewHolder see; the adapter issues no change notifications itself.
     */
    List<ArticleEntity> list = new ArrayList<>();
    Context mContext;

    /**
     * 构造方法
     */
    public SearchArticleAdapter(Context context){
        this.mContext = context;
    }

    public List<ArticleEntity> getList(){
        return list;
    }



    @Override
    public SearchArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's XML layout parameters are not applied
        // against the RecyclerView.
        return new SearchArticleViewHolder(LayoutInflater.from(mContext).inflate(SearchArticleViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(SearchArticleViewHolder holder, int position) {
        holder.onBindView(list.get(position),this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onClick(View v) {

        // Rows whose tag is not an ArticleEntity, including a null tag, are ignored.
        if(v.getTag() instanceof ArticleEntity){
            ArticleEntity articleEntity = (ArticleEntity)v.getTag();
            // The type is compared with each ArticleEnum id in turn, and a type matching none
            // opens nothing. For example, a type equal to ArticleEnum.bgz.getId() fails the first
            // two tests and starts BgzViewActivity.
            if(articleEntity.getType() == ArticleEnum.tzcq.getId()){

                Intent intent = new Intent(v.getContext(), TzcqViewActivity.class);
                // The first three viewers receive the id under "articleId", while the last two use
                // "ARTICLE_ID"; each receiving screen must read the key it is sent under.
                intent.putExtra("articleId",articleEntity.getId());
                // The activity is started from the clicked view's context, not from mContext.
                v.getContext().startActivity(intent);

            }else if(articleEntity.getType() == ArticleEnum.emdg.getId()){

                Intent intent = new Intent(v.getContext(), EmdgViewActivity.class);
                intent.putExtra("articleId",articleEntity.getId());
                v.getContext().startActivity(intent);

            }else if(articleEntity.getType() == ArticleEnum.bgz.getId()){

                Intent intent = new Intent(v.getContext(), BgzViewActivity.class);
                intent.putExtra("articleId",articleEntity.getId());
                v.getContext().startActivity(intent);

            }  else if(articleEntity.getType() == ArticleEnum.dtdz.getId()){

                Intent intent = new Intent(v.getContext(), DtdzActivity.class);
                // This key differs from the "articleId" used in the branches above.
                intent.putExtra("ARTICLE_ID",articleEntity.getId());
                v.getContext().startActivity(intent);

            }else if(articleEntity.getType() == ArticleEnum.sgbwy.getId()){

                Intent intent = new Intent(v.getContext(), SgbwyActivity.class);
                intent.putExtra("ARTICLE_ID",articleEntity.getId());
                v.getContext().startActivity(intent);

            }


        }

    }


    private int lastId;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }
}
