/*
 * Delete button of the distance dialog: it reports the bound bean to the callback, then closes the
 * dialog DialogUtil tracks.
 */
package com.ellalor.company.utils;

import android.view.View;

import com.ellalor.company.home.listener.ViewTypeCallback;
import com.ellalor.company.entities.ViewTypeBean;

final class DistanceDelClickListener implements View.OnClickListener {
        private final ViewTypeCallback listener;
        private final ViewTypeBean bean;

        private DistanceDelClickListener(ViewTypeCallback listener, ViewTypeBean bean) {
            this.listener = listener;
            this.bean = bean;
        }

        static View.OnClickListener create(ViewTypeCallback listener, ViewTypeBean bean) {
            return new DistanceDelClickListener(listener, bean);
        }

        @Override
        public void onClick(View v) {
            // The callback runs before dismissal, so the dialog is still open during it; if the
            // callback throws, the dialog stays.
            listener.onViewType(bean);
            DialogUtil.dismissCurrentDialog();
        }
    }
