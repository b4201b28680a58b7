/*
 * Callback with one method, receiving the clicked right view.
 */
package com.alvolix.distributor.widget.lautitle;

import android.view.View;

public interface OnTitleBarRightListener {
    void onRightClick(View view);
}
