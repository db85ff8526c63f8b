/*
 * Callback contract that hands a single float value to its implementer.
 */
package com.ellalor.company.home.listener;

/**
 * 传递浮点型数据的接口
 */
public interface FloatCallback {

    void onFloat(float value);

}
