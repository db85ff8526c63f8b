/*
 * Click listener that calls DiscountOilAty.onPurchaseHistoryClick with the clicked view, so that
 * package-private method can serve as a header action; it is built only through create.
 */
package com.ellalor.company.usertypeb;

import android.view.View;

final class PurchaseHistoryClickListener implements View.OnClickListener {

  private final DiscountOilAty owner;

  private PurchaseHistoryClickListener(DiscountOilAty owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(DiscountOilAty owner) {
    return new PurchaseHistoryClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onPurchaseHistoryClick(view);
  }
}
