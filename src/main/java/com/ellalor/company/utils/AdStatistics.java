package com.ellalor.company.utils;

/**
 * The other versions' name for AdReporter.
 */
public class AdStatistics extends AdReporter {
}
