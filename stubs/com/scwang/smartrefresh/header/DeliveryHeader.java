// Stand-in for SmartRefreshHeader 1.1.x (com.scwang.smartrefresh.header.DeliveryHeader),
// which the registry does not serve. It draws the same round spinner as MaterialHeader.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class DeliveryHeader extends MaterialHeader {

    public DeliveryHeader(Context context) {
        super(context);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
