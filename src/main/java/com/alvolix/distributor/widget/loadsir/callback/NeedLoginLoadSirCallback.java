/*
 * Names the not-logged-in layout and overrides the tap handling to call the login helper's logout.
 */
package com.alvolix.distributor.widget.loadsir.callback;

import android.content.Context;
import android.view.View;

import com.alvolix.distributor.R;
import com.alvolix.distributor.util.LoginUtil;

/**
 * 未登录页: a tap logs out and opens the login page.
 */
public class NeedLoginLoadSirCallback extends LoadSirCallback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_need_login;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        LoginUtil.getInstance().logout(context);
        // Returning true marks the tap as handled, so the reload listener is not called.
        return true;
    }
}
