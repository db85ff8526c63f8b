package com.ellalor.company.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ellalor.company.utils.ShareUtil;

/**
 * Share buttons of the other versions: a click closes the dialog that holds the button and opens
 * ShareUtil's share sheet with the image and the texts given. The anchor id is the view the old
 * share window stood over; ShareUtil's sheet does not need it.
 */
public class ShareHelper {

    /**
     * Only sets the listener; nothing is shared until the button is clicked. The args go to
     * ShareUtil unchanged.
     */
    public static void setupShareButton(final int codeRes, View button, final Context context,
            final Activity activity, int anchorId, final Dialog dialog, final String... args) {
        // Replaces any click listener the button already had.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null dialog, as setupShare passes, is skipped.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtil.share(codeRes, context, activity, args);
            }
        });
    }

    public static void share(int codeRes, View button, Context context, Activity activity,
            int anchorId, Dialog dialog, String... args) {
        setupShareButton(codeRes, button, context, activity, anchorId, dialog, args);
    }

    public static void setupShare(int codeRes, View button, Context context, Activity activity,
            int anchorId, String... args) {
        setupShareButton(codeRes, button, context, activity, anchorId, null, args);
    }
}
