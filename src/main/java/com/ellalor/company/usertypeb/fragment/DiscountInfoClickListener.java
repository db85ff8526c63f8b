/*
 * Turns a View click into a call to DiscountInfoFragment.onFrozenTitleClick and passes the clicked
 * view along. create builds one listener for the given fragment.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.View;

final class DiscountInfoClickListener implements View.OnClickListener {
   private final DiscountInfoFragment fragment;

   private DiscountInfoClickListener(DiscountInfoFragment fragment) {
      this.fragment = fragment;
   }

   public static View.OnClickListener create(DiscountInfoFragment fragment) {
      return new DiscountInfoClickListener(fragment);
   }

   @Override
   public void onClick(View view) {
      this.fragment.onFrozenTitleClick(view);
   }
}
