/*
 * Base for a search result list that pages as the user scrolls. init sets a vertical layout
 * manager, the subclass's adapter and a scroll listener. onQuery stores the query and resets
 * paging state. When scrolling stops on the last item, the listener calls nextPage with the id of
 * the last loaded item. fastPage stays true from a query until the first scroll-triggered page, so
 * a subclass can tell a fresh result set from an appended page.
 */
package com.allalix.jphero.module.search.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.comm.base.EventFragment;

public abstract class SearchListFragment extends EventFragment {
    @Bind(R.id.list_recyclerView)
    RecyclerView list_recyclerView;

    boolean fastPage;
    int lastId;
    String queryString;

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_list;
    }

    @Override
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_recyclerView.setLayoutManager(linearLayoutManager);
        list_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();


                    // load the next page once scrolling stops on the last item
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = getDataCount();
                        // With 20 items, position 19 fully visible and getLastId returning 57,
                        // lastId goes from 0 to 57 and nextPage(57) runs. Stopping at the end
                        // again before new items arrive sees 57 again and sends nothing.
                        if (lastVisibleItem == (totalItemCount - 1) && lastId != getLastId()) {
                            lastId = getLastId();
                            fastPage = false;
                            nextPage(lastId);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        list_recyclerView.setAdapter(getAdapter());

    }



    public abstract BaseRecyclerAdapter getAdapter();

    public  void onQuery(String query){
        this.queryString=query;
        fastPage=true;
        // Resetting to 0 lets the first scroll to the end of the new results count as a new page.
        lastId=0;

    }

    public String getQueryString() {
        return queryString;
    }

    public boolean isFastPage() {
        return fastPage;
    }

    public abstract void nextPage(int lastId);

    public abstract int getDataCount();

    public abstract int getLastId();
}
