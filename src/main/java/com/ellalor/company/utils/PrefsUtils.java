package com.ellalor.company.utils;

/**
 * The other versions' name for SpUtil.
 */
public class PrefsUtils extends SpUtil {
}
