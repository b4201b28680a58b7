/*
 * Single callback covering left, title and right clicks together.
 */
package com.alvolix.distributor.widget.lautitle;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);
    void onTitleClick(View v);
    void onRightClick(View v);
}
