package com.allalix.jphero.comm.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base for fragments: it inflates the layout and injects views; init runs once the view is in
 * place, so getView() works inside it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 布局文件id
     */
    protected abstract int getLayout();

    /**
     * 初始化, called for every new view of the fragment
     */
    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot must stay false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife has already bound this view's fields in onCreateView, so init can use them.
        init();
    }
}
