package com.ellalor.company.utils;

/**
 * The other versions' name for LogUtil.
 */
public class NotifyUtils extends LogUtil {
}
