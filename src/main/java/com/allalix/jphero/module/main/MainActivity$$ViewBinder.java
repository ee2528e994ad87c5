/*
 * Connects MainActivity's four bottom-menu image views to its fields and click handlers by
 * resource id. The home and profile icons share onMainBottomOneLinearLayout, and the other two
 * icons share onMainTwoBottomLinearLayout, so each handler has to tell its callers apart by view
 * id.
 */
package com.allalix.jphero.module.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class MainActivity$$ViewBinder<T extends com.allalix.jphero.module.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the activity layout, and the description
    // string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.xkd_menu_imageView, "field 'xkdRadioButton' and method 'onMainBottomOneLinearLayout'");
    target.xkdRadioButton = finder.castView(view, R.id.xkd_menu_imageView, "field 'xkdRadioButton'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to the handler's ImageView parameter, and reports the
        // handler name and argument position if the view is of another type.
        target.onMainBottomOneLinearLayout((ImageView) finder.castParam(p0, "doClick", 0, "onMainBottomOneLinearLayout", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dzdt_menu_imageView, "field 'dzdtRadioButton' and method 'onMainTwoBottomLinearLayout'");
    target.dzdtRadioButton = finder.castView(view, R.id.dzdt_menu_imageView, "field 'dzdtRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMainTwoBottomLinearLayout((ImageView) finder.castParam(p0, "doClick", 0, "onMainTwoBottomLinearLayout", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.sgbwy_rmenu_imageView, "field 'sgbwyRadioButton' and method 'onMainTwoBottomLinearLayout'");
    target.sgbwyRadioButton = finder.castView(view, R.id.sgbwy_rmenu_imageView, "field 'sgbwyRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMainTwoBottomLinearLayout((ImageView) finder.castParam(p0, "doClick", 0, "onMainTwoBottomLinearLayout", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.bdx_menu_imageView, "field 'dbxRadioButton' and method 'onMainBottomOneLinearLayout'");
    target.dbxRadioButton = finder.castView(view, R.id.bdx_menu_imageView, "field 'dbxRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMainBottomOneLinearLayout((ImageView) finder.castParam(p0, "doClick", 0, "onMainBottomOneLinearLayout", 0));
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.xkdRadioButton = null;
    target.dzdtRadioButton = null;
    target.sgbwyRadioButton = null;
    target.dbxRadioButton = null;
  }
}
