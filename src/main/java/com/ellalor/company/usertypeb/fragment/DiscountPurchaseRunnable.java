/*
 * Packs a call to refreshDistanceAmount, on the DiscountPurchaseOilFragment given to create, into
 * a Runnable. The call happens whenever the task is executed.
 */
package com.ellalor.company.usertypeb.fragment;

final class DiscountPurchaseRunnable implements Runnable {
   private final DiscountPurchaseOilFragment fragment;

   private DiscountPurchaseRunnable(DiscountPurchaseOilFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(DiscountPurchaseOilFragment fragment) {
      return new DiscountPurchaseRunnable(fragment);
   }

   @Override
   public void run() {
      this.fragment.refreshDistanceAmount();
   }
}
