// Stand-in for the Megvii (Face++) licence Manager (name as the app calls it): there is no licence server here, so taking a licence from the network gets none.
package com.megvii.a;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class b {
    public b(Context context) {
    }

    /** registerLicenseManager */
    public void a(com.megvii.idcardquality.b manager) {
    }

    /** registerLicenseManager */
    public void a(LivenessLicenseManager manager) {
    }

    /** getContext: the request text a licence server would be sent. */
    public String a(String uuid) {
        return uuid;
    }

    /** takeLicenseFromNetwork: fails, no licence server can be reached. */
    public void c(String uuid) {
    }
}
