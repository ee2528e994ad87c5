package android.databinding;

import android.view.View;

import com.allalix.jphero.BR;
import com.allalix.jphero.R;
import com.allalix.jphero.databinding.FragmentUserInfoBinding;
import com.allalix.jphero.databinding.ItemRecyclerFollowingFansBinding;
import com.allalix.jphero.databinding.ItemRecyclerSearchArticleBinding;
import com.allalix.jphero.databinding.ItemRecyclerUserNoticeBinding;

/**
 * The app's binder table, which the data binding compiler would generate and DataBindingUtil
 * calls: it maps a layout's root tag ("layout/<name>_0") to the layout id and the layout id to its
 * checked-in binding class. Written by hand because no data binding compiler runs in this build.
 */
class DataBinderMapper {
    /**
     * The app's minSdkVersion; ViewDataBinding keeps a binding in the root's R.id.dataBinding tag
     * when this is 14 or more, so the root's plain tag stays free for the app.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * The cases here must list the same four layouts as getLayoutId; a layout added in only one of
     * the two methods has no binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_user_info:
                return FragmentUserInfoBinding.bind(view, bindingComponent);
            case R.layout.item_recycler_following_fans:
                return ItemRecyclerFollowingFansBinding.bind(view, bindingComponent);
            case R.layout.item_recycler_search_article:
                return ItemRecyclerSearchArticleBinding.bind(view, bindingComponent);
            case R.layout.item_recycler_user_notice:
                return ItemRecyclerUserNoticeBinding.bind(view, bindingComponent);
        }
        // Any other layout id gives null, which the caller treats as a layout without a binding.
        return null;
    }

    /**
     * For layouts whose root is a merge; none of the app's binding layouts is one.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for a tag that is not one of the four binding layouts' root tags.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a root view without a tag is
        // answered here with 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_user_info_0":
                return R.layout.fragment_user_info;
            case "layout/item_recycler_following_fans_0":
                return R.layout.item_recycler_following_fans;
            case "layout/item_recycler_search_article_0":
                return R.layout.item_recycler_search_article;
            case "layout/item_recycler_user_notice_0":
                return R.layout.item_recycler_user_notice;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // An id outside the table gives null instead of an ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * BR's field names, indexed by their values.
     */
    private static class InnerBrLookup {
        /**
         * The array is sized on the assumption that BR.userNotice is the largest BR value; a new
         * BR field with a higher value needs this size changed.
         */
        static String[] sKeys = new String[BR.userNotice + 1];

        static {
            sKeys[BR._all] = "_all";
            sKeys[BR.articleEntity] = "articleEntity";
            sKeys[BR.user] = "user";
            sKeys[BR.userNotice] = "userNotice";
        }
    }
}
