// Stand-in for com.benz.common.views.emptylayout.OnLoadingAndRetryListener (outside UI library): wires the retry view once it is made.
package com.benz.common.views.emptylayout;

import android.view.View;

public abstract class OnLoadingAndRetryListener {
    /** Called once with the retry view (inflated from LoadingAndRetryManager.BASE_RETRY_LAYOUT_ID). */
    public abstract void setRetryEvent(View retryView);
}
