/*
 * Callback contract that delivers a single int value to its implementer.
 */
package com.ellalor.company.home.listener;

/**
 * 传递整型数据的接口
 */
public interface IntCallback {

    void onInt(int value);

}
