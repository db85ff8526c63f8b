package com.ellalor.company.car.activity;

/**
 * A Runnable that calls retryPayQuery on the activity it was created for.
 */
final class ChargeDetailRefresher implements Runnable {
    private final ImmediateChargeDetailActivity activity;

    private ChargeDetailRefresher(ImmediateChargeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Runnable create(ImmediateChargeDetailActivity activity) {
        return new ChargeDetailRefresher(activity);
    }

    @Override
    public void run() {
        this.activity.retryPayQuery();
    }
}
