/*
 * Click listener that calls DiscountOilAty.onTravelRecordClick with the clicked view, so that
 * package-private method can serve as a header action; it is built only through create.
 */
package com.ellalor.company.usertypeb;

import android.view.View;

final class TravelRecordClickListener implements View.OnClickListener {

  private final DiscountOilAty owner;

  private TravelRecordClickListener(DiscountOilAty owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(DiscountOilAty owner) {
    return new TravelRecordClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onTravelRecordClick(view);
  }
}
