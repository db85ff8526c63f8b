/*
 * A Butter Knife action for a list of views. Each time it is applied, it calls
 * DiscountPurchaseOilFragment.hideAndResetPrices on the bound fragment with one view and that
 * view's position in the list.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.View;

import butterknife.ButterKnife;

final class DiscountPurchaseClickAction implements ButterKnife.Action<View> {
   private final DiscountPurchaseOilFragment fragment;

   private DiscountPurchaseClickAction(DiscountPurchaseOilFragment fragment) {
      this.fragment = fragment;
   }

   public static ButterKnife.Action<View> create(DiscountPurchaseOilFragment fragment) {
      return new DiscountPurchaseClickAction(fragment);
   }

   @Override
   public void apply(View view, int index) {
      this.fragment.hideAndResetPrices(view, index);
   }
}
