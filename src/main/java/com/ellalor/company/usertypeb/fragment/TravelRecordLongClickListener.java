/*
 * Takes the row chosen by a long click in the travel list's adapter and passes it to
 * TravelRecordFragment.showMenu, which shows the distance delete dialog for that row.
 */
package com.ellalor.company.usertypeb.fragment;

import com.ellalor.company.entities.ViewTypeBean;
import com.ellalor.company.home.listener.ViewTypeListener;

final class TravelRecordLongClickListener implements ViewTypeListener {
   private final TravelRecordFragment fragment;

   private TravelRecordLongClickListener(TravelRecordFragment fragment) {
      this.fragment = fragment;
   }

   public static ViewTypeListener create(TravelRecordFragment fragment) {
      return new TravelRecordLongClickListener(fragment);
   }

   @Override
   public void onViewTypeSelected(ViewTypeBean viewTypeBean) {
      this.fragment.showMenu(viewTypeBean);
   }
}
