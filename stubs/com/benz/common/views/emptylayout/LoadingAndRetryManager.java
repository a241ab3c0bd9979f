// Stand-in for com.benz.common.views.emptylayout.LoadingAndRetryManager (outside UI library): swaps a content view for a retry/empty view in place.
package com.benz.common.views.emptylayout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingAndRetryManager {
    /** Layout of the retry view, set by the app at start. */
    public static int BASE_RETRY_LAYOUT_ID;

    private FrameLayout mContainer;
    private final View mContentView;
    private final OnLoadingAndRetryListener mListener;
    private View mRetryView;

    /** The target (a View, or an Activity for its content) goes into a frame that also holds the retry view, once it has a parent. */
    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        View content = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0)
                : (View) target;
        return new LoadingAndRetryManager(content, listener);
    }

    private LoadingAndRetryManager(View content, OnLoadingAndRetryListener listener) {
        mContentView = content;
        mListener = listener;
        wrap();
    }

    /** Puts the content into the frame; a content view without a parent yet is wrapped on a later call. */
    private boolean wrap() {
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (mContainer == null && parent != null) {
            mContainer = new FrameLayout(mContentView.getContext());
            int index = parent.indexOfChild(mContentView);
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mContainer, index, lp);
            mContainer.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mContainer != null;
    }

    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);
        if (mRetryView != null) {
            mRetryView.setVisibility(View.GONE);
        }
    }

    public void showError(String message) {
        showError(message, 0);
    }

    /** The retry view with the message in its first TextView and, when imgRes is not 0, the image in its first ImageView. */
    public void showError(String message, int imgRes) {
        if (!wrap()) {
            return;
        }
        if (mRetryView == null) {
            mRetryView = LayoutInflater.from(mContainer.getContext()).inflate(BASE_RETRY_LAYOUT_ID, mContainer, false);
            mContainer.addView(mRetryView);
            if (mListener != null) {
                mListener.setRetryEvent(mRetryView);
            }
        }
        TextView text = first(mRetryView, TextView.class);
        if (text != null) {
            text.setText(message);
        }
        ImageView image = first(mRetryView, ImageView.class);
        if (image != null && imgRes != 0) {
            image.setImageResource(imgRes);
        }
        mContentView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.VISIBLE);
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
