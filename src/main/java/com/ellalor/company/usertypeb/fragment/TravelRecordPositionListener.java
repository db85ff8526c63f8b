/*
 * Takes an index reported by the travel list's adapter and calls
 * TravelRecordFragment.openRouteDetail with it, where it serves directly as a position in the
 * fragment's items list.
 */
package com.ellalor.company.usertypeb.fragment;

import com.ellalor.company.home.listener.IndexCallback;

final class TravelRecordPositionListener implements IndexCallback {
   private final TravelRecordFragment fragment;

   private TravelRecordPositionListener(TravelRecordFragment fragment) {
      this.fragment = fragment;
   }

   public static IndexCallback create(TravelRecordFragment fragment) {
      return new TravelRecordPositionListener(fragment);
   }

   @Override
   public void onIndex(int index) {
      this.fragment.openRouteDetail(index);
   }
}
