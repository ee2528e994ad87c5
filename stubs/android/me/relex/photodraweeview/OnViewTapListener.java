/*
 * Stand-in for the PhotoDraweeView library (me.relex), which no registry serves: called with the
 * view and the point of a confirmed single tap.
 */
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
