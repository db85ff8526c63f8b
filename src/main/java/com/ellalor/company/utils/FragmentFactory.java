package com.ellalor.company.utils;

/**
 * The other versions' name for ActivityStack.
 */
public class FragmentFactory extends ActivityStack {
}
