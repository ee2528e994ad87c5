/*
 * Wires RockRockDialog's views: bind looks up the image by id and stores it in rock_rock_img,
 * attaches click listeners that call onCloseButton and onHintButton, and unbind clears only the
 * image field.
 */
package com.allalix.jphero.module.main.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class RockRockDialog$$ViewBinder<T extends com.allalix.jphero.module.main.dialog.RockRockDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rock_rock_img, "field 'rock_rock_img'");
    target.rock_rock_img = finder.castView(view, R.id.rock_rock_img, "field 'rock_rock_img'");
    // findRequiredView throws if the id is absent, and the quoted text names the member in that
    // error. The debouncing listener drops repeat taps that arrive before the previous click is
    // handled.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButton();
      }
    });
    view = finder.findRequiredView(source, R.id.hint_button, "method 'onHintButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHintButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rock_rock_img = null;
  }
}
