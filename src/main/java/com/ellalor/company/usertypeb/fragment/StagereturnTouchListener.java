/*
 * A shared, stateless touch listener that hands each event to StagereturnOilFragment.handleTouch.
 * The boolean it returns tells the view whether the event was consumed.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.MotionEvent;
import android.view.View;

final class StagereturnTouchListener implements View.OnTouchListener {
   private static final StagereturnTouchListener INSTANCE = new StagereturnTouchListener();

   private StagereturnTouchListener() {
   }

   public static View.OnTouchListener getInstance() {
      return INSTANCE;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      return StagereturnOilFragment.handleTouch(view, event);
   }
}
