/*
 * Wraps a fragment as a Runnable whose run calls that fragment's decodeHeadBitmap, so the decode
 * can be posted or scheduled like any other task.
 */
package com.ellalor.company.me.fragment;

final class DecodeHeadBitmapRunnable implements Runnable {
  private final MeFragment fragment;

  private DecodeHeadBitmapRunnable(MeFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MeFragment fragment) {
    return new DecodeHeadBitmapRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.decodeHeadBitmap();
  }
}
