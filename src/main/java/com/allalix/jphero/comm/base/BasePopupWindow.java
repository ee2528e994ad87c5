/*
 * Adds nothing to PopupWindow; it only gives popups a shared parent type.
 */
package com.allalix.jphero.comm.base;

import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow{
}
