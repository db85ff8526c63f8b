// Stand-in for Megvii's IDCardQualityLicenseManager (name as the app calls it): no licence is ever held, so the check always refuses.
package com.megvii.idcardquality;

import android.content.Context;

public class b {
    public b(Context context) {
    }

    /** checkCachedLicense: the licence's expiry, 0 = no licence. */
    public long a() {
        return 0;
    }
}
