package com.ellalor.company.utils;

/**
 * The other versions' name for DisplayUtil.
 */
public class ScreenUtils extends DisplayUtil {
}
