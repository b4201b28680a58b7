/*
 * Gives a fragment a title bar. createContentView either finds a bar with the shared id in the
 * fragment's own layout or wraps that layout under a new bar. initBaseView then styles the bar,
 * lets the subclass fill it, and hides it if nothing visible was put on it. mTitleBar is set in
 * createContentView and read in initBaseView, so content creation must run first.
 */
package com.alvolix.distributor.fast.module.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.basis.BasisFragment;
import com.alvolix.distributor.fast.i.TitleBarViewControl;
import com.aries.ui.view.title.TitleBarView;

/**
 * 带标题栏的 Fragment 基类: a TitleBarView (R.id.titleBar_headFastLib) above the fragment's
 * layout, unless that layout holds one already. The bar gets the common look from FastManager's
 * TitleBarViewControl, then the fragment's setTitleBar, after beforeInitView.
 */
public abstract class FastTitleFragment extends BasisFragment {

    /**
     * Set in createContentView, either to the bar found in the layout or to the bar created there,
     * and not null after that.
     */
    protected TitleBarView mTitleBar;

    /** Sets the fragment's title, texts and actions on the bar. */
    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View content = super.createContentView(inflater, container);
        mTitleBar = content.findViewById(R.id.titleBar_headFastLib);
        if (mTitleBar != null) {
            return content;
        }
        // Reached only when the layout has no bar of its own: a vertical column holds the new bar
        // on top and the layout below it.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBarView(inflater.getContext());
        // The bar gets the same id as a bar from a layout, so a later findViewById with that id
        // finds it either way.
        mTitleBar.setId(R.id.titleBar_headFastLib);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the content take all the height the bar leaves free.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // The shared look is applied before setTitleBar, so whatever the subclass sets overrides
        // it.
        TitleBarViewControl control = FastManager.getInstance().getTitleBarViewControl();
        if (control != null) {
            control.createTitleBarViewControl(mTitleBar, getClass());
        }
        setTitleBar(mTitleBar);
        // 子类没在标题栏上放任何内容（页面自带标题）时，不显示这条空标题栏
        if (!hasContent(mTitleBar)) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Checks recursively. A TextView counts if it has any compound drawable or non-empty text, and
     * a ViewGroup counts if any child does. For example, a bar holding only empty TextViews and
     * one plain View gives false.
     */
    private static boolean hasContent(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
            return text.getText().length() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasContent(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        // 分割线之类的普通 View 不算内容
        return view.getClass() != View.class;
    }
}
