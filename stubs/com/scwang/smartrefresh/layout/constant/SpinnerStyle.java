// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle),
// which the registry does not serve.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves: this stand-in moves every header with the pull (Translate). */
public enum SpinnerStyle {
    Translate
}
