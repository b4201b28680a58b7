package com.alvolix.distributor.widget.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.loadsir.callback.LoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.SuccessLoadSirCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the registered target and the pages of the callbacks, and shows one of them at a time.
 * A page's view is inflated the first time it is shown.
 */
class LoadLayout extends FrameLayout {

    private final Map<Class<? extends LoadSirCallback>, LoadSirCallback> mCallbacks = new HashMap<>();
    private final Map<Class<? extends LoadSirCallback>, View> mViews = new HashMap<>();
    /** The text each page's message view had in its layout. */
    private final Map<Class<? extends LoadSirCallback>, CharSequence> mDefaultMessages = new HashMap<>();
    private final LoadSirCallback.OnReloadListener mOnReloadListener;

    LoadLayout(Context context, View successView, List<LoadSirCallback> callbacks,
               LoadSirCallback.OnReloadListener onReloadListener) {
        super(context);
        mOnReloadListener = onReloadListener;
        for (LoadSirCallback callback : callbacks) {
            mCallbacks.put(callback.getClass(), callback);
        }
        mCallbacks.put(SuccessLoadSirCallback.class, new SuccessLoadSirCallback());
        mViews.put(SuccessLoadSirCallback.class, successView);
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the page of the given callback; a message, when given, replaces the page's text for
     * this showing.
     */
    void showCallback(Class<? extends LoadSirCallback> status, String message) {
        LoadSirCallback callback = mCallbacks.get(status);
        View view = mViews.get(status);
        if (view == null) {
            view = createView(status, callback);
        }
        TextView messageView = view.findViewById(R.id.loadsir_message);
        if (messageView != null) {
            messageView.setText(message != null ? message : mDefaultMessages.get(status));
        }
        for (View page : mViews.values()) {
            page.setVisibility(page == view ? VISIBLE : GONE);
        }
    }

    private View createView(Class<? extends LoadSirCallback> status, LoadSirCallback callback) {
        View view = LayoutInflater.from(getContext()).inflate(callback.onCreateView(), this, false);
        view.setOnClickListener(v -> {
            if (!callback.onReloadEvent(getContext(), v) && mOnReloadListener != null) {
                mOnReloadListener.onReload(v);
            }
        });
        TextView messageView = view.findViewById(R.id.loadsir_message);
        if (messageView != null) {
            mDefaultMessages.put(status, messageView.getText());
        }
        mViews.put(status, view);
        addView(view);
        return view;
    }
}
