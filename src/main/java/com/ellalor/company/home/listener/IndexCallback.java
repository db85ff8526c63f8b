/*
 * Callback contract that delivers one int, passed as an index.
 */
package com.ellalor.company.home.listener;

/**
 * 传递整型数据的接口
 */
public interface IndexCallback {

    void onIndex(int index);

}
