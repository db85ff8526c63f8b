package com.ellalor.company.utils;

/**
 * The other versions' name for NumberUtils.
 */
public class ViewUtil extends NumberUtils {
}
