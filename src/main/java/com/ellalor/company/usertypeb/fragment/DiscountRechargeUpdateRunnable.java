/*
 * Packs DiscountRechargeFragment.updateRechargeView into a Runnable. Each run calls it on the
 * fragment given to create, on whatever thread executes the task.
 */
package com.ellalor.company.usertypeb.fragment;

final class DiscountRechargeUpdateRunnable implements Runnable {
   private final DiscountRechargeFragment fragment;

   private DiscountRechargeUpdateRunnable(DiscountRechargeFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(DiscountRechargeFragment fragment) {
      return new DiscountRechargeUpdateRunnable(fragment);
   }

   @Override
   public void run() {
      this.fragment.updateRechargeView();
   }
}
