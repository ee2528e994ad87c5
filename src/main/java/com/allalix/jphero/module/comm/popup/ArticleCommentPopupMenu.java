/*
 * Android PopupMenu giving three quick actions on a comment (like, report and reply) and passing
 * the chosen one to a Listener set by the caller. The constructor adds the items under the
 * layout's view ids and routes item clicks by id to the same three methods the click annotations
 * use. Each of those methods does nothing until setListener has been called.
 */
package com.allalix.jphero.module.comm.popup;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import butterknife.OnClick;

import com.allalix.jphero.R;

/**
 * 快捷回复弹窗
 */

public class ArticleCommentPopupMenu extends PopupMenu {
    public Context context;

    /**
     * Null until setListener; each handler checks it, so taps before then are dropped.
     */
    Listener mListener;

    public ArticleCommentPopupMenu(Context context, View anchor) {
        super(context, anchor);
        // The three actions of the popup layout, as menu items under the same ids; a tap on one
        // goes to its handler below.
        getMenu().add(Menu.NONE, R.id.zan_menu, Menu.NONE, R.string.zan_text);
        getMenu().add(Menu.NONE, R.id.report_menu, Menu.NONE, R.string.report_text);
        getMenu().add(Menu.NONE, R.id.comment_menu, Menu.NONE, R.string.reply_text);
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.zan_menu) {
                    onZanMenu();
                } else if (item.getItemId() == R.id.report_menu) {
                    onReportMenu();
                } else if (item.getItemId() == R.id.comment_menu) {
                    onCommenuMenu();
                }
                // True for every item, including unknown ids, so the menu reports each click as
                // handled.
                return true;
            }
        });
    }

    @OnClick(R.id.zan_menu)
    void onZanMenu() {
        if (mListener != null) {
            mListener.onZanMenu();
        }
    }

    @OnClick(R.id.report_menu)
    void onReportMenu() {
        if (mListener != null) {
            mListener.onReportMenu();
        }
    }

    @OnClick(R.id.comment_menu)
    void onCommenuMenu() {
        if (mListener != null) {
            mListener.onCommenuMenu();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onZanMenu();

        void onReportMenu();

        void onCommenuMenu();
    }
}
