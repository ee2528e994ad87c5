/*
 * Abstract fragment that shows an offset-paged list in a vertical RecyclerView with
 * pull-to-refresh. Each page request is posted on the default EventBus as the event a subclass
 * builds from its type id and the running offset. The subclass must report each loaded page to
 * onLoadSuccess, which advances that offset. Refresh and onQuery reset paging to zero and raise
 * fastPage, while a scroll-triggered page clears it, so subclasses can tell a fresh start from an
 * append.
 */
package com.allalix.jphero.module.comm.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class CommArticleListFragment extends EventFragment {
    
    @Bind(R.id.article_list_RecyclerView)
    RecyclerView         articleListRecyclerView;
    
    @Bind(R.id.article_list_SwipeRefreshLayout)
    SwipeRefreshLayout   articleListSwipeRefreshLayout;
    
    /**
     * Value of getLastId at the last scroll-triggered request; a new request is sent only when
     * getLastId has moved on, so repeated scrolls at the same bottom send nothing.
     */
    int                  lastId;
    /**
     * Offset of the next page: the total size of the lists passed to onLoadSuccess since the last
     * reset.
     */
    int                  number;
    int                  limit    = 20;
    String queryString;
    boolean              fastPage;
    
    public abstract BaseRecyclerAdapter getAdapter();
    
    public abstract int getLastId();
    
    public abstract RequestHttpEvent getRequestHttpEvent(int typeId, int number);
    
    public abstract int getTypeId();
    
    public boolean isAutoLoad() {
        return true;
    }
    
    public boolean onNextPage() {
        return true;
    }
    
    @Override
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        articleListRecyclerView.setLayoutManager(linearLayoutManager);
        // With the default true, the first page is requested at offset 0 before the adapter is
        // attached.
        if (isAutoLoad()) {
            nextPage();
        }
        
        articleListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting lastId and number before the request makes it ask for offset 0 and
                // lets the next bottom scroll trigger again.
                setFastPage(true);
                lastId = 0;
                number = 0;
                nextPage();
            }
        });
        
        articleListRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1)
                .colorResId(R.color.base_line_grey)
                .build());
        
        
        if (onNextPage()) {
            articleListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // An exception here, such as a layout manager that is not a
                    // LinearLayoutManager, is printed and the scroll event is ignored.
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // With 20 rows and the last visible position 19, the bottom is reached; if
                        // getLastId returns 57 while lastId is 0, lastId becomes 57 and a page at
                        // offset number is posted. An empty list also matches, since
                        // findLastVisibleItemPosition gives -1 and the count minus one is -1.
                        if (newState == recyclerView.SCROLL_STATE_IDLE) {
                            // position of the last visible item
                            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                            int itemCount = getDataCount();
                            
                            if (lastItemPosition == (itemCount - 1)) {// scrolled to the bottom
                                if (lastId != getLastId()) {
                                    lastId = getLastId();
                                    fastPage = false;
                                    nextPage();
                                }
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
        }
        // getDataCount calls getAdapter again, so getAdapter must return this same adapter for the
        // bottom check to count its rows.
        articleListRecyclerView.setAdapter(getAdapter());
    }
    
    @Override
    protected int getLayout() {
        return R.layout.fragment_article_list;
    }
    
    private void nextPage() {
        EventBus.getDefault().post(getRequestHttpEvent(getTypeId(), number));
    }
    
    public void onLoadSuccess(List list) {
        if (list != null) {
            // A null list leaves the offset unchanged; two pages of 20 make it 40 for the next
            // request.
            number += list.size();
        }
    }
    
    public int getDataCount() {
        return getAdapter().getItemCount();
    }
    
    public boolean isFastPage() {
        return fastPage;
    }
    
    public void setFastPage(boolean fastPage) {
        this.fastPage = fastPage;
    }
    
    public RecyclerView getArticleListRecyclerView() {
        return articleListRecyclerView;
    }
    
    public SwipeRefreshLayout getArticleListSwipeRefreshLayout() {
        return articleListSwipeRefreshLayout;
    }
    
    public String getQueryString() {
        return queryString;
    }
    
    /**
     * Stores the query, marks a fast page and restarts paging from the first page; no request is
     * sent from here.
     */
    public void onQuery(String query) {
        setFastPage(true);
        lastId = 0;
        number = 0;
        queryString = query;
    }
}
