// Stand-in for Megvii's LivenessLicenseManager: no licence is ever held, so the check always refuses.
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    /** checkCachedLicense: the licence's expiry, 0 = no licence. */
    public long a() {
        return 0;
    }
}
