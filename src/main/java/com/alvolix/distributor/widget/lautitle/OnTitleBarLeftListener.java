/*
 * Callback with one method, receiving the clicked left view.
 */
package com.alvolix.distributor.widget.lautitle;

import android.view.View;

public interface OnTitleBarLeftListener {
    void onLeftClick(View view);
}
