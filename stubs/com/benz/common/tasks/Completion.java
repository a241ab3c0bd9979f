// Stand-in for com.benz.common.tasks.Completion (outside library): receives a BackgroundWork's result or error on the main thread.
package com.benz.common.tasks;

import android.content.Context;

public interface Completion<T> {
    void onSuccess(Context context, T result);

    void onError(Context context, Exception e);
}
