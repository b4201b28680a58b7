/*
 * Callback with one method, receiving the clicked title view.
 */
package com.alvolix.distributor.widget.lautitle;

import android.view.View;

public interface OnTitleBarTitleListener {
    void onTitleClick(View view);
}
