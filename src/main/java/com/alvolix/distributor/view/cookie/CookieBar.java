package com.alvolix.distributor.view.cookie;

import android.app.Activity;

import com.alvolix.distributor.fast.util.PuddingUtil;

/**
 * 顶部提示条: a message bar with an icon at the top of the Activity's content, gone after two
 * seconds. A new bar replaces the one still shown.
 */
public class CookieBar {

    private CookieBar() {
    }

    public static class Builder {

        private final Activity mActivity;
        private int mIconRes;
        private int mBackgroundColorRes;
        private String mMessage;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setIcon(int iconRes) {
            mIconRes = iconRes;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public Builder setBackgroundColor(int colorRes) {
            mBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Does nothing when the Activity is gone or finishing.
         */
        public void show() {
            PuddingUtil.show(mActivity, mMessage, mBackgroundColorRes, mIconRes);
        }
    }
}
