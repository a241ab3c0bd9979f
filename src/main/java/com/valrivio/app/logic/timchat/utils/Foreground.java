/*
 * Tracks whether any activity of the app is visible by counting onActivityStarted minus
 * onActivityStopped. init must run with the Application before isForeground can return true.
 * Repeated init calls are ignored, so the callbacks are registered only once.
 */
package com.valrivio.app.logic.timchat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台状态: counts the app's started activities; the app is in the foreground while one is.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    private int started;

    public static void init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static boolean isForeground() {
        // Returns false before init. For example, two activities started and one stopped leave
        // started at 1, which still counts as foreground.
        return instance != null && instance.started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    /**
     * The remaining lifecycle callbacks are required by the interface but do not change the count.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
