/*
 * A stateless Butter Knife action that passes each view and its list index to the static
 * DiscountPurchaseOilFragment.applyToItemView.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.View;

import butterknife.ButterKnife;

final class DiscountPurchaseItemAction implements ButterKnife.Action<View> {
   /**
    * The action holds no state, so every apply call can share this one instance.
    */
   private static final DiscountPurchaseItemAction INSTANCE = new DiscountPurchaseItemAction();

   private DiscountPurchaseItemAction() {
   }

   public static ButterKnife.Action<View> getInstance() {
      return INSTANCE;
   }

   @Override
   public void apply(View view, int index) {
      DiscountPurchaseOilFragment.applyToItemView(view, index);
   }
}
