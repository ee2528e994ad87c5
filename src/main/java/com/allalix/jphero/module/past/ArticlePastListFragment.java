/*
 * Lists past articles of one type, read from the hosting activity's intent, on top of
 * CommArticleListFragment's paging list. Requests carry that type and an offset; responses arrive
 * on the main thread, stop the refresh spinner and fill a PastRecyclerAdapter, and tapping an item
 * opens the matching article screen with the article's id.
 */
package com.allalix.jphero.module.past;

import android.content.Intent;
import android.view.View;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticlePastListEvent;
import com.allalix.jphero.model.db.entity.ArticlePastEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.dtdz.DtdzActivity;
import com.allalix.jphero.module.past.adapter.PastRecyclerAdapter;
import com.allalix.jphero.module.sgbwy.SgbwyActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlePastListFragment extends CommArticleListFragment {
    int type;
    @Override
    public void init() {
        // If the intent has no "ARTICLE_PAST" extra the type is dtdz. It must be set before
        // super.init, which may ask for the type or the request.
        type = getActivity().getIntent().getIntExtra("ARTICLE_PAST", ArticleEnum.dtdz.getId());
        super.init();
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        // The request is built from the stored type and the given offset; the typeId argument is
        // not read.
        return new HttpArticlePastListEvent.RequestEvent(type, offset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticlePastListEvent(HttpArticlePastListEvent.ResponseEvent event) {
        // The spinner stops whether or not the request succeeded.
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (event.isSuccess()) {
            // When isFastPage reports true the old items are cleared so the new page replaces
            // them; otherwise it is appended. onLoadSuccess sees the page before it is added.
            if (isFastPage()) {
                pastRecyclerAdapter.getList().clear();
            }
            onLoadSuccess(event.getData());
            pastRecyclerAdapter.getList().addAll(event.getData());
            pastRecyclerAdapter.notifyDataSetChanged();
        }
    }

    PastRecyclerAdapter pastRecyclerAdapter;

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // Created on first call and then reused, so the response handler and getLastId work on the
        // same list.
        if (pastRecyclerAdapter == null) {
            pastRecyclerAdapter = new PastRecyclerAdapter(getActivity()) {
                @Override
                public void onClick(View v) {
                    // Clicks on views whose tag is not an ArticlePastEntity do nothing.
                    if (v.getTag() instanceof ArticlePastEntity) {
                        ArticlePastEntity articlePastEntity = (ArticlePastEntity) v.getTag();
                        Intent intent = null;
                        // dtdz opens DtdzActivity and every other type opens SgbwyActivity; both
                        // pass the article id.
                        if (type == ArticleEnum.dtdz.getId()) {
                            intent = new Intent(getActivity(), DtdzActivity.class);
                            intent.putExtra("ARTICLE_ID", articlePastEntity.getId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), SgbwyActivity.class);
                            intent.putExtra("ARTICLE_ID", articlePastEntity.getId());
                            startActivity(intent);
                        }
                    }
                }
            };
        }
        return pastRecyclerAdapter;
    }

    @Override
    public int getTypeId() {
        return type;
    }

    @Override
    public int getLastId() {
        // Returns the last loaded article's id, or 0 when the list is empty; with three items
        // loaded, it is the id at index 2.
        return pastRecyclerAdapter.getList().size() > 0 ? ((ArticlePastEntity) pastRecyclerAdapter.getList().get(pastRecyclerAdapter.getItemCount() - 1)).getId() : 0;
    }
}
