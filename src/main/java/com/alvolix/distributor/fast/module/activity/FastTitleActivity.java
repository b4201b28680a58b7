package com.alvolix.distributor.fast.module.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.basis.BasisActivity;
import com.alvolix.distributor.fast.i.TitleBarViewControl;
import com.aries.ui.view.title.TitleBarView;

/**
 * 带标题栏的 Activity 基类: a TitleBarView (R.id.titleBar_headFastLib) above the screen's layout,
 * unless that layout holds one already. The bar gets the common look from FastManager's
 * TitleBarViewControl, then the screen's setTitleBar, after beforeInitView.
 */
public abstract class FastTitleActivity extends BasisActivity {

    protected TitleBarView mTitleBar;

    /** Sets the screen's title, texts and actions on the bar. */
    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View content = super.createContentView(inflater);
        mTitleBar = content.findViewById(R.id.titleBar_headFastLib);
        if (mTitleBar != null) {
            return content;
        }
        return wrapWithTitleBar(content);
    }

    private View wrapWithTitleBar(View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBarView(this);
        mTitleBar.setId(R.id.titleBar_headFastLib);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        TitleBarViewControl control = FastManager.getInstance().getTitleBarViewControl();
        if (control != null) {
            control.createTitleBarViewControl(mTitleBar, getClass());
        }
        setTitleBar(mTitleBar);
    }
}
