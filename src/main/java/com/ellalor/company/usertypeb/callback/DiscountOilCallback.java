package com.ellalor.company.usertypeb.callback;

/**
 * DiscountOilAty 实现的回调，是 BaseDiscountFragment 使用的 DiscountCallback
 */
public interface DiscountOilCallback extends DiscountCallback {
}
