/*
 * Builder collects text views, a main view and an optional listener. build registers the new
 * helper as a TextWatcher on each view. Every edit then reaches afterTextChanged, which calls
 * notifyChanged to recompute whether the main view is enabled.
 */
package com.alvolix.distributor.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框监听辅助类：所有添加的输入框都有内容（且监听器返回 true）时主按钮才可点击。
 */
public class InputTextHelper implements TextWatcher {

    /**
     * Filled only by Builder.build. A view added twice is watched twice, so notifyChanged runs
     * twice per edit.
     */
    private final List<TextView> mViewSet = new ArrayList<>();
    private View mMainView;
    private OnInputTextListener mListener;

    private InputTextHelper() {
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * Sets the main view enabled only when every added view has text and the listener, if any,
     * accepts the input.
     */
    public void notifyChanged() {
        // Without a main view nothing is toggled, though the watchers stay registered.
        if (mMainView == null) {
            return;
        }
        boolean enabled = true;
        for (TextView view : mViewSet) {
            // Any character, spaces included, counts as text. With no views added the loop passes,
            // and only the listener decides.
            if (view.getText().length() == 0) {
                enabled = false;
                break;
            }
        }
        if (enabled && mListener != null) {
            // The listener is asked only after every view has text, so it may assume none is
            // empty.
            enabled = mListener.onInputChange(this);
        }
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    /**
     * 输入监听：返回 true 表示输入合法，主按钮可点击。
     */
    public interface OnInputTextListener {
        boolean onInputChange(InputTextHelper helper);
    }

    public static final class Builder {
        private final List<TextView> mViews = new ArrayList<>();
        private View mMainView;
        private OnInputTextListener mListener;

        private Builder() {
        }

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Starts watching the added views and sets the main view's state at once.
         */
        public InputTextHelper build() {
            InputTextHelper helper = new InputTextHelper();
            helper.mMainView = mMainView;
            helper.mListener = mListener;
            for (TextView view : mViews) {
                helper.mViewSet.add(view);
                view.addTextChangedListener(helper);
            }
            // Runs once before any edit so the main view starts in the right state, e.g. disabled
            // while a view is still empty.
            helper.notifyChanged();
            return helper;
        }
    }
}
