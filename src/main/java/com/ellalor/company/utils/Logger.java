package com.ellalor.company.utils;

/**
 * The other versions' name for LogUtil.
 */
public class Logger extends LogUtil {
}
