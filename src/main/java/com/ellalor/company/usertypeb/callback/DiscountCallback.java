package com.ellalor.company.usertypeb.callback;

/**
 * 优惠油页面的宿主（DiscountOilAty），BaseDiscountFragment 在 onAttach 时取得
 */
public interface DiscountCallback {
}
