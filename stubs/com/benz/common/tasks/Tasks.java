// Stand-in for com.benz.common.tasks.Tasks (outside library, no registry serves it): background work with results posted to the main looper.
package com.benz.common.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Tasks {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Tasks");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Runs work on a pool thread; its result or exception goes to completion (may be null) on the main thread. */
    public static <T> void executeInBackground(final Context context, final BackgroundWork<T> work,
                                               final Completion<T> completion) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = work.doInBackground();
                    if (completion != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                completion.onSuccess(context, result);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (completion != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                completion.onError(context, e);
                            }
                        });
                    }
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void postAsync(Runnable runnable) {
        POOL.execute(runnable);
    }
}
