package com.alvolix.distributor.widget.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvolix.distributor.widget.loadsir.callback.LoadSirCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态页管理: the app commits one set of callbacks at start (beginBuilder ... commit); register
 * puts a target view (or an activity's content) into a layout that shows the target or one of
 * those pages, starting with the default callback.
 */
public class LoadSir {

    private static volatile LoadSir sDefault;
    private final List<LoadSirCallback> mCallbacks;
    private final Class<? extends LoadSirCallback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = new ArrayList<>(builder.mCallbacks);
        mDefaultCallback = builder.mDefaultCallback;
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir(new Builder());
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * @param target           a View with a parent, or an Activity whose content is wrapped
     * @param onReloadListener called on taps on pages that do not handle them themselves
     * @param convertor        picks the page for {@link LoadService#showWithConvertor}
     */
    public LoadService register(Object target, LoadSirCallback.OnReloadListener onReloadListener,
                                Convertor convertor) {
        ViewGroup parent;
        View content;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        }
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        LoadLayout loadLayout = new LoadLayout(content.getContext(), content, mCallbacks, onReloadListener);
        parent.addView(loadLayout, index, params);
        LoadService loadService = new LoadService(loadLayout, convertor);
        if (mDefaultCallback != null) {
            loadService.showCallback(mDefaultCallback);
        }
        return loadService;
    }

    public static class Builder {
        private final List<LoadSirCallback> mCallbacks = new ArrayList<>();
        private Class<? extends LoadSirCallback> mDefaultCallback;

        public Builder addCallback(LoadSirCallback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends LoadSirCallback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        /**
         * Makes this set the one {@link #getDefault()} returns.
         */
        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
