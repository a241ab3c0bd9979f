// Stand-in for com.benz.common.utils.CrashHandler (outside library, no registry serves it): logs an uncaught exception and writes it to a file before the default handler runs.
package com.benz.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /** Logs the crash, saves it to files/crash/crash-<time>.txt, then hands on to the previous handler. */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        File dir = new File(context.getFilesDir(), "crash");
        if (dir.isDirectory() || dir.mkdirs()) {
            try (PrintWriter out = new PrintWriter(new FileWriter(
                    new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
                ex.printStackTrace(out);
            } catch (IOException e) {
                Log.e("CrashHandler", "could not save the crash report", e);
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
