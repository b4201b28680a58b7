/*
 * Butterknife binding for CrashActivity. The constructor looks up each annotated view in a root
 * view, writes it into the activity's fields and attaches debouncing click listeners to the three
 * views whose clicks go to onViewClicked. Those three views are also kept here, so unbind can
 * detach their listeners. unbind clears every field it set and may run only once.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;

public class CrashActivity_ViewBinding implements Unbinder {
    private CrashActivity target;

    private View tvShowLogView;
    private View tvExitView;
    private View btRestartView;

    public CrashActivity_ViewBinding(CrashActivity target) {
        // With no root given, the search starts at the activity window's decor view, so the
        // content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CrashActivity_ViewBinding(final CrashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_show_log, "field 'mTvShowLog' and method 'onViewClicked'");
        target.mTvShowLog = Utils.castView(view, R.id.tv_show_log, "field 'mTvShowLog'", TextView.class);
        tvShowLogView = view;
        // Each listener passes the clicked view on, so onViewClicked can switch on its id. The
        // debouncing base ignores further taps until the main thread has run again after a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
        target.mIvBug = Utils.findRequiredViewAsType(source, R.id.iv_bug, "field 'mIvBug'", ImageView.class);
        target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onViewClicked'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_restart, "field 'mBtRestart' and method 'onViewClicked'");
        target.mBtRestart = Utils.castView(view, R.id.bt_restart, "field 'mBtRestart'", AppCompatButton.class);
        btRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CrashActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mTvShowLog = null;
        target.mLlTip = null;
        target.mIvBug = null;
        target.mTvLog = null;
        target.mSv = null;
        target.mTvExit = null;
        target.mBtRestart = null;

        // Listeners are removed from the kept views, so those views no longer reference the
        // activity.
        tvShowLogView.setOnClickListener(null);
        tvShowLogView = null;
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        btRestartView.setOnClickListener(null);
        btRestartView = null;
    }
}
