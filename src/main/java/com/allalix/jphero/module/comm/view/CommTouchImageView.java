/*
 * Subclasses the library's PhotoDraweeView, adding nothing beyond a constructor that takes only a
 * Context.
 */
package com.allalix.jphero.module.comm.view;

import android.annotation.SuppressLint;
import android.content.Context;

import me.relex.photodraweeview.PhotoDraweeView;

@SuppressLint("NewApi")
public class CommTouchImageView extends PhotoDraweeView {


    public CommTouchImageView(Context context) {
        super(context);
    }
}
