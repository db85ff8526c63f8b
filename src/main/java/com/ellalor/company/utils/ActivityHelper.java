package com.ellalor.company.utils;

/**
 * The other versions' name for StatusBarUtil.
 */
public class ActivityHelper extends StatusBarUtil {
}
