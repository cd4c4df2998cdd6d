package com.dralelin.sdk.utils;

import android.app.Application;
import android.util.Log;

import com.dralelin.sdk.DralelinSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 崩溃记录：application 为应用，ExceptionHandler 为未捕获异常处理器
 */
public class AimiCrashLog {
    public static Application application;

    /**
     * Logs the crash, keeps its stack trace in crash.log under the application's files folder,
     * then hands it to the handler that was the default before this one.
     */
    public static class ExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e(DralelinSdk.TAG, "uncaught exception in " + thread.getName(), e);
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(application.getFilesDir(), "crash.log")))) {
                e.printStackTrace(out);
            } catch (IOException io) {
                Log.e(DralelinSdk.TAG, "crash.log not written", io);
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }
}
