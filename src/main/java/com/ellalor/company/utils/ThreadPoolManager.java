/*
 * Lazily creates one shared ThreadPoolExecutor with a fixed thread count and an unbounded queue,
 * and lets callers submit work to it.
 */
package com.ellalor.company.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static ThreadPoolManager instance;
    /**
     * Core and maximum sizes are equal, so the pool is fixed: a 4-core device gets 9 threads.
     * Extra tasks wait in the unbounded queue instead of adding threads.
     */
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private ThreadPoolExecutor executor = null;
    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;
    private TimeUnit timeUnit;
    private LinkedBlockingQueue<Runnable> workQueue;

    protected ThreadPoolManager() {
        corePoolSize = POOL_SIZE;
        maxPoolSize = POOL_SIZE;
        // Core threads are never allowed to time out here and no thread exceeds the core size, so
        // this keep-alive has no effect.
        keepAliveTime = 200L;// 闲置线程存活时间
        timeUnit = TimeUnit.MILLISECONDS;// 时间单位
        workQueue = new LinkedBlockingQueue<Runnable>();// 线程队列
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, workQueue, Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        System.out.println("线程池初始化成功");
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /**
     * A Thread passed here runs as a plain Runnable on a pool thread; its own start is never
     * called.
     */
    public void execute(Thread thread) {
        executor.execute(thread);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
