/*
 * Packs DiscountRechargeFragment.refreshRechargeView into a Runnable. Each run calls it on the
 * fragment given to create, on whatever thread executes the task.
 */
package com.ellalor.company.usertypeb.fragment;

final class DiscountRechargeRefreshRunnable implements Runnable {
   private final DiscountRechargeFragment fragment;

   private DiscountRechargeRefreshRunnable(DiscountRechargeFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(DiscountRechargeFragment fragment) {
      return new DiscountRechargeRefreshRunnable(fragment);
   }

   @Override
   public void run() {
      this.fragment.refreshRechargeView();
   }
}
