/*
 * A single eager instance is shared through getInstance; init installs it as the process-wide
 * default handler and remembers the handler it replaced. On a crash it writes the stack trace to a
 * file and then hands the same thread and exception on to that earlier handler.
 */
package com.ellalor.company.global;

import android.content.Context;

import com.ellalor.company.utils.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获异常写入 cacheDir/crashHandler.log，下次启动时由 SplashActivity 上传，然后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Without this check a second init would store this handler as its own default, and
        // uncaughtException would then call itself until the stack overflows.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(EllalorApplication.cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // FileWriter without append truncates the file, so only the latest crash's trace is kept;
        // try-with-resources closes the writer before the crash is handed on.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crashHandler.log")))) {
            ex.printStackTrace(writer);
        } catch (IOException e) {
            LogUtil.error("CrashHandler", "crash日志保存失败");
        }
        // Null when no handler was installed before init; the crash then ends here after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
