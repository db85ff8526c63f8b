/*
 * Runnable holding an owner and an int captured by get$Lambda (the constructor is private); run
 * passes that int to the owner's animateProgress.
 */
package com.ellalor.company.pad;

final class IndexRunnable implements Runnable {
    private final MobileWifiFragment$1 owner;
    private final int arg$1;

    private IndexRunnable(MobileWifiFragment$1 owner, int index) {
        this.owner = owner;
        this.arg$1 = index;
    }

    public static Runnable get$Lambda(MobileWifiFragment$1 owner, int index) {
        return new IndexRunnable(owner, index);
    }

    @Override
    public void run() {
        this.owner.animateProgress(arg$1);
    }
}
