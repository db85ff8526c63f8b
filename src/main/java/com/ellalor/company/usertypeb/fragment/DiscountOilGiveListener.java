/*
 * Connects the IndexCallback interface to a DiscountOilGiveFragment. Each index reported to
 * onIndex goes unchanged to the fragment's fetchOilResult.
 */
package com.ellalor.company.usertypeb.fragment;

import com.ellalor.company.home.listener.IndexCallback;

final class DiscountOilGiveListener implements IndexCallback {
   private final DiscountOilGiveFragment fragment;

   private DiscountOilGiveListener(DiscountOilGiveFragment fragment) {
      this.fragment = fragment;
   }

   public static IndexCallback create(DiscountOilGiveFragment fragment) {
      return new DiscountOilGiveListener(fragment);
   }

   @Override
   public void onIndex(int index) {
      this.fragment.fetchOilResult(index);
   }
}
