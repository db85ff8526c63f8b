package com.ellalor.company.utils;

/**
 * The other versions' name for ViewHolderUtil.
 */
public class ViewHolder extends ViewHolderUtil {
}
