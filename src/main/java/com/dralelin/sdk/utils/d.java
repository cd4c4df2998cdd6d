package com.dralelin.sdk.utils;

import android.app.Application;
import android.util.Log;

import com.dralelin.sdk.DralelinSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 崩溃记录：d_2 为应用，a 为未捕获异常处理器
 */
public class d {
    public static Application d_2;

    /**
     * Logs the crash, keeps its stack trace in crash.log under d_2's files folder, then hands it
     * to the handler that was the default before this one.
     */
    public static class a implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler a = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e(DralelinSdk.TAG, "uncaught exception in " + thread.getName(), e);
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(d_2.getFilesDir(), "crash.log")))) {
                e.printStackTrace(out);
            } catch (IOException io) {
                Log.e(DralelinSdk.TAG, "crash.log not written", io);
            }
            if (a != null) {
                a.uncaughtException(thread, e);
            }
        }
    }
}
