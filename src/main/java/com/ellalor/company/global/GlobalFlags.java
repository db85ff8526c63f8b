/*
 * Holds one process-wide switch, debugEnabled, which starts off.
 */
package com.ellalor.company.global;

/**
 * Global flags.
 */
public class GlobalFlags {
    public static boolean debugEnabled = false;
}
