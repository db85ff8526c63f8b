package com.ellalor.company.util;

import com.ellalor.company.utils.ShareUtil;

/**
 * The other versions' name for ShareUtil, whose screens hand it their activity results.
 */
public class ActivityResultHelper extends ShareUtil {
}
