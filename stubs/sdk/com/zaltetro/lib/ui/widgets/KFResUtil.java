// Replacement for the customer-service library's KFResUtil (not in the tree): the app's resource ids looked up by name.
package com.zaltetro.lib.ui.widgets;

import android.content.Context;

public class KFResUtil {
    private final Context context;

    private KFResUtil(Context context) {
        this.context = context;
    }

    public static KFResUtil getResofR(Context context) {
        return new KFResUtil(context);
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    private int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
