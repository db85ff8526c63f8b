/*
 * Wraps a fragment as a Runnable whose run calls that fragment's showHeadBitmap, so showing the
 * head image can be posted as a task.
 */
package com.ellalor.company.me.fragment;

final class ShowHeadBitmapRunnable implements Runnable {
  private final MeFragment fragment;

  private ShowHeadBitmapRunnable(MeFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MeFragment fragment) {
    return new ShowHeadBitmapRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showHeadBitmap();
  }
}
