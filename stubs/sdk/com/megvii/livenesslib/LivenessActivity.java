// Stand-in for Megvii's liveness scan screen: there is no face SDK here, so it finishes at once with RESULT_CANCELED.
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
