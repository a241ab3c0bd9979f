// Stand-in for com.benz.common.utils.HandlerUtils (outside library): runs a Runnable on the main thread or on a background thread.
package com.benz.common.utils;

import com.benz.common.tasks.Tasks;

public class HandlerUtils {

    public static void post(Runnable runnable) {
        Tasks.post(runnable);
    }

    public static void postAsync(Runnable runnable) {
        Tasks.postAsync(runnable);
    }
}
