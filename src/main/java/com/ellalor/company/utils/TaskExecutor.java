/*
 * Creates one TaskExecutor, a ThreadPoolManager subclass, on the first getInstance call and
 * returns that same instance afterwards.
 */
package com.ellalor.company.utils;

/**
 * The other versions' name for ThreadPoolManager.
 */
public class TaskExecutor extends ThreadPoolManager {

    private static TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

}
