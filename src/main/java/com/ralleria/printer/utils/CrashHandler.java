/*
 * Catches uncaught exceptions for the whole process. init stores a context and the previous
 * default handler and installs this one, so it must run before a crash. On a crash the handler
 * shows a toast and sleeps three seconds so the toast can appear. It then passes the exception on
 * to the previous handler and finally releases AccountController.
 */
package com.ralleria.printer.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.ralleria.printer.R;
import com.ralleria.printer.control.AccountController;

/**
 * 全局异常捕获辅助类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    /**
     * Returns false only for a null exception, and uncaughtException ignores the result.
     */
    private boolean showErrorToast(Throwable exception) {
        if (exception == null) {
            return false;
        }

        new Thread() {
            @Override
            public void run() {
                // A toast needs a Looper on the calling thread; prepare creates one, and loop
                // keeps the thread alive while the toast shows.
                Looper.prepare();
                ToastUtil.showToast(context, context.getString(R.string.lauguage_err), Toast.LENGTH_SHORT);
                Looper.loop();
            }
        }.start();

        return true;
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;

        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        showErrorToast(ex);

        try {
            Thread.sleep(3000);

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AccountController.getInstance().release();
        }
    }

}
