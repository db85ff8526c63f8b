package com.ellalor.company.home.activity;

/**
 * Runnable that calls showPaySuccess on the package pay detail when run.
 */
final class PackagePayDetailRunnable implements Runnable {
  private final PackagePayDetail detail;

  private PackagePayDetailRunnable(PackagePayDetail detail) {
    this.detail = detail;
  }

  public static Runnable create(PackagePayDetail detail) {
    return new PackagePayDetailRunnable(detail);
  }

  @Override
  public void run() {
    detail.showPaySuccess();
  }
}
