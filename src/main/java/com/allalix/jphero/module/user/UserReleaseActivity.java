/*
 * Builds one page per article type for the user id taken from the intent and shows the pages in a
 * horizontal RecyclerViewPager linked to a TabLayout. init fills the entity list, then creates the
 * adapter and then binds the tabs. The nested adapter gives each page a UserReleaseFragment
 * configured with that entry's user id and type id. It keeps built fragments in a position-keyed
 * cache.
 */
package com.allalix.jphero.module.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.model.view.TabLayoutSupport;
import com.allalix.jphero.module.user.fragment.UserReleaseFragment;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的发布: the articles USER_ID released, one tab per article type (a copy of UserCollectActivity
 * with UserReleaseFragment).
 */
public class UserReleaseActivity extends BaseActivity {
    @Bind(R.id.title_textView)
    TextView title_textView;

    @Bind(R.id.user_home_TabLayout)
    TabLayout user_home_TabLayout;

    @Bind(R.id.user_home_RecyclerViewPager)
    RecyclerViewPager user_home_RecyclerViewPager;

    /**
     * Entries in tab order; the adapter reads ids and titles from it by position.
     */
    List<UserHomeEntity> list;
    FragmentsAdapter mTabContentAdapter;

    public static final String USER_ID = "USER_ID";

    /**
     * Copied from the intent in init and stored in every entity.
     */
    int userId;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_collect_release;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title_textView.setText(R.string.my_release_text);
        // A missing extra yields 0, which is then passed to every page fragment as its user id.
        userId = getIntent().getIntExtra(USER_ID,0);

        // The order of these five adds is the tab order: position 0 is tzcq and position 4 is
        // sgbwy. Each title is resolved from its enum's string resource once, here.
        list = new ArrayList<>();
        list.add(new UserHomeEntity(ArticleEnum.tzcq.getId(), userId, getResources().getString(ArticleEnum.tzcq.getText())));
        list.add(new UserHomeEntity(ArticleEnum.emdg.getId(), userId, getResources().getString(ArticleEnum.emdg.getText())));
        list.add(new UserHomeEntity(ArticleEnum.bgz.getId(), userId, getResources().getString(ArticleEnum.bgz.getText())));
        list.add(new UserHomeEntity(ArticleEnum.dtdz.getId(), userId, getResources().getString(ArticleEnum.dtdz.getText())));
        list.add(new UserHomeEntity(ArticleEnum.sgbwy.getId(), userId, getResources().getString(ArticleEnum.sgbwy.getText())));

        // initViewPager must come first: it creates mTabContentAdapter, which initTabLayout hands
        // to TabLayoutSupport. In the reverse order that call would receive null.
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {

        //Tablayout与ViewPager绑定在一起
        TabLayoutSupport.setupWithViewPager(user_home_TabLayout, user_home_RecyclerViewPager, mTabContentAdapter);
    }

    /**
     * 初始化ViewPager
     */
    protected void initViewPager() {
        // Horizontal and not reversed, so page 0 is the leftmost, matching the first tab.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        user_home_RecyclerViewPager.setLayoutManager(llm);
        mTabContentAdapter = new FragmentsAdapter(getSupportFragmentManager(), list);
        mTabContentAdapter.setList(list);
        user_home_RecyclerViewPager.setAdapter(mTabContentAdapter);
        user_home_RecyclerViewPager.setHasFixedSize(true);
        user_home_RecyclerViewPager.setLongClickable(true);
        user_home_RecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Only logs the page change; no state is kept.
                Log.d("test", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
            }
        });
    }


    /**
     * Replacing the list here does not reach an adapter that already exists, since it holds the
     * reference it was given in initViewPager.
     */
    @SuppressWarnings("unused")
    public void setList(List<UserHomeEntity> list) {
        this.list = list;
    }

    /**
     * 实体
     */
    private static class UserHomeEntity {
        /**
         * id is the ArticleEnum type id handed to the fragment as its type; userId is the profile
         * owner and title is the tab label.
         */
        int id;
        int userId;
        String title;

        public UserHomeEntity(int id, int userId, String title) {
            this.id = id;
            this.userId = userId;
            this.title = title;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        @SuppressWarnings("unused")
        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        @SuppressWarnings("unused")
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Supplies one UserReleaseFragment per entry and the tab titles, caching fragments by
     * position.
     */
    class FragmentsAdapter extends FragmentStatePagerAdapter implements TabLayoutSupport.ViewPagerTabLayoutAdapter {
        /**
         * Keyed by pager position. Insertion order lets onDestroyItem drop the position that was
         * cached first; re-putting an existing key keeps its original place.
         */
        LinkedHashMap<Integer, UserReleaseFragment> mFragmentCache = new LinkedHashMap<>();
        List<UserHomeEntity> list = new ArrayList<>();

        public FragmentsAdapter(FragmentManager fm, List<UserHomeEntity> list) {
            super(fm);
            this.list = list;
        }

        public void setList(List<UserHomeEntity> list) {
            this.list = list;
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            UserReleaseFragment f;
            // A cached fragment for this position is reused, keeping its ids and state; otherwise
            // a new one is created.
            if (mFragmentCache.containsKey(position)) {
                f = mFragmentCache.get(position);
            } else {
                f = new UserReleaseFragment();
            }
            // A fragment is configured when there is no saved state or it has no arguments yet.
            // For example, a new fragment on a first visit to position 2 has no arguments, so it
            // gets index 2 and the user and type ids of list entry 2.
            if (savedState == null || f.getArguments() == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                f.setArguments(bundle);
                f.setInitialSavedState(savedState);

                // The ids come from the list at this position, so the list order must match the
                // tab order built in init.
                f.setUserId(list.get(position).getUserId());
                f.setTypeId(list.get(position).getId());
            } else {
                if (!mFragmentCache.containsKey(position)) {
                    f.setInitialSavedState(savedState);
                }
            }
            // Stored on every call, so a position keeps the same fragment until it is evicted.
            mFragmentCache.put(position, f);
            return f;
        }

        @Override
        public void onDestroyItem(int position, Fragment object) {
            // keep cache size at around 5
            while (mFragmentCache.size() > 5) {
                // Removes the first key in insertion order. With the five tabs built in init the
                // cache never holds more than five entries, so nothing is evicted; a sixth
                // position would push out the first one cached.
                Object key = mFragmentCache.keySet().toArray()[0];
                mFragmentCache.remove(key);
            }
        }

        @Override
        public String getPageTitle(int position) {
            // Tab labels are the titles resolved from string resources in init.
            return list.get(position).getTitle();
        }

        @Override
        public int getItemCount() {
            // Five here: one page per entry added in init.
            return list.size();
        }
    }
}
