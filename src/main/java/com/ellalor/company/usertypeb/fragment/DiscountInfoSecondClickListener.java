/*
 * Turns a View click into a call to DiscountInfoFragment.onPurchaseClick with the clicked view.
 * create binds each listener to a single fragment.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.View;

final class DiscountInfoSecondClickListener implements View.OnClickListener {
   private final DiscountInfoFragment fragment;

   private DiscountInfoSecondClickListener(DiscountInfoFragment fragment) {
      this.fragment = fragment;
   }

   public static View.OnClickListener create(DiscountInfoFragment fragment) {
      return new DiscountInfoSecondClickListener(fragment);
   }

   @Override
   public void onClick(View view) {
      this.fragment.onPurchaseClick(view);
   }
}
