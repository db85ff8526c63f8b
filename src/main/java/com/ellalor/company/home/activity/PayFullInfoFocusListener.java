/*
 * Focus listener that forwards every focus change, with the view and its new focus state, to
 * onPhoneFocusChange on the PayFullInfoActivity passed to create.
 */
package com.ellalor.company.home.activity;

import android.view.View;

final class PayFullInfoFocusListener implements View.OnFocusChangeListener {
  private final PayFullInfoActivity activity;

  private PayFullInfoFocusListener(PayFullInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(PayFullInfoActivity activity) {
    return new PayFullInfoFocusListener(activity);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onPhoneFocusChange(view, hasFocus);
  }
}
